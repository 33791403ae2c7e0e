/*
 * Value holder for one trace entry: image resource, name, time, event text and showDire flag. The
 * constructor sets all five fields, and toString prints every one of them.
 */
package com.renravia.deminapp.bean;

public class TraceSrcEntity {

	public int imageRes;
	public String name;
	public String time;
	public String event;
	public boolean showDire;

	public TraceSrcEntity(int imageRes, String name, String time, String event,
			boolean showDire) {
		this.imageRes = imageRes;
		this.name = name;
		this.time = time;
		this.event = event;
		this.showDire = showDire;
	}

	@Override
	public String toString() {
		return "TraceSrcEntity [imageRes=" + imageRes + ", name=" + name
				+ ", time=" + time + ", event=" + event + ", showDire="
				+ showDire + "]";
	}

}
