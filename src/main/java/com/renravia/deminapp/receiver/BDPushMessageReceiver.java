/*
 * Handles Baidu push callbacks. After a successful bind it stores the push userId in the shared
 * static RallemexConst.BAIDU_ID. If the gradevin manager returns a logged-in user, it also sends a
 * ReportBDId request that pairs that user's buyerUserId with the push id. Every other callback
 * only builds a text line and logs it, without touching any state.
 */
package com.renravia.deminapp.receiver;

import android.content.Context;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.common.util.Logger;
import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.ReportBDIdReq;
import com.rallemex.gateway.message.ReportBDId;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.List;

/**
 * for 百度push
 */
public class BDPushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * Reassigned on every successful onBind, so the two fields hold only the most recent lookup.
	 */
	private IGradevinManager mGradevinManager;
	UserInfoRsp userInfo;

	/**
	 * 绑定结果回调：保存 userId，用户已登录时上报给服务器。
	 */	
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		// Built before the error check so that both the failure path and the success path can log
		// the same text.
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;		

		// A nonzero errorCode means the bind failed. Returning here leaves BAIDU_ID and the server
		// record unchanged.
		if (errorCode != 0) {
			Logger.getLogger().d("onBind responseString:"+responseString);
			return;
		}
		// Stored even when no user is logged in and the report below is skipped.
		RallemexConst.BAIDU_ID = userId;
		mGradevinManager = ManagerFactory.getInstance()
				.getMyGradevinManager();
		userInfo = mGradevinManager.getUserInfo();
		// A null userInfo is treated as "not logged in". The report is then dropped, and nothing
		// in this class retries it.
		if(userInfo != null){
			ReportBDIdReq rBDreq = new ReportBDIdReq(userInfo.buyerUserId,userId);
			// Every outcome is only logged. A failed report is not retried, and BAIDU_ID is kept
			// either way.
			ReportBDId rBD = new ReportBDId(rBDreq, new OnGatewayListener<BaseResponse>() {
				@Override
				public void onSuccess(BaseResponse arg0) {
					Logger.getLogger().d("上报百度ID成功");	
				}
				
				@Override
				public void onStart() {
					Logger.getLogger().d("开始上报百度ID");
				}
				
				@Override
				public void onFailure(int arg0, String arg1) {
					Logger.getLogger().d("上报百度ID失败");
				}
			});	
			// Sends the request; the outcome arrives later through the listener above.
			rBD.commit();
		}else{
			Logger.getLogger().d("用户未登录，上报百度失败");
		}

		Logger.getLogger().d("onBind responseString:"+responseString);
		
	}

	/**
	 * The tag, unbind and message callbacks below do not change any state; each only formats its
	 * arguments and logs them.
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 message=\"" + message 
				+ "\" customContentString=" + customContentString;

		Logger.getLogger().d("onMessage messageString:"+messageString);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;

		Logger.getLogger().d("onNotificationClicked notifyString"+notifyString);
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode 
				+ " requestId = "  + requestId;
		Log.d(TAG, responseString);
	}
	
}
