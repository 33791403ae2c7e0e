/*
 * Builds the drink swap request, with action "Order" and cmd "swapDrink", naming a buyer, the
 * brand being replaced, the new brand, a quantity, a time, a source and an address. The
 * constructor stamps time once and joins action, cmd, appid, these fields and time into key=value
 * strings for GatewayUtil.createCheckCode. toMap emits the same values with checkCode through
 * GatewayUtil.encodeDesMap. The int fields are written as decimal text in both places, so the
 * checked values and the sent values match as long as no field is reassigned after construction.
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

public class SwapDrinkReq extends BaseRequest{
	public String buyerUserId;		//用户ID
	public int displaceBrand;	//被替换product
	public int newBrand;	//新product
	public int displaceNum;		//product数量
	public String swapTime;	//替换时间
	public int swapFrom;		//product来源
	public String swapAddr;		//替换地点
	//product替换
	public SwapDrinkReq(String buyerUserId, int displaceBrand, int newBrand,
			int displaceNum, String swapTime, int swapFrom, String swapAddr) {
		super();
		action = "Order";
		cmd = "swapDrink";
		this.buyerUserId = buyerUserId;
		this.displaceBrand = displaceBrand;
		this.newBrand = newBrand;
		this.displaceNum = displaceNum;
		this.swapTime = swapTime;
		this.swapFrom = swapFrom;
		this.swapAddr = swapAddr;
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("buyerUserId=" + buyerUserId);
		// For example, displaceBrand 12, newBrand 15 and displaceNum 2 give "displaceBrand=12",
		// "newBrand=15" and "displaceNum=2" here. toMap gives the strings "12", "15" and "2".
		args.add("displaceBrand=" + displaceBrand);
		args.add("newBrand=" + newBrand);
		args.add("displaceNum=" + displaceNum);
		args.add("swapTime=" + swapTime);
		args.add("swapFrom=" + swapFrom);
		args.add("swapAddr=" + swapAddr);
		args.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("displaceBrand", String.valueOf(displaceBrand));
		argMap.put("newBrand", String.valueOf(newBrand));
		argMap.put("displaceNum", String.valueOf(displaceNum));
		argMap.put("swapTime", swapTime);
		argMap.put("swapFrom", String.valueOf(swapFrom));
		argMap.put("swapAddr", swapAddr);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}
	
	@Override
	public String toString() {
		return "SwapDrinkReq [buyerUserId=" + buyerUserId + ", displaceBrand="
				+ displaceBrand + ", newBrand=" + newBrand + ", displaceNum="
				+ displaceNum + ", swapTime=" + swapTime + ", swapFrom="
				+ swapFrom + ", swapAddr=" + swapAddr + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

	
}
