/*
 * Builds the request that changes an existing pickup code, using action "Order" and cmd
 * "updateGetoutNo". It carries the same values as the create request plus codeNo, which leads the
 * check-code list. The constructor stamps time and fixes checkCode, and toMap sends the values
 * with checkCode through GatewayUtil.encodeDesMap. Fields should not be reassigned after
 * construction, since checkCode would no longer match what toMap sends.
 */
package com.rallemex.gateway.wineBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新领取码
 *
 */
public class WineCodeUpdateReq extends BaseRequest{

	public String codeNo = null; //领取码
	public String buyerUserId = null; //系统生成的买家ID
	public String codeEffTime = null; //领取码生效时间
	public String codeExpTime = null; //领取码失效时间
	public String storeId = null; //网点ID
	public int brandId = -1; //商品ID
	public int maxAmount = -1; //领取上限
	public String createTime; //领取码创建时间
	
	public WineCodeUpdateReq(String _codeNo, String _buyerUserId, String _codeEffTime,
			String _codeExpTime, String _storeId, int _brandId, int _maxAmount, String _createTime) {		
		action = "Order";
		cmd = "updateGetoutNo";
		
		codeNo = _codeNo;
		buyerUserId = _buyerUserId;
		codeEffTime = _codeEffTime;
		codeExpTime = _codeExpTime;
		storeId = _storeId;
		brandId = _brandId;
		maxAmount = _maxAmount;
		createTime = _createTime;
		
		// Local clock plus Gateway.mDiffTime, taken once when the request is built.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// This order, starting with codeNo and ending with time, is what createCheckCode receives.
		// For example, brandId 12 enters here as "brandId=12" and appears in toMap as "12".
		List<String> params = new ArrayList<String>();
		params.add("action="+action);
		params.add("cmd="+cmd);
		params.add("appid="+appid);
		params.add("codeNo="+codeNo);
		params.add("buyerUserId="+buyerUserId);
		params.add("codeEffTime="+codeEffTime);
		params.add("codeExpTime="+codeExpTime);
		params.add("storeId="+storeId);
		params.add("brandId="+brandId);
		params.add("maxAmount="+maxAmount);
		params.add("createTime="+createTime);
		params.add("time="+time);
		
		checkCode = GatewayUtil.createCheckCode(params);	
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		
		argMap.put("appid", String.valueOf(appid));
		argMap.put("codeNo", codeNo);
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("codeEffTime", codeEffTime);
		argMap.put("codeExpTime", codeExpTime);
		argMap.put("storeId", storeId);
		argMap.put("brandId", String.valueOf(brandId));
		argMap.put("maxAmount", String.valueOf(maxAmount));
		// createTime is put as is, so a null stays null in the map, while the check-code list
		// above holds "createTime=null".
		argMap.put("createTime", createTime);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "WineCodeUpdateReq [codeNo=" + codeNo + ", buyerUserId="
				+ buyerUserId + ", codeEffTime=" + codeEffTime
				+ ", codeExpTime=" + codeExpTime + ", storeId=" + storeId
				+ ", brandId=" + brandId + ", maxAmount=" + maxAmount
				+ ", createTime=" + createTime + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

}
