/*
 * Reply to the password code request, carrying only the inherited code and message.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;

public class PasswordCodeRsp extends BaseResponse {
    @Override
    public String toString() {
        return "PasswordCodeRsp [code=" + code + ", message=" + message + "]";
    }
}
