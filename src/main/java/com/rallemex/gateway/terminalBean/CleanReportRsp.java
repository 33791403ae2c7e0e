/*
 * Holds the gateway's reply to cleanReport; toString prints only the inherited code.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 用户洗杯网关返回
 */
public class CleanReportRsp extends BaseResponse {
    @Override
    public String toString() {
        return "CleanReportRsp [code=" + code + "]";
    }
}
