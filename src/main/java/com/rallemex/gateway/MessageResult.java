/*
 * Maps numeric result codes to user-facing text, and labels order status and buy type numbers. The
 * common codes and their descriptions sit in a SparseArray built once at class load. getDescribe
 * falls back to the DEFAULT text for unregistered codes. The nested classes hold codes that only
 * have meaning for a particular call.
 */
package com.rallemex.gateway;

import android.util.SparseArray;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;

public class MessageResult {
	// 此处检验码错误为没有通过有效性检验
	public static final int FAILED_INVALID_CHECKCODE = -1;
	// 表示参数错误，操作失败
	public static final int FAILED_INVALID_DATA = -2;
	// 服务器繁忙
	public static final int SYSTEM_BUSY = -3;
	//数据为空
	public static final int DATA_NOT = -4;
	
	// 表示未知错误，操作失败
	public static final int FAILED_UNKNOW = 0;
	// 默认错误
	public static final int DEFAULT = -1999;
	// 成功的回值
	public static final int SUCCESS = 1;
	// 网络异常
	public static final int NETWORK_ERROR = 10000;
	// Json格式失败的回值
	public static final int JSON_INVALIDE = 11000;
	// 回值为空的回值
	public static final int RESULT_EMPTY = 100001;
	
	
	/**
	 * These small numbers overlap the common codes: for example, 1 is SUCCESS in the common set
	 * but CAN_GET here, so read them per call.
	 */
	public class RedPackCode {
		public static final int CAN_OUT = 0;		// 此红包不允许在此店使用，只能去主页领取
		public static final int CAN_GET = 1;		// 可以领取
		public static final int CAN_NOT = 2;		// 不可以领取
		public static final int CAN_NOT_SEC = 3;	// 不可以领取，优惠券失效
	}
	
	public class AuthCode {
		public static final int SMS_INVALIDE = 2;	//验证码错误
		public static final int SMS_REGISTER = 4;	// ！！！验证码错误，并且账号不存在，请重新注册！！！
	}
	
	public class RegisterCode {
		public static final int EMAIL_INVALIDE = 2;	//邮箱已经存在
		public static final int PHONE_INVALIDE = 3;	//手机已经存在
		public static final int AUTH_INVALIDE = 6;	//需要授权码才可以注册
	}
	
	public class RechargeCode {
		public static final int USER_INVALIDE = 2;	//用户名错误
		/**
		 * CARD_INVALIDE shares -4 with DATA_NOT, so getDescribe(-4) returns the no-data text.
		 */
		public static final int CARD_INVALIDE = -4;	//充值卡号错误
	}
	
	private static SparseArray<String> resultArray;
	static {
		resultArray = new SparseArray<String>();
		resultArray.put(DEFAULT, "默认结果");
		resultArray.put(FAILED_UNKNOW, "操作失败，未知错误");
		resultArray.put(FAILED_INVALID_CHECKCODE, "操作失败，检验码不合法");
		resultArray.put(FAILED_INVALID_DATA, "操作失败，数据不合法");
		resultArray.put(SYSTEM_BUSY, "系统繁忙");
		resultArray.put(DATA_NOT, "没有数据");
		resultArray.put(SUCCESS, "操作成功");
		resultArray.put(NETWORK_ERROR, "当前网络不可用，请稍后重试");
		resultArray.put(JSON_INVALIDE, "Json格式不合法");
		resultArray.put(RESULT_EMPTY, "服务器返回数据为空");
	}

	public static boolean isSuccess(int code) {
		return code == SUCCESS;
	}
	
	public static boolean isSystemBusy(int code) {
		return code == SYSTEM_BUSY;
	}

	public static String getDescribe(int code) {
		// Unregistered codes such as 2 fall back to the DEFAULT description.
		return resultArray.get(code, resultArray.get(DEFAULT));
	}
	
	
	public static String getDescribe(BaseResponse response) {
		// A non-empty server message takes precedence over the table text for response.code.
		return EmptyUtils.isEmpty(response.message) ? resultArray.get(response.code, resultArray.get(DEFAULT)) : response.message;
	}
	
	public static String getOrderStatus(int status) {
		String orderStatus = "";
		switch (status) {
		// 0 means unpaid, 1 paid and 2 payment failed; any other number is an unknown status.
		case 0:
			orderStatus = "未付款";
			break;
		case 1:
			orderStatus = "已付款";
			break;
		case 2:
			orderStatus = "付款失败";
			break;
		default:
			orderStatus = "未知状态";
			break;
		}
		return orderStatus;
	}
	
	public static String getOrderStatus(String status) {
		// Parses the string with ParseUtil.parseInt, then labels it the same way as the int
		// overload.
		return getOrderStatus(ParseUtil.parseInt(status));
	}
	
	public static String getBuyType(int buyType) {
		String buyTypeStr = "";
		switch (buyType) {
		// 1 means self-service purchase, 2 buying on behalf and 3 wine card top-up; any other
		// number is an unknown type.
		case 1:
			buyTypeStr = "自助购买";
			break;
		case 2:
			buyTypeStr = "代购";
			break;
		case 3:
			buyTypeStr = "充酒卡";
			break;
		default:
			buyTypeStr = "未知类型";
			break;
		}
		return buyTypeStr;
	}
	
	public static String getBuyType(String buyType) {
		return getBuyType(ParseUtil.parseInt(buyType));
	}
}
