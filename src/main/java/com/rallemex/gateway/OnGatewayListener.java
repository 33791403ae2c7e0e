/*
 * Gateway call callback: a start hook, then a typed success result, or a failure code and message.
 */
package com.rallemex.gateway;

public interface OnGatewayListener<RESULT> {
	public abstract void onStart();
	public abstract void onSuccess(RESULT result);
	public abstract void onFailure(int code, String msg);
}
