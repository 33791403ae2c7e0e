/*
 * Holds the getRFID reply: the JSON "data" member maps to a KeyCardEntity next to the inherited
 * code and message fields.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RFIDGetRsp extends BaseResponse {

    @SerializedName("data")
    public KeyCardEntity data;

    @Override
    public String toString() {
        return "RFIDGetRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
    }
}
