/*
 * Holds a food name and a picture value decoded by Gson; it is Serializable with a fixed version
 * id, and toString prints both fields.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("foodName")
	public String foodName;
	@SerializedName("foodPic")
	public String foodPic;

	@Override
	public String toString() {
		return "FoodEntity [foodName=" + foodName + ", foodPic=" + foodPic + "]";
	}
}
