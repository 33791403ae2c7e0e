/*
 * Shows a full-screen drop-down menu of four fixed entries anchored under a given view, and
 * reports picks through OnMenuItemClickListener. show() and dismiss() keep the mOpen flag and the
 * key listeners on the background and list in step, and the dismiss listener does the same when
 * the popup closes some other way. The host can toggle the menu by forwarding keys to
 * dispatchKeyEvent. The menu or back key also toggles it while it has focus, and a touch on the
 * background outside the list closes it.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.common.util.Logger;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.MenuMoreAdapter;
import com.renravia.deminapp.bean.BaseMenuItem;

import java.util.ArrayList;
import java.util.List;

/** 菜单视图 */
public class MenuMorePopupWindow implements View.OnTouchListener, View.OnKeyListener {
	private PopupWindow mPopup;

	private Context mContext;
	private MenuMoreAdapter mAdapter;
	private ListView mListView;

	/**
	 * Mirrors whether the popup is showing; toggleMenu relies on it to choose between show and
	 * dismiss.
	 */
	private boolean mOpen = false;
	// the popup view bg
	private LinearLayout mbg;

	private View mRootView;

	private OnMenuItemClickListener mListener;

	public MenuMorePopupWindow(Context context, View rootView) {
		this.mContext = context;
		this.mRootView = rootView;

		// The final true makes the popup focusable, so key events reach the listeners attached in
		// show().
		mPopup = new PopupWindow(initView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// Resets the same state as dismiss() for closings that do not go through it, so mOpen does
		// not stay true.
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mbg.setOnKeyListener(null);
				mListView.setOnKeyListener(null);
				mOpen = false;
			}
		});
		mPopup.update();
	}

	private View initView() {
		List<BaseMenuItem> mData = new ArrayList<BaseMenuItem>();
		mData.add(new BaseMenuItem(mContext.getString(R.string.recharge), -1));
		mData.add(new BaseMenuItem(mContext.getString(R.string.title_fill_money), -1));
		mData.add(new BaseMenuItem(mContext.getString(R.string.title_barcode_order), -1));
		mData.add(new BaseMenuItem(mContext.getString(R.string.setting), -1));

		mAdapter = new MenuMoreAdapter(mContext, R.layout.adapter_menu_more,
				mData);

		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.popup_menu_more, null);
		mbg = (LinearLayout) contentView.findViewById(R.id.linear_menu_bg);

		mListView = (ListView) contentView.findViewById(R.id.list_more);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The menu closes before the listener runs. The item passed is the adapter entry
				// at the tapped position, so position 3 gives the setting entry.
				dismiss();
				if (mListener != null) {
					mListener.onItemClick(position,
							(BaseMenuItem) mAdapter.getItem(position));
				}
			}
		});

		mbg.setOnTouchListener(this);
		mListView.setOnTouchListener(this);
		return contentView;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Key listeners are attached only while the menu is open, so a closed menu handles no keys
	 * through them.
	 */
	public void show() {
		mPopup.showAsDropDown(mRootView);
		mbg.setOnKeyListener(this);
		mListView.setOnKeyListener(this);
		mOpen = true;
	}

	public void dismiss() {
		mPopup.dismiss();
		mbg.setOnKeyListener(null);
		mListView.setOnKeyListener(null);
		mOpen = false;
	}

	public boolean isShow() {
		return mOpen;
	}

	public void toggleMenu() {
		if (mOpen) {
			dismiss();
		} else {
			show();
		}
	}

	/**
	 * Meant to receive key events from the host. A menu key down toggles the popup, and false is
	 * returned so the host still processes the event.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();

		/** press the menu key to toggle the popup menu */
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_MENU) {
			toggleMenu();
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the list still get its touches for item clicks; only a press on the
		// background closes the menu.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v == mbg) {
				Logger.getLogger().d("touch bg");
				dismiss();
			} else if (v == mListView) {
				Logger.getLogger().d("touch listview");
			}
		}

		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Menu or back toggles the popup, which closes it here because these listeners are
		// attached only while mOpen is true.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_BACK:
				toggleMenu();
				break;
			}
		}
		return false;
	}

	/** callback of menu(if necessary) */
	public interface OnMenuItemClickListener {
		void onItemClick(int position, BaseMenuItem item);
	}
}
