/*
 * Handles XG push callbacks. After a successful registration it stores the device token and, when
 * a user is logged in, reports it to the server. The token goes into RallemexConst.BAIDU_ID and
 * travels through the same ReportBDId message that the Baidu receiver uses. The text-message
 * callback only logs, and the remaining callbacks do nothing.
 */
package com.renravia.deminapp.receiver;

import android.content.Context;

import com.common.util.Logger;
import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.ReportBDIdReq;
import com.rallemex.gateway.message.ReportBDId;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver{

	private IGradevinManager mGradevinManager;
	UserInfoRsp userInfo;
	
	/**
	 * Left empty: click, show, unregister and tag results are received but ignored.
	 */
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {

	}
	
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		
	}
	
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		
	}
	
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		// Checked first, because both values are used below; a null message would otherwise fail
		// at getToken.
		if (context == null || message == null) {
			return;
		}
		Logger.getLogger().d("上报信鸽token:"+errorCode);
		
		if (errorCode == 0) {
			String token = message.getToken();
			Logger.getLogger().d("上报信鸽token："+token);
						
			// This is the same static field that BDPushMessageReceiver writes, so whichever of the
			// two callbacks runs later decides its value.
			RallemexConst.BAIDU_ID = token;
			mGradevinManager = ManagerFactory.getInstance()
					.getMyGradevinManager();
			userInfo = mGradevinManager.getUserInfo();
			// Without logged-in user info the token is only stored locally and is never reported.
			if(userInfo != null){
				ReportBDIdReq rBDreq = new ReportBDIdReq(userInfo.buyerUserId,token);
				// Every listener outcome is only logged; a failed report is not retried.
				ReportBDId rBD = new ReportBDId(rBDreq, new OnGatewayListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse arg0) {
						Logger.getLogger().d("上报信鸽token成功");	
					}
					
					@Override
					public void onStart() {
						Logger.getLogger().d("开始上报信鸽token");
					}
					
					@Override
					public void onFailure(int arg0, String arg1) {
						Logger.getLogger().d("上报信鸽token失败");
					}
				});	
				rBD.commit();
			}else{
				Logger.getLogger().d("用户未登录，上报信鸽token失败");
			}
		} else {
			// Registration failure only logs; BAIDU_ID keeps whatever value it had.
			Logger.getLogger().d(message+"注册失败，错误码："+errorCode);
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		Logger.getLogger().d("收到消息:"+message.toString());
	}
	
}
