/*
 * Reply type for reportLostBarrel that carries only the inherited response fields.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;

public class ReportLostBarrelRsp extends BaseResponse {

}
