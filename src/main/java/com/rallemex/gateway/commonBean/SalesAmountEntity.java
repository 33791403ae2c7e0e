/*
 * One brand's sales row, filled by Gson from "brandName" and "amount" and passable between Android
 * components as a Parcelable or Serializable.
 */
package com.rallemex.gateway.commonBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalesAmountEntity implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	
	/***
	 * 品牌名
	 */
	@SerializedName("brandName")
	public String brandName;
	
	/***
	 * 销量
	 */
	@SerializedName("amount")
	public String amount;
	
	@Override
	public String toString() {
		return "SalesAmountEntity [brandName=" + brandName + ", amount="
				+ amount + "]";
	}

	@Override
	public int describeContents() {
		// Zero tells Android the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel data, int flags) {
		// The write order must match the read order in createFromParcel; swapping these two lines
		// would swap brand name and amount on the receiving side.
		data.writeString(brandName);
		data.writeString(amount);
	}

	/**
	 * Android reads this static field to rebuild instances from a Parcel.
	 */
	public final static Parcelable.Creator<SalesAmountEntity> CREATOR = new Parcelable.Creator<SalesAmountEntity>() {

		@Override
		public SalesAmountEntity[] newArray(int size) {
			return new SalesAmountEntity[size];
		}

		@Override
		public SalesAmountEntity createFromParcel(Parcel source) {
			SalesAmountEntity salesAmountEntity = new SalesAmountEntity();
			salesAmountEntity.brandName = source.readString();
			salesAmountEntity.amount = source.readString();
			return salesAmountEntity;
		}

	};

}
