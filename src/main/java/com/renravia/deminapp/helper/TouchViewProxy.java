/*
 * Sorts a touch stream into moves, taps, and completed or cancelled swipes in four directions, and
 * sends each result to every attached listener. dispatchTouchEvent receives each MotionEvent. DOWN
 * records the start point and clears mTouchFinish. MOVE reports the current direction and distance
 * from that start. UP or CANCEL decides between a click, a swipe that passed its screen-relative
 * threshold, or a cancel. A true return marks events the caller should treat as consumed.
 * Thresholds are computed once from the screen size when the single instance is built.
 */
package com.renravia.deminapp.helper;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.renravia.deminapp.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全屏触摸代理
 */
public class TouchViewProxy {
	/**
	 * 触摸的方向
	 */
	public enum TouchDirection {
		LEFT, RIGHT, UP, DOWN,

		/**
		 * A short swipe sends CANCEL first and then a directional CANCEL_*. The exception is a
		 * short rightward swipe that starts outside the left band, which gets only CANCEL.
		 */
		CANCEL,

		CANCEL_LEFT, CANCEL_RIGHT, CANCEL_UP, CANCEL_DOWN
	}

	/**
	 * Start point of the current gesture, set on ACTION_DOWN; all later distances are measured
	 * from it, not from the previous event.
	 */
	private float mLastX;
	private float mLastY;

	// 单例模式
	private static TouchViewProxy mInstance = null;
	/**
	 * Pixel distances a swipe must reach at lift-off to count as completed.
	 */
	private int mHorizontalLenth;
	private int mVerticalLenth;
	/**
	 * 向右滑动起始区域的宽度
	 */
	private float mRightLenth = 100;

	private float mTopLenth = 100;

	/**
	 * 是否触摸结束
	 */
	private boolean mTouchFinish = false;

	private static final float RIGHT_LENTH = 100;

	/**
	 * 事件监听 列表 (防并发修改
	 */
	private List<ITouchViewListener> mListenerList = Collections.synchronizedList(new ArrayList<ITouchViewListener>());

	/**
	 * The first call needs the Application instance ready, because the constructor reads screen
	 * metrics through it.
	 */
	public static TouchViewProxy getInstance() {
		if (mInstance == null) {
			mInstance = new TouchViewProxy();
		}
		return mInstance;
	}

	private TouchViewProxy() {
		// 修改滑动距离
		DisplayMetrics dm = ScreenUtils.getScreenDisplay(Application.getInstance());
		// Example: on a 1080×1920 screen the horizontal threshold is 360, the vertical threshold
		// is 768 and the left band is 108 px.
		mHorizontalLenth = (int) (dm.widthPixels * (1.0f / 3.0f)); // 水平方向长度为屏幕宽度的x=1/3
		mVerticalLenth = (int) (dm.heightPixels * (4f / 10f)); // 垂直方向长度为屏幕高度的x=4/10
		mRightLenth = dm.widthPixels * (1f / 10f); // 向右滑动起始区域的宽度占屏幕宽度的x=1/10
		mTopLenth = dm.widthPixels * (2f / 10f);// 占屏幕宽度的x=2/10

		Logger.getLogger().d("mHorizontalLenth:" + mHorizontalLenth + "  mVerticalLenth:" + mVerticalLenth);
	}

	/**
	 * A listener that is already present is ignored, so attaching it twice still gives one
	 * callback per event.
	 */
	public synchronized void attach(ITouchViewListener listener) {
		if (null != mListenerList) {
			if (!mListenerList.contains(listener)) {
				mListenerList.add(listener);
			}
		}
	}

	public synchronized void dettach(ITouchViewListener listener) {
		if (null != mListenerList) {
			if (mListenerList.contains(listener)) {
				mListenerList.remove(listener);
			}
		}
	}

	/**
	 * Setting the flag makes the rest of this UP handling skip the swipe and cancel checks.
	 */
	private void notifyTouchClick(float x, float y) {
		// 为了情况严谨，设置标记为已经触摸
		mTouchFinish = true;
		if (null != mListenerList) {
			for (int i = 0; i < mListenerList.size(); i++) {
				mListenerList.get(i).onTouchClick(x, y);
			}
		}
	}

	private void notifyTouchMove(TouchDirection direction, int progress) {
		if (null != mListenerList) {
			for (int i = 0; i < mListenerList.size(); i++) {
				mListenerList.get(i).onTouchMove(direction, progress);
			}
		}
	}

	private void notifyTouchEnd(TouchDirection direction) {
		// 为了情况严谨，设置标记为已经触摸
		mTouchFinish = true;
		if (null != mListenerList) {
			for (int i = 0; i < mListenerList.size(); i++) {
				mListenerList.get(i).onTouchEnd(direction);
			}
		}
	}

	public void clearListenerList() {
		if (null != mListenerList) {
			mListenerList.clear();
		}
	}

	/**
	 * Returns true for a RIGHT move begun in the left band, for any completed swipe, and for a
	 * cancelled right swipe from the left band; every other case returns false.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {

			mLastX = event.getX();
			mLastY = event.getY();
			mTouchFinish = false;

		} else if (action == MotionEvent.ACTION_MOVE) {

			// The int cast truncates toward zero, so any travel under one pixel counts as 0; a
			// click needs both offsets at 0.
			int xLen = (int) (event.getX() - mLastX);
			int yLen = (int) (event.getY() - mLastY);

			// The quadrants overlap at zero and the first matching branch wins; for example, a
			// straight drag down with xLen 0 lands here.
			if (xLen >= 0 && yLen >= 0 && !mTouchFinish) {

				// Reports RIGHT only when the drag is mostly horizontal and began within the left
				// band; otherwise it reports DOWN. With a 108 px band, a start at x 50 with xLen
				// 200 and yLen 40 gives RIGHT 200 and returns true, while a start at x 500 gives
				// DOWN 40.
				if ((xLen <= (yLen)) || (mLastX > mRightLenth)) {
					notifyTouchMove(TouchDirection.DOWN, yLen);
				} else {
					notifyTouchMove(TouchDirection.RIGHT, xLen);
					if (mLastX <= mRightLenth) {
						return true;
					}
				}

			} else if (xLen >= 0 && yLen <= 0 && !mTouchFinish) {

				// The same rule upward: a drag begun outside the band, or one that is mostly
				// vertical, reports UP with |yLen|.
				if ((xLen <= Math.abs(yLen)) || (mLastX > mRightLenth)) {
					notifyTouchMove(TouchDirection.UP, Math.abs(yLen));
				} else {
					notifyTouchMove(TouchDirection.RIGHT, xLen);
					if (mLastX <= mRightLenth) {
						return true;
					}
				}

			} else if (xLen <= 0 && yLen >= 0 && !mTouchFinish) {

				// A left-and-down drag that is mostly horizontal reports LEFT, with |xLen| as its
				// progress.
				if (Math.abs(xLen) <= (yLen)) {
					notifyTouchMove(TouchDirection.DOWN, yLen);
				} else {
					notifyTouchMove(TouchDirection.LEFT, Math.abs(xLen));
				}

			} else if (xLen <= 0 && yLen <= 0 && !mTouchFinish) {

				if (Math.abs(xLen) <= Math.abs(yLen)) {
					notifyTouchMove(TouchDirection.UP, Math.abs(yLen));
				} else {
					notifyTouchMove(TouchDirection.LEFT, Math.abs(xLen));
				}
			}

		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int xLen = (int) (event.getX() - mLastX);
			int yLen = (int) (event.getY() - mLastY);

			// 1.判断是否为 点击
			if( xLen == 0 && yLen == 0 && !mTouchFinish){
				// 反馈点击事件
				notifyTouchClick(event.getX(),event.getY());
			} // 2.判断是否为 滑动
			else if(xLen >= 0 && yLen >= 0 && !mTouchFinish){
				// A tie (xLen == yLen) goes to the vertical test.
				if (xLen > yLen) {
					// 只有从最左边的区域开始往右滑动才有效
					if ((xLen >= mHorizontalLenth)
							&& (Math.abs(mLastX) <= mRightLenth)) {
						notifyTouchEnd(TouchDirection.RIGHT);
						return true;
					}

				} else {
					if (yLen >= mVerticalLenth) {
						notifyTouchEnd(TouchDirection.DOWN);
						return true;
					}
				}

			} else if (xLen >= 0 && yLen <= 0 && !mTouchFinish) {
				if (xLen > Math.abs(yLen)) {
					// 只有从最左边的区域开始往右滑动才有效
					if ((xLen >= mHorizontalLenth)
							&& (Math.abs(mLastX) <= mRightLenth)) {
						notifyTouchEnd(TouchDirection.RIGHT);
						return true;
					}

				} else {
					if (Math.abs(yLen) >= mVerticalLenth) {
						notifyTouchEnd(TouchDirection.UP);
						return true;
					}
				}

			} else if (xLen <= 0 && yLen >= 0 && !mTouchFinish) {
				if (Math.abs(xLen) > yLen) {
					// Leftward swipes have no start-zone limit, unlike rightward ones.
					if (Math.abs(xLen) >= mHorizontalLenth) {
						notifyTouchEnd(TouchDirection.LEFT);
						return true;
					}

				} else {
					if (yLen >= mVerticalLenth) {
						notifyTouchEnd(TouchDirection.DOWN);
						return true;
					}
				}

			} else if (xLen <= 0 && yLen <= 0 && !mTouchFinish) {
				if (Math.abs(xLen) > Math.abs(yLen)) {
					if (Math.abs(xLen) >= mHorizontalLenth) {
						notifyTouchEnd(TouchDirection.LEFT);
						return true;
					}

				} else {
					if (Math.abs(yLen) >= mVerticalLenth) {
						notifyTouchEnd(TouchDirection.UP);
						return true;
					}
				}
			}

			// 滑动 未达到滑动距离，进行还原
			if (Math.abs(xLen) > Math.abs(yLen) && !mTouchFinish) {
				// Reached only when no swipe completed. A rightward swipe of 400 px that starts at
				// x 500 reaches no event at all, because 400 is not below the 360 threshold.
				if (Math.abs(xLen) < mHorizontalLenth) {
					// notifyTouchEnd sets mTouchFinish, but the directional cancel below still
					// runs within this same call.
					notifyTouchEnd(TouchDirection.CANCEL);

					// 只有从最左边的区域开始往右滑动才通知取消右滑
					if (xLen >= 0) {
						if (mLastX <= mRightLenth) {
							notifyTouchEnd(TouchDirection.CANCEL_RIGHT);
							return true;
						}

					} else {
						notifyTouchEnd(TouchDirection.CANCEL_LEFT);
					}
				}
			} else if (Math.abs(xLen) <= Math.abs(yLen) && !mTouchFinish) {
				// Ties come here. For example, xLen 0 and yLen -300 against a 768 threshold send
				// CANCEL and then CANCEL_UP.
				if (Math.abs(yLen) < mVerticalLenth) {
					notifyTouchEnd(TouchDirection.CANCEL);
					if (yLen >= 0) {
						notifyTouchEnd(TouchDirection.CANCEL_DOWN);
					} else {
						notifyTouchEnd(TouchDirection.CANCEL_UP);
					}
				}
			}
		}

		return false;
	}

	/**
	 * Callbacks run synchronously on the thread calling dispatchTouchEvent; value is the
	 * non-negative pixel distance along the reported direction.
	 */
	public interface ITouchViewListener {
		void onTouchMove(TouchDirection direction, int value);

		void onTouchEnd(TouchDirection direction);

		void onTouchClick(float x,float y);
	}
}
