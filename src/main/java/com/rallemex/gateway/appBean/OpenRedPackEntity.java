/*
 * Describes one red packet received by an invite-code user, filled by Gson from the JSON keys in
 * its @SerializedName annotations. Every field, including volumeTicket and getTime, is a string
 * that stays null when its key is missing.
 */
package com.rallemex.gateway.appBean;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请码使用者获取的红包对象
 */
public class OpenRedPackEntity {

    @SerializedName("brandId")
    public String brandId;

    @SerializedName("brandName")
    public String brandName;

    @SerializedName("volumeTicket")
    public String volumeTicket;

    @SerializedName("getTime")
    public String getTime;

    @SerializedName("shareURL")
    public String shareURL;

    @SerializedName("shareLogoURL")
    public String shareLogoURL;

	@Override
	public String toString() {
		return "OpenRedPackEntity [brandId=" + brandId + ", brandName=" + brandName + ", volumeTicket=" + volumeTicket
				+ ", getTime=" + getTime + ", shareURL=" + shareURL + ", shareLogoURL=" + shareLogoURL + "]";
	}
    
    
}
