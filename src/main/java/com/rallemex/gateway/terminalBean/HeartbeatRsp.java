/*
 * Holds the gateway's reply to heartbeat; toString prints only the inherited code.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 心跳返回
 */
public class HeartbeatRsp extends BaseResponse {
    @Override
    public String toString() {
        return "HeartbeatRsp [code=" + code + "]";
    }
}
