/*
 * Common Gson-mapped fields of a server reply: a status code, a message and an optional list of
 * failing RFID entries. Response classes extend it to share these fields.
 */
package com.rallemex.gateway;

import com.google.gson.annotations.SerializedName;
import com.rallemex.gateway.handdevice.ErrorRfidEntity;

import java.util.List;

/**
 * 所有响应的基类，code为1表示成功
 */
public class BaseResponse {

	@SerializedName("code")
	public int code;

	@SerializedName("message")
	public String message;

	@SerializedName("errorRfid")
	public List<ErrorRfidEntity> errorRfid;
}
