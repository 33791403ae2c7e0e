/*
 * Carries the order charge parameters for the "Order"/"userCredit" call and hands them to
 * BaseRequest1 both as key=value strings and as a map. toUrl turns the same request into a full
 * query URL on Gateway.mServerUrl.
 */
package com.rallemex.gateway.commonBean;

import com.common.util.HttpUtils_2;
import com.common.util.Logger;
import com.rallemex.gateway.BaseRequest1;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;

import java.util.List;
import java.util.Map;

public class UserCreditReq extends BaseRequest1 {

    /***
     * 扣款金额
     */
    public int amount;

    /***
     * 订单来源
     */
    public GatewayEnum.OrderFrom orderFrom;

    /***
     * 买家用户ID
     */
    public String buyerUserId;

    /***
     * 设备ID
     */
    public String devId;

    /***
     * 支付类型
     */
    public String type;

    /***
     * 商店ID
     */
    public String storeId;

    /***
     * 订单创建时间
     */
    public String orderTime;

    /***
     * 立即支付标识
     */
    public String quickAlipay;

    public UserCreditReq(int amount, GatewayEnum.OrderFrom orderFrom, String buyerUserId,
                         String devId, String type, String storeId, String orderTime,
                         String quickAlipay) {
        super("Order", "userCredit");
        this.amount = amount;
        this.orderFrom = orderFrom;
        this.buyerUserId = buyerUserId;
        this.devId = devId;
        this.type = type;
        this.storeId = storeId;
        this.orderTime = orderTime;
        this.quickAlipay = quickAlipay;
    }

    // 参数
    @Override
    public void addArgList(List<String> argList) {
        // amount is an int, so 1500 is sent as "amount=1500" with no decimal part.
        argList.add("amount=" + amount);
        // orderFrom is sent as its getContext() value, not its enum name; a null orderFrom throws
        // NullPointerException here and in addArgMap.
        argList.add("orderFrom=" + orderFrom.getContext());
        argList.add("buyerUserId=" + buyerUserId);
        argList.add("devId=" + devId);
        argList.add("type=" + type);
        argList.add("storeId=" + storeId);
        argList.add("orderTime=" + orderTime);
        argList.add("quickAlipay=" + quickAlipay);
    }

    @Override
    public void addArgMap(Map<String, String> argMap) {
        // Uses the same keys and values as addArgList, but null String fields stay null in the map
        // instead of becoming the text "null".
        argMap.put("amount", String.valueOf(amount));
        argMap.put("orderFrom", orderFrom.getContext());
        argMap.put("buyerUserId", buyerUserId);
        argMap.put("devId", devId);
        argMap.put("type", type);
        argMap.put("storeId", storeId);
        argMap.put("orderTime", orderTime);
        argMap.put("quickAlipay", quickAlipay);
    }

    public String toUrl() {
        // toMap is called twice, once for this error-level log line and once for the URL, and the
        // whole parameter map goes into the log.
        Logger.getLogger().e("toUrl:" + toMap());
        // HttpUtils_2 encodes the values and joins them after "?" so the result is one request
        // address.
        return Gateway.mServerUrl + "?" + HttpUtils_2.joinParasWithEncodedValue(toMap());
    }

    @Override
    public String toString() {
        return "UserCreditReq [amount=" + amount + ", orderFrom=" + orderFrom
                + ", buyerUserId=" + buyerUserId + ", devId=" + devId
                + ", type=" + type + ", storeId=" + storeId + ", orderTime="
                + orderTime + ", quickAlipay=" + quickAlipay + ", appid="
                + appid + ", action=" + action + ", cmd=" + cmd + ", time="
                + time + ", checkCode=" + checkCode + ", clientId=" + clientId
                + ", mArgs=" + mArgs + ", mArgMap=" + mArgMap + "]";
    }
}
