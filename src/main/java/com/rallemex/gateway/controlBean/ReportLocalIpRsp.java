/*
 * Adds nothing to BaseResponse, so a reply is read only through its inherited fields.
 */
package com.rallemex.gateway.controlBean;

import com.rallemex.gateway.BaseResponse;

public class ReportLocalIpRsp extends BaseResponse {

}
