/*
 * The JSON message sent over the control socket; every field defaults to an empty string, so a new
 * instance serializes all three keys.
 */
package com.rallemex.gateway.server;

import com.google.gson.annotations.SerializedName;

public class ControlMsg {
	@SerializedName("cmd")
	public String cmd = "";
	@SerializedName("arg1")
	public String arg1 = "";
	@SerializedName("arg2")
	public String arg2 = "";
	
	@Override
	public String toString() {
		return "ControlMsg [cmd=" + cmd + ", arg1=" + arg1 + ", arg2=" + arg2
				+ "]";
	}
}
