/*
 * One level entry, levelId and LevelName, filled by Gson from the levelId and levelName JSON keys.
 */
package com.rallemex.gateway.userBean;

import com.google.gson.annotations.SerializedName;

public class UserLevelEntity {

	@SerializedName("levelId")
	public String levelId;

	@SerializedName("levelName")
	public String LevelName;

	@Override
	public String toString() {
		return "UserLevelEntity [levelId=" + levelId + ", LevelName="
				+ LevelName + "]";
	}

}
