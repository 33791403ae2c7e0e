/*
 * Sends a CheckCardRoleReq and hands back a CheckCardRoleRsp, relying on GatewayMessage for
 * transport. Requests are built from toMap(), success bodies go through Gson, and failure bodies
 * produce a blank response. The onMsg callbacks attach the status code and notify the listener
 * when it is non-null.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CheckCardRoleReq;
import com.rallemex.gateway.terminalBean.CheckCardRoleRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**刷卡人角色鉴定――授权卡使用
 */
public class CheckCardRole extends GatewayMessage<CheckCardRoleReq, CheckCardRoleRsp> {

    public CheckCardRole() {
    }

    public CheckCardRole(CheckCardRoleReq req, GatewayEnum.CallType callType, OnGatewayListener<CheckCardRoleRsp> listener) {
        super(req, callType, listener);
    }

    public CheckCardRole(CheckCardRoleReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<CheckCardRoleRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public CheckCardRole(CheckCardRoleReq req, int re_count, OnGatewayListener<CheckCardRoleRsp> listener) {
        super(req, re_count, listener);
    }

    public CheckCardRole(CheckCardRoleReq req, OnGatewayListener<CheckCardRoleRsp> listener) {
        super(req, listener);
    }


    @Override
    protected RequestParams createRequest() {
        // Each entry of the map returned by toMap() becomes one request parameter.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckCardRoleRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, CheckCardRoleRsp.class);
    }

    @Override
    protected CheckCardRoleRsp parseFailure(String jsonRsp) {
        // Ignores jsonRsp, so onMsgFailure has only the code to report.
        return new CheckCardRoleRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Order matters: the code is written before isSuccess checks it, so the argument alone
        // decides the outcome.
        mResponse.code = statusCode;

        if (mListener != null) {
            if (MessageResult.isSuccess(mResponse.code))
                mListener.onSuccess(mResponse);
            else
                mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The failure text is MessageResult.getDescribe of the code, never content from the
            // body.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
