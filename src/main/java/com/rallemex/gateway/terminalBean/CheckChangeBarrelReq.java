/*
 * Builds the checkChangeBarrel request, under action Client, which sends a device id and a card
 * id. The constructor stamps the time and computes checkCode from name=value strings of these
 * values. toMap repeats them with checkCode and returns what GatewayUtil.encodeDesMap makes of the
 * map. The reply, CheckChangeBarrelRsp, lists BarrelSurplusEntity records.
 */
package com.rallemex.gateway.terminalBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RFID端校验桶合法性请求
	 * 
	 */
	public class CheckChangeBarrelReq extends BaseRequest {
		public String devId;
		public String cardId;

		public CheckChangeBarrelReq(String devId, String cardId) {
			super();
			this.action = "Client";
			this.cmd = "checkChangeBarrel";
			this.devId = devId;
			this.cardId = cardId;
			// The stamp is local time plus Gateway.mDiffTime, taken once when the object is built.
			this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;
			
			// The entries follow the order action, cmd, appid, devId, cardId, time, and checkCode
			// itself is not among them.
			List<String> list = new ArrayList<String>();
			list.add("action="+action);
			list.add("cmd="+cmd);
			list.add("appid="+appid);
			list.add("devId="+devId);
			list.add("cardId="+cardId);
			list.add("time="+time);
			this.checkCode = GatewayUtil.createCheckCode(list);
		}

		/**
		 * 转为map
		 * @return
		 */
		public Map<String, String> toMap() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("action", this.action);
			map.put("cmd", this.cmd);
			map.put("appid", String.valueOf(this.appid));
			map.put("devId", this.devId);
			map.put("cardId", this.cardId);
			map.put("time", String.valueOf(this.time));
			map.put("checkCode", this.checkCode);
			// The map holds the same keys as the check list plus checkCode. Both must change
			// together when a field is added.
			return GatewayUtil.encodeDesMap(map);
		}
		@Override
		public String toString() {
			return "CheckChangeBarrelReq [devId=" + devId + ", cardId=" + cardId + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
					+ checkCode + "]";
		}

	}
