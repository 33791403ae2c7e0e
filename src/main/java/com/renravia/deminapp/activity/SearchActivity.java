/*
 * Search screen that looks up wines or stores by typed text, a tapped history entry or a
 * speech-recognition result, with the mode chosen by the "search_key" intent extra. Each entry
 * point records the keyword through the search history manager. It then switches the header to the
 * result state through switchContentTitle, which empties the old results, and calls searchStart,
 * which routes to the wine or store search for the current mode. Wine searches use asynchronous
 * gateway callbacks, while store searches make blocking gateway calls on a worker thread and post
 * the merged list back with runOnUiThread. Both fall back to a short list without the keyword when
 * the keyword finds nothing, and show the no-data panel only when that fallback is empty too.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;
import com.common.animation.ActivityAnimator;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.SystemUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.appBean.BrandInfoAppReq;
import com.rallemex.gateway.appBean.BrandInfoAppRsp;
import com.rallemex.gateway.appBean.BrandNearStoreReq;
import com.rallemex.gateway.appBean.BrandNearStoreRsp;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.message.BrandInfoForApp;
import com.rallemex.gateway.message.BrandNearStore;
import com.rallemex.gateway.message.QueryStore;
import com.rallemex.gateway.queryBean.QueryStoreReq;
import com.rallemex.gateway.queryBean.QueryStoreRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.BrandStoreListAdapter;
import com.renravia.deminapp.adapter.SearchHistoryAdapter;
import com.renravia.deminapp.adapter.WinesApdater;
import com.renravia.deminapp.greendao.SearchHistoryInfo;
import com.renravia.deminapp.manager.ISearchHistoryManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on TouchLoadingActivity for initLoadingView, showLoadingView, hideLoadingView and
 * finish(boolean); initLoadingView is called in onCreate before any search can start.
 */
public class SearchActivity extends TouchLoadingActivity {
    
    /**
     * Private fourth state, used only by switchContentView to show the no-data panel. The public
     * TITLE_ values drive switchContentTitle, where TITLE_RECOMMEND takes the same branch as
     * TITLE_HISTORY.
     */
    private static final int TITLE_DATA_NO = 4;
	public static final int TITLE_RESULT = 1;
	public static final int TITLE_RECOMMEND = 2;
	public static final int TITLE_HISTORY = 3;

	/**
	 * Search mode read from the "search_key" extra. SEARCH_STORE_CODE is a store search that sends
	 * brandId, and tapping one of its rows hands the store to WineCodeCreateActivity instead of
	 * opening details.
	 */
	public static final int SEARCH_WINE = 1;
	public static final int SEARCH_STORE = 2;
	public static final int SEARCH_STORE_CODE = 3;

	private TextView mBackText;

	private PullToRefreshListView mListView;
	private PullToRefreshListView mHistoryListView;
	private PullToRefreshListView.LoadMoreView mHistoryFootView;
	private EditText mSearchEdit;
	private ImageView mClearButton;
	private Button mVoiceButton;
	private TextView mSearchButton;
	private LinearLayout mSearchNoLinear;
	private TextView mSearchNoText;
	/**
	 * Created once in initVoiceDialog and dismissed in onDestroy.
	 */
	private BaiduASRDigitalDialog mVoiceDialog;

	private ImageView mContentTitleImage;
	private TextView mContentTitleText;

	private WinesApdater mWineApdater;
	private BrandStoreListAdapter mStoreAdapter;
	private SearchHistoryAdapter mHistoryAdapter;

	/**
	 * Backing lists handed to the wine and store adapters. Searches refill them and then call
	 * notifyDataSetChanged, and in this class only the UI thread writes them.
	 */
	private List<BrandInfoAppEntity> mWineEntities;
	private List<StoreEntity> mStoreEntities;
	/**
	 * Preset keywords for each type; the second constructor argument matches the SEARCH_WINE and
	 * SEARCH_STORE values that the manager uses as history types.
	 */
	private List<SearchHistoryInfo> mDefaultWineList;
	private List<SearchHistoryInfo> mDefaultStoreList;
	/**
	 * Set only in the store modes, from intent extras that default to 0,0. Both store searches
	 * send it as longitude and then latitude strings.
	 */
	private LatLng mLocationData;

	private ISearchHistoryManager mSiManager;
	/**
	 * mAnimAdapter wraps the history adapter and mListAdapter the result adapter, and both are
	 * created only on SDK 11 and later.
	 */
	private AnimationAdapter mAnimAdapter;
	private AnimationAdapter mListAdapter;
	/**
	 * Paging for keyword searches; nothing in this class reassigns these, so every keyword search
	 * asks for page 1 with up to 100 rows.
	 */
	private int mPageNo = 1;
	private int mPageSize = 100;
	
	/**
	 * Taken from the "brandId" extra; only searches in SEARCH_STORE_CODE mode send it.
	 */
	private String brandId;
	private int mSearchIndex = SEARCH_WINE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		brandId = getIntent().getStringExtra("brandId"); 
		mSiManager = ManagerFactory.getInstance().getSearchHistoryManager();

		// Must be read before the init methods below, which choose the hint, the attached adapter
		// and the location handling from it.
		mSearchIndex = getIntent().getIntExtra("search_key", SEARCH_WINE);
		Logger.getLogger().d("s  brandId:" + brandId+"  mSearchIndex==="+mSearchIndex);

		mBackText = (TextView) findViewById(R.id.textView_back);
		mBackText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(false);
				ActivityAnimator.FadeOutNoChangeOutAnimation(SearchActivity.this);
			}
		});
		mContentTitleImage = (ImageView) findViewById(R.id.imageView_search_title);
		mContentTitleText = (TextView) findViewById(R.id.textView_search_title);
		mSearchNoLinear = (LinearLayout) findViewById(R.id.search_data_no);
		mSearchNoText = (TextView) findViewById(R.id.search_data_no_text);

		// Order matters: initRefreshView creates the result lists that clearResult uses, and
		// initHistoryView creates the history list and its footer.
		// switchContentTitle(TITLE_HISTORY) runs last because it needs both of these as well as
		// mSiManager.
		initLoadingView();
		initDefaultList();
		initRefreshView();
		initHistoryView();
		initSearchView();

		switchContentTitle(TITLE_HISTORY);
	}

	private void initDefaultList() {
		mDefaultWineList = new ArrayList<SearchHistoryInfo>();
		mDefaultStoreList = new ArrayList<SearchHistoryInfo>();

		mDefaultWineList.add(new SearchHistoryInfo("五粮液", 1));
		mDefaultWineList.add(new SearchHistoryInfo("剑南春", 1));
		mDefaultWineList.add(new SearchHistoryInfo("郎酒", 1));
		mDefaultWineList.add(new SearchHistoryInfo("茅台", 1));
		mDefaultWineList.add(new SearchHistoryInfo("洋河", 1));
		mDefaultStoreList.add(new SearchHistoryInfo("莊子村", 2));
		mDefaultStoreList.add(new SearchHistoryInfo("海棠轩石斑鱼", 2));
		mDefaultStoreList.add(new SearchHistoryInfo("见道", 2));
		mDefaultStoreList.add(new SearchHistoryInfo("乡水源火锅", 2));
		mDefaultStoreList.add(new SearchHistoryInfo("百味江湖", 2));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Shows exactly one of the result list, the history list and the no-data panel; any other
	 * value leaves visibility as it is.
	 */
	private void switchContentView(int title) {
		switch (title) {
		case TITLE_RESULT:
			mListView.setVisibility(View.VISIBLE);
			mHistoryListView.setVisibility(View.GONE);
			mSearchNoLinear.setVisibility(View.GONE);
			break;
		case TITLE_HISTORY:
			mListView.setVisibility(View.GONE);
			mHistoryListView.setVisibility(View.VISIBLE);
			mSearchNoLinear.setVisibility(View.GONE);
			break;
		case TITLE_DATA_NO:
			mListView.setVisibility(View.GONE);
			mHistoryListView.setVisibility(View.GONE);
			mSearchNoLinear.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the header icon and text for the state. TITLE_RESULT also empties the current mode's
	 * results, so old rows are gone while a new request runs. The history states reload the stored
	 * entries for the current mode and build a new adapter on each call; an empty history shows
	 * the no-data panel with the history-empty message instead.
	 */
	private void switchContentTitle(int title) {
		switch (title) {
		case TITLE_RESULT:
			mContentTitleImage.setImageResource(R.drawable.ic_search_result);
			mContentTitleText.setText(R.string.search_title_result);
			switchContentView(title);
			clearResult(mSearchIndex);
			break;
		case TITLE_RECOMMEND:
		case TITLE_HISTORY:
			mContentTitleImage.setImageResource(R.drawable.ic_search_history);
			mContentTitleText.setText(R.string.search_title_history);
			List<SearchHistoryInfo> infos = mSiManager.getInfoByType(mSearchIndex);
			if(!EmptyUtils.isEmpty(infos)){
				switchContentView(title);
				mHistoryAdapter = new SearchHistoryAdapter(this, R.layout.adapter_search_history, infos);
				if (RallemexUtils.hasSDK11()) {
					mAnimAdapter = new SwingRightInAnimationAdapter(mHistoryAdapter);
					mAnimAdapter.setAbsListView(mHistoryListView.getRefreshableView());
					mHistoryListView.setAdapter(mAnimAdapter);
				} else {
					mHistoryListView.setAdapter(mHistoryAdapter);
				}
				// The footer serves as the clear-history button, so it is shown only when there is
				// history to clear.
				mHistoryFootView.showLoadMoreView(true);
			}else{
				switchContentView(TITLE_DATA_NO);
				mSearchNoText.setText(getString(R.string.search_history_no));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Routes a keyword to the search for the given mode; store-code mode adds brandId, and an
	 * unknown mode does nothing.
	 */
	private void searchStart(int index,String keyword) {
		switch (index) {
		case SEARCH_WINE:
			startSearchWine(keyword);
			break;
		case SEARCH_STORE:
			startSearchStore(keyword);
			break;
		case SEARCH_STORE_CODE:
			startSearchStore(keyword,brandId);
			break;
		default:
			break;
		}
	}

	private void initHistoryView() {
		mHistoryListView = (PullToRefreshListView) findViewById(R.id.listView_history);
		// Pulling is disabled, and the list's load-more footer is reused as the clear-history
		// button.
		mHistoryListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mHistoryListView.setShowIndicator(false);
		mHistoryFootView = mHistoryListView.getLoadMoreView();
		mHistoryFootView.setMoreText(R.string.clear_history);
		mHistoryFootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes only this mode's history, hides the footer and reloads the history
				// state, which shows whatever the manager now returns for the type.
				mSiManager.clearInfosByType(mSearchIndex);
				mHistoryFootView.showLoadMoreView(false);
				switchContentTitle(TITLE_RECOMMEND);
			}
		});
		mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions here run one ahead of adapter indexes, so position 1 reads item 0
				// and position 3 reads item 2; the result list uses the same offset.
				SearchHistoryInfo info = mHistoryAdapter.getItem(position - 1);
				mSearchEdit.setText(info.getKeyword());
				RallemexUtils.moveEditCursor(mSearchEdit);
				
				// Switching first clears the old results before the new request fills the lists;
				// the chosen entry is then passed to insert again before the search starts.
				switchContentTitle(TITLE_RESULT);

				mSiManager.insert(info);
				
				searchStart(mSearchIndex, info.getKeyword());
			}
		});
	}

	/**
	 * Empties both the backing list and the adapter for the mode. Both store modes share the store
	 * list, and any other value does nothing.
	 */
	private void clearResult(int index) {
		if (index == SEARCH_WINE) {
			mWineEntities.clear();
			mWineApdater.clear();
		} else if (index == SEARCH_STORE||index == SEARCH_STORE_CODE) {
			mStoreEntities.clear();
			mStoreAdapter.clear();
		}
	}

	private void initSearchView() {
		mSearchEdit = (EditText) findViewById(R.id.editText_search);
		mClearButton = (ImageView) findViewById(R.id.button_clear);
		mSearchButton = (TextView) findViewById(R.id.button_search);
		// Wine mode gets the wine hint, and both store modes share the store hint.
		mSearchEdit.setHint(mSearchIndex == SEARCH_WINE ? R.string.search_wine_hint : R.string.search_store_hint);

		mSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while the field has text; it starts hidden
				// below because the field starts empty.
				if (EmptyUtils.isEmpty(s.toString())) {
					mClearButton.setVisibility(View.GONE);
				} else {
					mClearButton.setVisibility(View.VISIBLE);
				}
			}
		});

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == mSearchButton) {
					String name = mSearchEdit.getText().toString();
					// Blank input is ignored, so nothing is recorded or searched.
					if(!EmptyUtils.isEmpty(name)){
						mSiManager.insert(new SearchHistoryInfo(name, mSearchIndex));
						switchContentTitle(TITLE_RESULT);
						searchStart(mSearchIndex, name);
					}
				} else if (v == mClearButton) {
					clearResult(mSearchIndex);
					// Emptying the field also fires the watcher above, which hides the clear
					// button.
					mSearchEdit.setText("");
					switchContentTitle(TITLE_HISTORY);
				}
			}
		};
		mClearButton.setOnClickListener(listener);
		mSearchButton.setOnClickListener(listener);
		mClearButton.setVisibility(View.GONE);

		// The voice dialog is built before the button that shows it.
		initVoiceDialog();
		initVoiceButton();
	}

	private void initRefreshView() {
		mListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mListView.setShowIndicator(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Wine rows open details with the brand id and the entity, and store rows pass the
				// store id parsed to int. In store-code mode the picked store is written to
				// WineCodeCreateActivity's static field and this screen closes.
				if (mSearchIndex == SEARCH_WINE) {
					Intent intent = new Intent(SearchActivity.this, WineDetailActivity.class);
					intent.putExtra("brand_id_key",
							mWineApdater.getItem(position - 1).brandId);
					intent.putExtra("brand_entity_key", (Serializable) mWineApdater.getItem(position - 1));
					startActivity(intent);
				} else if (mSearchIndex == SEARCH_STORE) {
					StoreEntity entity = mStoreAdapter.getItem(position - 1);
					Intent intent = new Intent(SearchActivity.this, StoreDetailActivity.class);
					intent.putExtra("store_id_key", ParseUtil.parseInt(entity.storeId));
					intent.putExtra("store_entity_key", entity);
					startActivity(intent);
				}
				else if (mSearchIndex == SEARCH_STORE_CODE) {
					WineCodeCreateActivity.mStoreEntity = mStoreAdapter.getItem(position - 1);
					SearchActivity.this.finish();
				}
			}
		});

		mWineEntities = new ArrayList<BrandInfoAppEntity>();
		mStoreEntities = new ArrayList<StoreEntity>();
		mWineApdater = new WinesApdater(this, R.layout.wines_list_item, mWineEntities);
		mStoreAdapter = new BrandStoreListAdapter(this, R.layout.store_list_item, mStoreEntities);

		// Only the adapter for the current mode is attached, wrapped in a swing-in animation on
		// SDK 11 and later.
		if (mSearchIndex == SEARCH_WINE) {
			if (RallemexUtils.hasSDK11()) {
				mListAdapter = new SwingRightInAnimationAdapter(mWineApdater);
				mListAdapter.setAbsListView(mListView.getRefreshableView());
				mListView.setAdapter(mListAdapter);
			} else {
				mListView.setAdapter(mWineApdater);
			}
		} else if (mSearchIndex==SEARCH_STORE||mSearchIndex==SEARCH_STORE_CODE) {
			if (RallemexUtils.hasSDK11()) {
				mListAdapter = new SwingRightInAnimationAdapter(mStoreAdapter);
				mListAdapter.setAbsListView(mListView.getRefreshableView());
				mListView.setAdapter(mListAdapter);
			} else {
				mListView.setAdapter(mStoreAdapter);
			}
			Intent intent = getIntent();
			// The extra keys differ in case, longitude_key and latitude_KEY, so senders must use
			// exactly these keys; a missing extra gives 0. LatLng takes latitude first.
			double longitude = intent.getDoubleExtra("longitude_key", 0);
			double latitude = intent.getDoubleExtra("latitude_KEY", 0);
			mLocationData = new LatLng(latitude, longitude);
			mStoreAdapter.setLocationData(mLocationData);
		}
	}

	@Override
	protected void onDestroy() {
		// The voice dialog is dismissed before the activity is torn down, so its window does not
		// outlive the activity.
		if (mVoiceDialog != null) {
			mVoiceDialog.dismiss();
		}
		super.onDestroy();
	}

	private void initVoiceDialog() {
		// Settings for the speech-recognition dialog: two key entries, a numeric prop and a theme
		// value, and the Simplified Chinese Mandarin language tag.
		Bundle params = new Bundle();
		params.putString("open_api_key", "YOUR_BAIDU_API_KEY");
		params.putString("open_secret_key", "YOUR_BAIDU_SECRET_KEY");
		params.putInt("prop", 10005);
		params.putString("language", "cmn-Hans-CN");
		params.putInt("BaiduASRDigitalDialog_theme", 16777218);

		mVoiceDialog = new BaiduASRDigitalDialog(this, params);
		mVoiceDialog.setDialogRecognitionListener(new DialogRecognitionListener() {
			@Override
			public void onResults(Bundle results) {
				// Null results or an empty recognition list are ignored. Otherwise the first
				// candidate is handled like typed text: it is put in the field, recorded in
				// history and sent to searchStart.
				ArrayList<String> rs = null;
				if (results != null) {
					rs = results.getStringArrayList("results_recognition");
				}

				if (!EmptyUtils.isEmpty(rs)) {
					Logger.getLogger().d("voice results:" + results);
					mSearchEdit.setText(rs.get(0));
					RallemexUtils.moveEditCursor(mSearchEdit);
					
					switchContentTitle(TITLE_RESULT);

					mSiManager.insert(new SearchHistoryInfo(rs.get(0), mSearchIndex));
					searchStart(mSearchIndex, rs.get(0));
				}
			}
		});
	}

	private void initVoiceButton() {
		mVoiceButton = (Button) findViewById(R.id.button_voice);
		mVoiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard, then dismisses and shows the dialog, so a tap while it
				// is already open reopens it.
				SystemUtils.showSoftInput(SearchActivity.this, mVoiceButton, false);
				if (mVoiceDialog != null) {
					mVoiceDialog.dismiss();
				}
				mVoiceDialog.show();
			}
		});
	}

	/**
	 * Asynchronous keyword search with the default sort. onStart shows the loading view. A
	 * non-empty result replaces the list, an empty one hands off to startSearchMoodsWine, and a
	 * failure shows the server message as a toast.
	 */
	private void startSearchWine(final String name) {
		BrandInfoAppReq request = new BrandInfoAppReq(mPageNo, mPageSize, name, GatewayEnum.WineSortType.DEFAULT.string());
		Logger.getLogger().d("BrandInfoAppReq request:" + request);
		BrandInfoForApp message = new BrandInfoForApp(request, new OnGatewayListener<BrandInfoAppRsp>() {
			@Override
			public void onStart() {
				Logger.getLogger().d("BrandInfoForApp start");
				showLoadingView(R.string.please_wait);
			}

			@Override
			public void onSuccess(BrandInfoAppRsp result) {
				Logger.getLogger().d("BrandInfoForApp success. result:" + result);
				hideLoadingView();
				
				// The loading view is hidden before the fallback starts, and the fallback's
				// onStart does not show it again.
				if (EmptyUtils.isEmpty(result.data)) {
					startSearchMoodsWine(name);
				}else{
					mWineEntities.clear();
					mWineApdater.clear();
					mWineEntities.addAll(result.data);
					mWineApdater.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("BrandInfoForApp failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				hideLoadingView();
				ToastUtils.show(SearchActivity.this, errorMsg);
			}
		});
		message.commit();
	}
	
	private void startSearchMoodsWine(final String name) {
		// Fallback request: page 1, six items, empty keyword, MOODS_UP sort. It lists the first
		// six wines in that order whatever name was typed.
		BrandInfoAppReq request = new BrandInfoAppReq(1, 6, "", GatewayEnum.WineSortType.MOODS_UP.string());
		Logger.getLogger().d("BrandInfoAppReq request:" + request);
		BrandInfoForApp message = new BrandInfoForApp(request, new OnGatewayListener<BrandInfoAppRsp>() {
			@Override
			public void onStart() {
				Logger.getLogger().d("BrandInfoForApp start");
			}

			@Override
			public void onSuccess(BrandInfoAppRsp result) {
				Logger.getLogger().d("BrandInfoForApp success. result:" + result);
				hideLoadingView();
				
				// Only when the fallback is empty as well does the no-data panel appear, with both
				// the toast and the panel text set to error_search_empty.
				if (EmptyUtils.isEmpty(result.data)) {
					ToastUtils.show(SearchActivity.this, R.string.error_search_empty);
					switchContentView(TITLE_DATA_NO);
					mSearchNoText.setText(getString(R.string.error_search_empty));
				}else{
					// The header text is replaced with search_wine_no, so the six fallback rows
					// are shown under that heading rather than the result title.
					mContentTitleText.setText(R.string.search_wine_no);
					mWineEntities.clear();
					mWineApdater.clear();
					mWineEntities.addAll(result.data);
					mWineApdater.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("BrandInfoForApp failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				hideLoadingView();
				ToastUtils.show(SearchActivity.this, errorMsg);
			}
		});
		message.commit();
	}

	/**
	 * Makes blocking gateway calls on a new thread and merges their rows. Near-store rows for the
	 * keyword replace the copy, and keyword query rows are appended after them, so 3 near rows and
	 * 2 query rows give 5 rows with the near ones first.
	 */
	public void startSearchStore(final String name) {
		Logger.getLogger().d("QueryStore start");
		showLoadingView(R.string.please_wait);
		new Thread() {
			@Override
			public void run() {
				// The adapter's list changes only on the UI thread; the worker fills a copy.
				final List<StoreEntity> stores = new ArrayList<StoreEntity>(mStoreEntities);
				BrandNearStoreReq bmsRequest = new BrandNearStoreReq("", name, "", mPageNo, mPageSize,
						String.valueOf(mLocationData.longitude), String.valueOf(mLocationData.latitude));
				Logger.getLogger().d("BrandNearStoreReq request:" + bmsRequest);
				BrandNearStore bmsMessage = new BrandNearStore(bmsRequest, GatewayEnum.CallType.SYNC_CALL, null);
				bmsMessage.commit();
				BrandNearStoreRsp bmsResponse = bmsMessage.getResponse();
				// A failed code or empty data leaves the copy as it was instead of clearing it.
				if (MessageResult.isSuccess(bmsResponse.code) && !EmptyUtils.isEmpty(bmsResponse.data)) {
					stores.clear();
					stores.addAll(bmsResponse.data);
				}

				QueryStoreReq qsRequest = new QueryStoreReq(String.valueOf(mLocationData.longitude),
						String.valueOf(mLocationData.latitude), name, mPageNo, mPageSize);
				Logger.getLogger().d("QueryStoreReq request:" + qsRequest);
				QueryStore qsMessage = new QueryStore(qsRequest, GatewayEnum.CallType.SYNC_CALL, null);
				qsMessage.commit();
				QueryStoreRsp qsResponse = qsMessage.getResponse();
				if (MessageResult.isSuccess(qsResponse.code) && !EmptyUtils.isEmpty(qsResponse.data)) {
					stores.addAll(qsResponse.data);
				}
				// If both calls gave nothing, a third call asks for six nearby stores with no
				// keyword. The UI update then shows them under the search_store_no header, or
				// shows the no-data panel if that call is empty too.
				if (EmptyUtils.isEmpty(stores)) {
					QueryStoreReq _qsRequest = new QueryStoreReq(String.valueOf(mLocationData.longitude),
							String.valueOf(mLocationData.latitude), "", 1, 6);
					Logger.getLogger().d("QueryStoreReq request:" + _qsRequest);
					QueryStore _qsMessage = new QueryStore(_qsRequest, GatewayEnum.CallType.SYNC_CALL, null);
					_qsMessage.commit();
					QueryStoreRsp _qsResponse = _qsMessage.getResponse();
					if (MessageResult.isSuccess(_qsResponse.code) && !EmptyUtils.isEmpty(_qsResponse.data)) {
						stores.addAll(_qsResponse.data);
					}
					// Lists and views are touched only inside runOnUiThread, because this code
					// runs on the worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mStoreEntities.clear();
							mStoreEntities.addAll(stores);
							hideLoadingView();
							if (EmptyUtils.isEmpty(mStoreEntities)) {
								ToastUtils.show(SearchActivity.this, R.string.error_search_empty);
								switchContentView(TITLE_DATA_NO);
								mSearchNoText.setText(getString(R.string.error_search_empty));
							} else {
								mContentTitleText.setText(R.string.search_store_no);
								mStoreAdapter.notifyDataSetChanged();
							}
						}
					});
				} else {
					// Keyword path: the shown rows are replaced with the merged list and the
					// result header stays as it is.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mStoreEntities.clear();
							mStoreEntities.addAll(stores);
							hideLoadingView();
							mStoreAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		}.start();

	}
	
	/**
	 * Store-code variant: the near-store call carries brandId and puts the keyword in a different
	 * request field, and there is no separate keyword query call.
	 */
	public void startSearchStore(final String name,final String brandId) {
		Logger.getLogger().d("QueryStore start");
		showLoadingView(R.string.please_wait);
		new Thread() {
			@Override
			public void run() {
				// The adapter's list changes only on the UI thread; the worker fills a copy.
				final List<StoreEntity> stores = new ArrayList<StoreEntity>(mStoreEntities);
				BrandNearStoreReq bmsRequest = new BrandNearStoreReq(brandId, "", name, mPageNo, mPageSize,
						String.valueOf(mLocationData.longitude), String.valueOf(mLocationData.latitude));
				Logger.getLogger().d("BrandNearStoreReq request:" + bmsRequest);
				BrandNearStore bmsMessage = new BrandNearStore(bmsRequest, GatewayEnum.CallType.SYNC_CALL, null);
				bmsMessage.commit();
				BrandNearStoreRsp bmsResponse = bmsMessage.getResponse();
				if (MessageResult.isSuccess(bmsResponse.code) && !EmptyUtils.isEmpty(bmsResponse.data)) {
					stores.clear();
					stores.addAll(bmsResponse.data);
				}
				// When the keyword finds nothing, the same brand query is repeated without the
				// keyword and with the same page size, and its rows replace the copy.
				if (EmptyUtils.isEmpty(stores)) {
					BrandNearStoreReq bmsRequest2 = new BrandNearStoreReq(brandId, "", "", mPageNo, mPageSize,
							String.valueOf(mLocationData.longitude), String.valueOf(mLocationData.latitude));
					Logger.getLogger().d("BrandNearStoreReq request:" + bmsRequest2);
					BrandNearStore bmsMessage2 = new BrandNearStore(bmsRequest2, GatewayEnum.CallType.SYNC_CALL, null);
					bmsMessage2.commit();
					BrandNearStoreRsp bmsResponse2 = bmsMessage2.getResponse();
					if (MessageResult.isSuccess(bmsResponse2.code) && !EmptyUtils.isEmpty(bmsResponse2.data)) {
						stores.clear();
						stores.addAll(bmsResponse2.data);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mStoreEntities.clear();
							mStoreEntities.addAll(stores);
							hideLoadingView();
							// Same outcome as the plain store search: the no-data panel if the
							// list is still empty, otherwise the search_store_no header over the
							// rows.
							if (EmptyUtils.isEmpty(mStoreEntities)) {
								ToastUtils.show(SearchActivity.this, R.string.error_search_empty);
								switchContentView(TITLE_DATA_NO);
								mSearchNoText.setText(getString(R.string.error_search_empty));
							} else {
								mContentTitleText.setText(R.string.search_store_no);
								mStoreAdapter.notifyDataSetChanged();
							}
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mStoreEntities.clear();
							mStoreEntities.addAll(stores);
							hideLoadingView();
							mStoreAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		}.start();

	}

	/**
	 * The back key is handled on ACTION_DOWN just like the back text: finish with the fade-out
	 * animation and consume the event. Every other event, including the back key's ACTION_UP, goes
	 * to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish(false);
			ActivityAnimator.FadeOutNoChangeOutAnimation(this);
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}
}
