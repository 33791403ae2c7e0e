/*
 * Holds one redeemable item from the data list of QueryExchangeGoodsRsp. Price and credits stay
 * Strings as Gson reads them, so callers parse them before comparing.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

// 可兑换商品子节点;
public class ExchangeGoodsEntity {
	@SerializedName("goodsId")
	public String goodsId;
	@SerializedName("goodsName")
	public String goodsName;
	@SerializedName("goodsPrice")
	public String goodsPrice;
	@SerializedName("credits")
	public String credits;

	@Override
	public String toString() {
		return "ExchangeGoodsEntity [goodsId=" + goodsId + ", goodsName=" + goodsName + ", goodsPrice=" + goodsPrice + ", credits="
				+ credits + "]";
	}
}
