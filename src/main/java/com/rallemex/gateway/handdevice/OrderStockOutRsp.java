package com.rallemex.gateway.handdevice;

/** 订单出库 */
public class OrderStockOutRsp extends EmptyBarrelOutRsp {
	
}
