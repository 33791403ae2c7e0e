package com.renravia.deminapp.bean;

/**
 * Value holder for a shop item: icon resource, name, and new and old price strings.
 */
public class ShopEntity {
	
	public int iconRes;
	public String name;
	public String newPrice;
	public String oldPrice;
	
	public ShopEntity(int iconRes, String name, String newPrice, String oldPrice) {
		this.iconRes = iconRes;
		this.name = name;
		this.newPrice = newPrice;
		this.oldPrice = oldPrice;
	}
}
