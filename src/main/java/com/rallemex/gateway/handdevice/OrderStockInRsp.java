package com.rallemex.gateway.handdevice;

/** 订单入库 */
public class OrderStockInRsp extends OrderStockOutRsp {
	
}
