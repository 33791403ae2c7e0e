/*
 * Reply to the password reset request, with only the inherited code and message.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;

public class PasswordResetRsp extends BaseResponse {
    @Override
    public String toString() {
        return "PasswordResetRsp [code=" + code + ", message=" + message + "]";
    }
}
