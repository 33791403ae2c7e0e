/*
 * Response for the Card/checkLogin request; it has no fields beyond BaseResponse.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;

public class UserCardCheckRsp extends BaseResponse {

}
