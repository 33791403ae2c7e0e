/*
 * A single profit row holding its date and value as text, read by Gson from "profitDate" and
 * "profitValue" and passable as a Parcelable or Serializable.
 */
package com.rallemex.gateway.commonBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineEarningsEntity implements Parcelable, Serializable {
	/**
	 * Java serialization checks this fixed version number when reading a saved instance back.
	 */
	private static final long serialVersionUID = 1L;

	/***
	 * 日期
	 */
	@SerializedName("profitDate")
	public String profitDate;

	/***
	 * 利润
	 */
	@SerializedName("profitValue")
	public String profitValue;

	@Override
	public String toString() {
		return "WineEarningsEntity [profitDate=" + profitDate + ", profitValue="
				+ profitValue + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel data, int flags) {
		// createFromParcel reads the two strings back in this same order. The Parcel stores no
		// field names, so reordering either side would put the date into profitValue.
		data.writeString(profitDate);
		data.writeString(profitValue);
	}

	/**
	 * Android requires this static CREATOR to rebuild the object; newArray only allocates an array
	 * of the requested size.
	 */
	public final static Parcelable.Creator<WineEarningsEntity> CREATOR = new Parcelable.Creator<WineEarningsEntity>() {

		@Override
		public WineEarningsEntity[] newArray(int size) {
			return new WineEarningsEntity[size];
		}

		@Override
		public WineEarningsEntity createFromParcel(Parcel source) {
			WineEarningsEntity wineEarningsEntity = new WineEarningsEntity();
			wineEarningsEntity.profitDate = source.readString();
			wineEarningsEntity.profitValue = source.readString();
			return wineEarningsEntity;
		}

	};
}
