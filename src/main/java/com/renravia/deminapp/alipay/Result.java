/*
 * Parses a payment result string made of key={value} parts into a status code and a memo, then
 * turns them into a message for the user.
 */
package com.renravia.deminapp.alipay;

/**
 * 支付宝返回串 resultStatus={..};memo={..};result={..} 的解析
 */
public class Result {

	private String mCode = "";
	private String mMemo = "";

	public Result(String raw) {
		if (raw != null) {
			mCode = getValue(raw, "resultStatus");
			mMemo = getValue(raw, "memo");
		}
	}

	private String getValue(String raw, String key) {
		String prefix = key + "={";
		// For "resultStatus={9000};memo={}" the prefix "resultStatus={" is found, start moves past
		// it, and the text up to the next "}" gives "9000". A missing key gives "", and a missing
		// closing brace takes the rest of the string.
		int start = raw.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		int end = raw.indexOf("}", start);
		return end < 0 ? raw.substring(start) : raw.substring(start, end);
	}

	/**
	 * 支付状态码，9000为成功
	 */
	public String getCode() {
		return mCode;
	}

	/**
	 * 给用户看的结果：支付宝的说明，没有时按状态码给出
	 */
	public String getResult() {
		// A non-empty memo wins over the code. In the case above the memo is empty, so 9000 gives
		// the success text, and unknown codes or a null raw string give the failure text.
		if (mMemo.length() > 0) {
			return mMemo;
		}
		if ("9000".equals(mCode)) {
			return "支付成功";
		} else if ("8000".equals(mCode)) {
			return "正在处理中";
		} else if ("6001".equals(mCode)) {
			return "用户中途取消";
		} else if ("6002".equals(mCode)) {
			return "网络连接出错";
		}
		return "订单支付失败";
	}
}
