/*
 * Builds a signed comment-submission request. The constructor fixes action and cmd, stores the
 * comment fields, stamps a time and computes checkCode over those values. toMap then lays out the
 * same values plus checkCode and passes the map through GatewayUtil.encodeDesMap; the action and
 * cmd sent are the same as in CommitWineCommentReq.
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
 * 提交商家评论请求包
 */
@Deprecated
public class CommitStoreCommentReq extends BaseRequest {

	public int brandId;// 品牌id
	public String buyerUserId;// 用户id
	public String commContent;// 评论内容
	public String commTime;// 评论时间
	public int commFrom;// 评论来源
	public String commIp;// 评论IP

	/**
	 * 构造函数，提交商家评论请求包
	 * @param brandId 品牌id
	 * @param buyerUserId 用户id
	 * @param commContent 评论内容
	 * @param commTime 评论时间
	 * @param commFrom 评论来源
	 * @param commIp 评论IP
	 */
	public CommitStoreCommentReq(int brandId, String buyerUserId, String commContent, String commTime, int commFrom, String commIp) {
		super();
		this.action = "Brand";
		this.cmd = "doneComments";
		this.brandId = brandId;
		this.buyerUserId = buyerUserId;
		this.commContent = commContent;
		this.commTime = commTime;
		this.commFrom = commFrom;
		this.commIp = commIp;
		// time is set once here, so an object reused later keeps sending this original stamp.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;	/* 从网络获取的当前的时间 和 本地时间 的差值 */
		
		// The check code covers action, cmd, appid, the six comment fields and time, in this
		// order; since it is computed only here, a public field changed after construction is sent
		// by toMap but not reflected in checkCode.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("brandId=" + this.brandId);
		args.add("buyerUserId=" + this.buyerUserId);
		args.add("commContent=" + this.commContent);
		args.add("commTime=" + this.commTime);
		args.add("commFrom=" + this.commFrom);
		args.add("commIp=" + this.commIp);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	/** 获取所有的参数，存储于map */
	public Map<String, String> toMap() {
		Map<String, String> args = new HashMap<String, String>();
		args.put("action", this.action);
		args.put("cmd", this.cmd);
		args.put("appid", String.valueOf(this.appid));
		args.put("brandId", String.valueOf(this.brandId));
		args.put("buyerUserId", this.buyerUserId);
		args.put("commContent", this.commContent);
		args.put("commTime", this.commTime);
		args.put("commFrom", String.valueOf(this.commFrom));
		args.put("commIp", this.commIp);
		args.put("time", String.valueOf(this.time));
		args.put("checkCode", this.checkCode);
		// Callers get whatever map encodeDesMap returns, not the plain map built above.
		args = GatewayUtil.encodeDesMap(args);
		return args;
	}

	@Override
	public String toString() {
		return "CommitWineCommentReq [brandId=" + brandId + ", buyerUserId=" + buyerUserId + ", commContent="
				+ commContent + ", commTime=" + commTime + ", commFrom=" + commFrom + ", commIp=" + commIp
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
}
