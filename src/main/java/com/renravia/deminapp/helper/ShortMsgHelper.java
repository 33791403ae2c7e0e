/*
 * Watches the SMS provider and, on each change, reads the newest unread inbox message from one
 * sender number and pulls a four-character code out of it for a listener. register() attaches a
 * content observer whose callback only posts an empty message. The handler then runs the query and
 * the parsing. unRigister() detaches the observer. The listener can be set before or after
 * register().
 */
package com.renravia.deminapp.helper;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.common.util.EmptyUtils;
import com.common.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信类
 * 
 */
public class ShortMsgHelper {

	private Activity mActivity;
	private String mPhone;
	private OnSmsAuthCodeListener mListener;

	public ShortMsgHelper(Activity a, String phone) {
		this.mActivity = a;
		this.mPhone = phone;
	}

	public void register() {
		if (mActivity != null) {
			// The true flag also watches descendant URIs, so inbox inserts and any other SMS
			// change each trigger a lookup.
			mActivity.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, mContentObserver);
		}
	}

	public void unRigister() {
		if (mActivity != null) {
			mActivity.getContentResolver().unregisterContentObserver(mContentObserver);
		}
	}

	/**
	 * Bound to the constructing thread's looper, so the query and the listener callback run there.
	 * Every provider change causes one query, even one that brings no new code.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String authCode = getsmsyzm(mActivity, mPhone);
			Logger.getLogger().d("authCode:" + authCode);
			if (!EmptyUtils.isEmpty(authCode) && mListener != null) {
				mListener.onSms(authCode);
			}
		}
	};

	/**
	 * Declared after mHandler because field initializers run in order, and this constructor
	 * receives mHandler's value at that moment.
	 */
	private ContentObserver mContentObserver = new ContentObserver(mHandler) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			mHandler.sendEmptyMessage(0);
		}
	};

	public void setOnSmsAuthCodeListener(OnSmsAuthCodeListener listener) {
		this.mListener = listener;
	}

	private String getsmsyzm(Activity c, String phone) {

		String s = null;
		// read the sms from inbox
		// {_id=24, thread_id=5, address=中国联通,
		// person=null, date=1302005351000, protocol=0,
		// read=0, status=-1, type=1, reply_path_present=0,
		// subject=null, body=【中国联通】尊敬的客户，话费充值50.00元，已到达。查询余额请按*133#，更多业务请登录wo.cn。感谢使用中国联通。,
		// service_center=..., locked=0, sub_id=-1, error_code=0,
		// creator=com.android.providers.telephony, seen=1}
		Uri inboxUri = Uri.parse("content://sms/inbox");
		// the projection of the return column values
		String[] projection = new String[] { "_id", "address", "read", "body" };
		// check the unread message of the specific sender
		String whereClause = " address=? and read=?";
		// Matches only unread messages (read = 0) whose address equals the given phone string
		// exactly. Sorting by _id descending makes moveToFirst land on the newest one.
		String[] whereArgs = { phone, "0" };
		String sortOrder = "_id desc";
		// managedQuery ties the cursor to the activity's lifecycle; an explicit close happens only
		// below API 14.
		Cursor cursor = c.managedQuery(inboxUri, projection, whereClause, whereArgs, sortOrder);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String bofy = cursor.getString(cursor.getColumnIndex("body"));

			bofy = bofy.replaceAll("\n", " ");
			Logger.getLogger().d("bofy:" + bofy);

			if (Build.VERSION.SDK_INT < 14) {
				cursor.close();
			}
			int yzmLength = 4;
			s = getyzm(bofy, yzmLength);
		} else {
			if (cursor != null && Build.VERSION.SDK_INT < 14)
				cursor.close();
		}
		return s;
	}

	public static String getyzm(String smsbody, int YZMLENGTH) {
		// 截取YZMLENGTH位字母或数字，前后不能紧跟字母或数字
		Pattern p = Pattern.compile("(?<![a-zA-Z0-9])([a-zA-Z0-9]{" + YZMLENGTH + "})(?![a-zA-Z0-9])");
		Matcher m = p.matcher(smsbody);
		// Returns null when nothing matches.
		if (m.find()) {
			System.out.println(m.group());
			return m.group(0).toString();
		}
		return null;
	}

	/* 获取验证码监听 */
	public interface OnSmsAuthCodeListener {
		void onSms(String authCode);
	}
}
