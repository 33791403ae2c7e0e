/*
 * Builds a Gradevin/viewByUserAndBrand request for one buyer and one brand. The constructor sets
 * all fields and signs them into checkCode, and toMap returns the same values with checkCode
 * through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.gradevinBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradevinPrivateByIdReq extends BaseRequest {

	public GradevinPrivateByIdReq(String buyerUserId, String brandId) {
		super();

		action = "Gradevin";
		cmd = "viewByUserAndBrand";

		// 消费者用户Id(必传)
		this.buyerUserId = buyerUserId;
		// 酒款brandId(必传)
		this.brandId = brandId;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// The check list order is action, cmd, appid, buyerUserId, brandId, time. brandId is text
		// here, though GradevinInfoEntity reads brandId as an int.
		List<String> paramList = new ArrayList<String>();
		paramList.add("action" + "=" + this.action);
		paramList.add("cmd" + "=" + this.cmd);
		paramList.add("appid" + "=" + this.appid);
		paramList.add("buyerUserId" + "=" + this.buyerUserId);
		paramList.add("brandId" + "=" + this.brandId);
		paramList.add("time" + "=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(paramList);
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));

		map.put("buyerUserId", this.buyerUserId);
		map.put("brandId", this.brandId);

		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "GradevinPrivateByIdReq [buyerUserId=" + buyerUserId
				+ ", brandId=" + brandId + ", action=" + action + ", cmd="
				+ cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}

	public String buyerUserId;
	/**
	 * Both ids are public, yet checkCode is never recomputed, so changing them after construction
	 * breaks the match with checkCode.
	 */
	public String brandId;
}
