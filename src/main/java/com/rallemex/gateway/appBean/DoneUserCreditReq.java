/*
 * Requests a withdrawal for a partner account under action "Order" and command "doneUserCredit".
 * It stores the buyer ID, card number and card password and exposes them through the two argument
 * hooks of BaseRequest1.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseRequest1;
import com.rallemex.gateway.GatewayUtil;

import java.util.List;
import java.util.Map;

/**
 * 合作账号提现请求
 */
public class DoneUserCreditReq extends BaseRequest1 {

	public String buyerUserId;//用户编码
	public String cardNo;//卡号
	/**
	 * Kept exactly as passed in. The two hooks send GatewayUtil.getFinalPsw of it rather than this
	 * raw value.
	 */
	public String cardPsw;//支付密码

	public DoneUserCreditReq(String buyerUserId, String cardNo,
			String cardPsw) {
		super("Order", "doneUserCredit");

		this.buyerUserId = buyerUserId;
		this.cardNo = cardNo;
		this.cardPsw = cardPsw;
	}

	@Override
	public void addArgList(List<String> argsList) {
		argsList.add("buyerUserId=" + buyerUserId);
		argsList.add("cardNo=" + cardNo);
		// Uses the same transformation as addArgMap, so the list and the map carry the same
		// password form.
		argsList.add("cardPsw=" + GatewayUtil.getFinalPsw(cardPsw));
	}

	@Override
	public void addArgMap(Map<String,String> map) {
		map.put("buyerUserId", buyerUserId);
		map.put("cardNo", cardNo);
		map.put("cardPsw", GatewayUtil.getFinalPsw(cardPsw));
	}


	@Override
	public String toString() {
		return "DoneUserCreditReq [buyerUserId=" + buyerUserId + ", cardNo=" + cardNo + ", cardPsw=" + cardPsw
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs + ", mArgMap=" + mArgMap + "]";
	}

}
