/*
 * Builds the signed, encoded request for the gateway's offlineForCard command under the Device
 * action. It carries a card, two get-out counts, a door-open time, brand, store, device, location
 * number, price, store profit rate and a waiter phone. The constructor stamps the time and
 * computes checkCode once from fifteen key=value strings. toMap resends those values plus
 * checkCode through GatewayUtil.encodeDesMap. Because the fields are public and checkCode is
 * computed only at construction, later assignments are sent but not signed.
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
 * 离线取酒 未联网备用
 */
public class OfflineReportReq extends BaseRequest {

    /**
     * 刷卡卡号 RFID标识号
     */
    public String cardId;
    /**
     * 获取酒次数(扫码机本地记录)
     */
    public int requestGetOutNumber;
    /**
     * 获取酒次数(网关计算)
     */
    public int getOutNumber;
    /**
     * 开门时间
     */
    public String getOutTime;
    /**
     * 品牌ID
     */
    public int brandId;
    /**
     * 门店ID
     */
    public int storeId;
    /**
     * 终端设备ID
     */
    public String devId;
    /**
     * 库位号（换算为控制板引脚） 结合光电门状态
     */
    public String devOutNo;
    /**
     * 单价(分)
     */
    public int price;
    /**
     * 门店收益率（百分比）(全返时为0)
     */
    public int storeProfitRate;
    /**
     * 服务员手机号
     */
    public String waiterPhone;

    /**
     * @param cardId             刷卡卡号 RFID标识号
     * @param requestGetOutNumber 获取酒次数(扫码机本地记录)
     * @param getOutNumber        获取酒次数(网关计算)
     * @param getOutTime         开门时间
     * @param brandId            品牌ID
     * @param storeId            门店ID
     * @param devId              终端设备ID
     * @param devOutNo           库位号（换算为控制板引脚） 结合光电门状态
     * @param price              单价(分)
     * @param storeProfitRate    门店收益率（百分比）(全返时为0)
     * @param waiterPhone        服务员手机号
     */
    public OfflineReportReq(String cardId, int requestGetOutNumber, int getOutNumber, String getOutTime, int brandId,
                            int storeId, String devId, String devOutNo, int price, int storeProfitRate,
                            String waiterPhone) {
        // Device, not Client, is the action that is signed and sent for this command.
        this.action = "Device";
        this.cmd = "offlineForCard";
        this.cardId = cardId;
        this.requestGetOutNumber = requestGetOutNumber;
        this.getOutNumber = getOutNumber;
        this.getOutTime = getOutTime;
        this.brandId = brandId;
        this.storeId = storeId;
        this.devId = devId;
        this.devOutNo = devOutNo;
        this.price = price;
        this.storeProfitRate = storeProfitRate;
        this.waiterPhone = waiterPhone;
        // The time is local time plus Gateway.mDiffTime; 1000 plus 50 becomes 1050 in both the
        // signature and the map.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("cardId=" + this.cardId);
        args.add("requestGetOutNumber=" + this.requestGetOutNumber);
        // The constructor takes both counts from the caller and signs them as separate keys.
        // Nothing here relates requestGetOutNumber to getOutNumber.
        args.add("getOutNumber=" + this.getOutNumber);
        args.add("getOutTime=" + this.getOutTime);
        args.add("brandId=" + this.brandId);
        args.add("storeId=" + this.storeId);
        args.add("devId=" + this.devId);
        args.add("devOutNo=" + this.devOutNo);
        // price and storeProfitRate are plain ints with no range check. A price of 1500 is signed
        // as "price=1500" and sent as "1500".
        args.add("price=" + this.price);
        args.add("storeProfitRate=" + this.storeProfitRate);
        args.add("waiterPhone=" + this.waiterPhone);
        args.add("time=" + this.time);
        // The signature covers fifteen strings in this order, ending with time.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("cardId", this.cardId);
        argMap.put("requestGetOutNumber", String.valueOf(this.requestGetOutNumber));
        argMap.put("getOutNumber", String.valueOf(this.getOutNumber));
        argMap.put("getOutTime", this.getOutTime);
        argMap.put("brandId", String.valueOf(this.brandId));
        argMap.put("storeId", String.valueOf(this.storeId));
        argMap.put("devId", this.devId);
        // devOutNo is already a String, so it goes in directly. The parentheses have no effect on
        // the value.
        argMap.put("devOutNo", (this.devOutNo));
        argMap.put("price", String.valueOf(this.price));
        argMap.put("storeProfitRate", String.valueOf(this.storeProfitRate));
        argMap.put("waiterPhone", this.waiterPhone);
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The fifteen values plus checkCode are encoded by encodeDesMap and returned.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // Omits appid, action, cmd, time and checkCode, printing only the request's own fields.
        return "OfflineReportReq [cardId=" + cardId + ", requestGetOutNumber=" + requestGetOutNumber + ", getOutNumber="
                + getOutNumber + ", getOutTime=" + getOutTime + ", brandId=" + brandId + ", storeId=" + storeId
                + ", devId=" + devId + ", devOutNo=" + devOutNo + ", price=" + price + ", storeProfitRate="
                + storeProfitRate + ", waiterPhone=" + waiterPhone + "]";
    }
}
