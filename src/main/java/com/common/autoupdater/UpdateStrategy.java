/*
 * Base for each update phase: it holds the Version handed on from the previous phase and the
 * listener the phase reports its confirmation to. UpdateThread sets both before calling execute or
 * a show method.
 */
package com.common.autoupdater;

import com.common.autoupdater.bean.Version;

/**
 * 升级策略父类：
 * 
 * 主要有版本检查，复制下载，安装文件
 * 
 */
public abstract class UpdateStrategy {
	/**
	 * Null means the previous phase passed nothing, and UpdateThread then skips this phase.
	 */
	protected Version mVersion;
	protected OnConfirmationListener mConfirmationListener;

	public abstract void execute();

	public Version getData() {
		return mVersion;
	}

	public void setData(Version version) {
		this.mVersion = version;
	}

	public OnConfirmationListener getOnConfirmationListener() {
		return mConfirmationListener;
	}

	public void setOnConfirmationListener(OnConfirmationListener listener) {
		this.mConfirmationListener = listener;
	}
}
