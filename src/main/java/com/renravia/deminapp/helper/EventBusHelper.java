/*
 * Keeps one process-wide event bus behind a lazily created instance, and defines two small event
 * payloads, a pager position and a search click id, that callers post and receive through that
 * bus.
 */
package com.renravia.deminapp.helper;

import de.greenrobot.event.EventBus;

/**
 * 事件总线 单例
 * 
 */
public class EventBusHelper {
	private static EventBusHelper mInstance = null;
	private EventBus mEventBus = new EventBus();

	private EventBusHelper() {

	}

	public static EventBusHelper getInstace() {
		if (mInstance == null) {
			mInstance = new EventBusHelper();
		}
		return mInstance;
	}

	public EventBus getEventBus() {
		return mEventBus;
	}

	public static class EventPagerSelect {
		public int positon;

		public EventPagerSelect(int position) {
			this.positon = position;
		}
	}

	public static class EventSearchClick {
		public int id;

		public EventSearchClick(int id) {
			this.id = id;
		}
	}
}
