/*
 * Holds the gateway's reply to devOpt; toString prints only the inherited code.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 远程控制命令返回
 */
public class DevOperationRsp extends BaseResponse {
    @Override
    public String toString() {
        return "DevOperationRsp [code=" + code + "]";
    }
}
