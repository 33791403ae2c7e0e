/*
 * Final phase: UpdateThread calls execute, then installSilent when priorSlient is set, otherwise
 * install.
 */
package com.common.autoupdater;

import com.common.autoupdater.bean.Version;

public class InstallStrategy extends UpdateStrategy {

	public void install(Version version){
	}
	public void installSilent(Version version){
	}
	@Override
	public void execute() {
		
		
	}
}
