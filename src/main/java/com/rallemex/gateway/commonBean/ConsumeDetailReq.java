/*
 * Builds a signed, paged consumption-detail query for one buyer and brand between two dates. The
 * constructor sets action and cmd, stamps time from the local clock plus Gateway.mDiffTime and
 * derives checkCode from the listed values. toMap emits the same keys plus checkCode and returns
 * the map produced by GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.commonBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询消费明细请求包 
 */
public class ConsumeDetailReq extends BaseRequest {
	public String buyerUserId;// 用户ID
	public String brandId;// 品牌ID
	public String beginTime;// 开始日期
	public String endTime;// 结束日期
	public int pageNo;// 第几页
	public int pageSize;// 每页总数

	/**
	 * 构造函数，查询消费明细请求包
	 * @param buyerUserId 用户ID
	 * @param brandId 品牌ID
	 * @param beginTime 开始日期
	 * @param endTime 结束日期
	 * @param pageNo 第几页
	 * @param pageSize 每页总数
	 */
	public ConsumeDetailReq(String buyerUserId, String brandId, String beginTime, String endTime, int pageNo, int pageSize) {
		super();
		this.action = "APP";
		this.cmd = "querySpendByAll";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		// Example: if the local clock reads T and mDiffTime is 3000, time becomes T + 3000; the
		// value stays fixed once constructed.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;	/* 从网络获取的当前的时间 和 本地时间 的差值 */
		
		// Order here is action, cmd, appid, the six query fields, then time; checkCode is not part
		// of its own input, and later edits to the public fields are not re-signed.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("buyerUserId=" + this.buyerUserId);
		args.add("brandId=" + this.brandId);
		args.add("beginTime=" + this.beginTime);
		args.add("endTime=" + this.endTime);
		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	/** 获取所有的参数，存储于map */
	public Map<String, String> toMap() {
		Map<String, String> args = new HashMap<String, String>();
		args.put("action", this.action);
		args.put("cmd", this.cmd);
		args.put("appid", String.valueOf(this.appid));
		args.put("buyerUserId", this.buyerUserId);
		// brandId is a String in this request, so it goes in unconverted, while pageNo and
		// pageSize are turned into decimal text.
		args.put("brandId", this.brandId);
		args.put("beginTime", this.beginTime);
		args.put("endTime", this.endTime);
		args.put("pageNo", String.valueOf(this.pageNo));
		args.put("pageSize", String.valueOf(this.pageSize));
		args.put("time", String.valueOf(this.time));
		args.put("checkCode", this.checkCode);
		args = GatewayUtil.encodeDesMap(args);
		return args;
	}

	@Override
	public String toString() {
		return "ConsumeDetailReq [buyerUserId=" + buyerUserId + ", brandId=" + brandId + ", beginTime=" + beginTime
				+ ", endTime=" + endTime + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid=" + appid
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
}
