/*
 * Builds the order-submission request with action "Order" and cmd "userOrder", covering brand,
 * unit price, quantity, payment amount, order source, buyer, device, receiver phone and a
 * quick-pay code. The constructor stamps both orderTime and time, then fixes checkCode over an
 * ordered name=value list. toMap mirrors the values into a map passed through
 * GatewayUtil.encodeDesMap, and toUrl appends that map to Gateway.mServerUrl as a query string.
 */
package com.rallemex.gateway.wineBean;

import com.common.util.HttpUtils_2;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  提交订单
 * 
 *
 */
public class WineOrderReq extends BaseRequest{

	public String orderTime; //订单时间
	public int brandId; //商品ID
	public int unitPrice; //商品单价
	public int buyNumber; //购买数量
	public int payAmount; //支付金额
	public GatewayEnum.OrderFrom orderFrom; //订单类型
	public String buyerUserId; //买家ID
	public String devId; //设备ID
	public String toUserPhone; //领取人手机号码
	public String quickAlipay; //支付宝快捷支付授权码
	
	/**
	 * 提交订单请求体，订单时间取当前服务器时间
	 * @param _brandId 商品ID
	 * @param _unitPrice 商品单价
	 * @param _buyNumber 购买数量
	 * @param _payAmount 支付金额
	 * @param _orderFrom 订单来源
	 * @param _buyerUserId 用户ID
	 * @param _devId 设备ID
	 * @param _toUserPhone 领取人手机号
	 * @param _quickAlipay 支付宝快捷支付授权码
	 */
	public WineOrderReq(
			int _brandId, int _unitPrice, 
			int _buyNumber, int _payAmount,
			GatewayEnum.OrderFrom _orderFrom, String _buyerUserId,
			String _devId, String _toUserPhone,
			String _quickAlipay) {
		action = "Order";
		cmd = "userOrder";
			
		// orderTime is the formatted form of the offset clock. It is read separately from time
		// below, so the two can differ if the clock moves between the reads.
		orderTime = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime);
		brandId = _brandId;
		unitPrice = _unitPrice;
		buyNumber = _buyNumber;
		payAmount = _payAmount;
		orderFrom = _orderFrom;
		buyerUserId = _buyerUserId;
		devId = _devId;
		toUserPhone = _toUserPhone;
		quickAlipay = _quickAlipay;
		
		// Uses the same offset clock as orderTime: a local reading of 1000 with mDiffTime 250
		// gives 1250.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String> params = new ArrayList<String>();
		params.add("action="+action);
		params.add("cmd="+cmd);
		params.add("appid="+appid);
		params.add("orderTime="+orderTime);				
		params.add("brandId="+brandId);
		params.add("unitPrice="+unitPrice);
		params.add("buyNumber="+buyNumber);		
		params.add("payAmount="+payAmount);
		// orderFrom must not be null, because getContext is called on it here and a null source
		// fails in the constructor. The text it returns is also what toMap sends.
		params.add("orderFrom="+orderFrom.getContext());
		params.add("buyerUserId="+buyerUserId);
		params.add("devId="+devId);
		params.add("toUserPhone="+toUserPhone);
		params.add("quickAlipay="+quickAlipay);
		params.add("time="+time);
		
		checkCode = GatewayUtil.createCheckCode(params);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		
		argMap.put("appid", String.valueOf(appid));
		argMap.put("orderTime", orderTime);
		// The int amounts are sent as decimal text: buyNumber 3 becomes "3", matching
		// "buyNumber=3" in the check-code list.
		argMap.put("brandId", String.valueOf(brandId));
		argMap.put("unitPrice", String.valueOf(unitPrice));
		argMap.put("buyNumber", String.valueOf(buyNumber));
		argMap.put("payAmount", String.valueOf(payAmount));
		argMap.put("orderFrom", orderFrom.getContext());
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("devId", devId);
		argMap.put("toUserPhone", toUserPhone);
		argMap.put("quickAlipay", quickAlipay);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	/**
	 * Each toMap call builds and encodes a fresh map, so the logged map and the one joined into
	 * the URL come from two separate calls.
	 */
	public String toUrl() {
		Logger.getLogger().e("toUrl:" + toMap());
		// The result is Gateway.mServerUrl, then a '?', then the map from toMap joined by
		// HttpUtils_2.joinParasWithEncodedValue.
		return Gateway.mServerUrl + '?' + HttpUtils_2.joinParasWithEncodedValue(toMap());
	}

	@Override
	public String toString() {
		return "WineOrderReq [orderTime=" + orderTime + ", brandId=" + brandId
				+ ", unitPrice=" + unitPrice + ", buyNumber=" + buyNumber
				+ ", payAmount=" + payAmount + ", orderFrom=" + orderFrom
				+ ", buyerUserId=" + buyerUserId + ", devId=" + devId
				+ ", toUserPhone=" + toUserPhone + ", quickAlipay=" + quickAlipay
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + ", clientId="
				+ clientId + "]";
	}

}
