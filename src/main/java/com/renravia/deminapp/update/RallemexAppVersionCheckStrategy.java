/*
 * Checks whether the server has a newer version. It sends a blocking gateway request with the
 * installed version code and compares the answer with that code. For a newer version it fills the
 * inherited mVersion with the code, a dotted name, the download URL, the release note and a local
 * file path under external storage. Every outcome is also passed to the optional
 * OnVersionCheckListener. It returns true only when a newer version exists and external storage is
 * mounted.
 */
package com.renravia.deminapp.update;

import android.content.Context;
import android.os.Environment;

import com.common.autoupdater.VersionCheckStrategy;
import com.common.autoupdater.bean.Version;
import com.common.util.EmptyUtils;
import com.common.util.FileUtils;
import com.common.util.Logger;
import com.common.util.PackageUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.message.CheckVersionForApp;
import com.rallemex.gateway.terminalBean.CheckVersionAppReq;
import com.rallemex.gateway.terminalBean.CheckVersionAppRsp;

import java.io.File;

/**
 * 德敏app升级版本检测实现类
 */
public class RallemexAppVersionCheckStrategy extends VersionCheckStrategy {
	
	/**
	 * A subfolder of the external storage root where downloaded packages are saved.
	 */
	private static final String APP_DOWNLOAD_DIR = "rallemex";
	private Context mContext;
	/**
	 * May be null; every onCheck call below is guarded.
	 */
	private RallemexUpdaterHelper.OnVersionCheckListener mListener;
	
	public RallemexAppVersionCheckStrategy(Context contex) {
		mContext = contex;
	}
	
	public void setOnVersionCheckListener(RallemexUpdaterHelper.OnVersionCheckListener listener) {
		mListener = listener;
	}

	@Override
	public boolean hasNewVersion() {
		boolean hasNewVersion = false;
		String errorMsg = null;

		int versionCode = PackageUtils.getAppVersionCode(mContext);

		// send request to server and wait response
		CheckVersionAppReq request = new CheckVersionAppReq(versionCode, GatewayEnum.SoftType.ANDROID_APP);
		// SYNC_CALL makes commit block, so getResponse already holds the answer on the next line;
		// no async listener is needed.
		CheckVersionForApp message = new CheckVersionForApp(request, GatewayEnum.CallType.SYNC_CALL, null);
		message.commit();
		CheckVersionAppRsp response = message.getResponse();

		if (MessageResult.isSuccess(response.code)) {
			// Only a strictly greater server code counts as new. An equal code falls through to
			// the "already latest" message.
			if (ParseUtil.parseInt(response.version) > versionCode) {
				hasNewVersion = true;

				mVersion = new Version();
				mVersion.setVersionCode(ParseUtil.parseInt(response.version));
				mVersion.setVersionName(createVerionName(ParseUtil.parseInt(response.version)));
				mVersion.setDownloadPath(response.data);
				mVersion.setUploadNote(response.uploadNote);

				String localPath = null;
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
				}

				// With no mounted storage, the listener still receives true (a newer version
				// exists) along with the error text, while the method returns false so the update
				// does not proceed.
				if (localPath == null) {
					hasNewVersion = false;
					errorMsg = "SD卡不存在，无法更新版本";
					Logger.getLogger().e("localPath ==" + localPath);
					if (mListener != null) {
						mListener.onCheck(true, errorMsg);
					}
				} else {
					// For example, root + "/rallemex/" + the file name that FileUtils takes from
					// the download URL.
					localPath += File.separator + APP_DOWNLOAD_DIR + File.separator + FileUtils.getFileName(response.data);
					mVersion.setLocalPath(localPath);
					
					Logger.getLogger().d("response:" + response.toString());
					Logger.getLogger().d("version:" + mVersion.toString());
					
					if (mListener != null) {
						mListener.onCheck(true, "发现新版本"+mVersion.getVersionName());
					}
				}	
			} else {
				if (mListener != null) {
					mListener.onCheck(false, "当前版本已是最新版本");
				}	
			}
		} else {
			hasNewVersion = false;
			// Prefers the server's own message; when it is empty, falls back to the gateway's
			// description of the result code.
			String tips = EmptyUtils.isEmpty(response.message) ? MessageResult.getDescribe(response) : response.message;
			if (mListener != null) {
				mListener.onCheck(false, tips);
			}	
		}

		return hasNewVersion;
	}

	/**
	 * Puts a dot between single digits, so 123 becomes "V1.2.3" and 7 becomes "V7". A code like
	 * 110 gives "V1.1.0", because each digit is treated as its own part.
	 */
	private String createVerionName(int versionCode) {
		String appVersionCode = String.valueOf(versionCode);
		StringBuffer sb = new StringBuffer("V");
		
		if (!EmptyUtils.isEmpty(appVersionCode)) {
			for (int i = 0; i < appVersionCode.length(); i++) {
				if (i == appVersionCode.length() -1) {
					sb.append(appVersionCode.charAt(i));
				} else {
					sb.append(appVersionCode.charAt(i) + ".");
				}			
			}
		}
		
		return sb.toString();
	}
}
