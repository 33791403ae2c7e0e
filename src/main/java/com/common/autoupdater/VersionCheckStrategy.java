/*
 * Version-check step polled by UpdateThread; hasNewVersion always returns false here, so polling
 * never advances.
 */
package com.common.autoupdater;

public class VersionCheckStrategy extends UpdateStrategy {

	@Override
	public void execute() {
	}

	public boolean hasNewVersion() {
		return false;
	}
}
