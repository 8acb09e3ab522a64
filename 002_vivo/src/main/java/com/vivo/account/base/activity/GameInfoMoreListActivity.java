/*
 * Screen that lists strategy entries for this app and lets the user search them. onCreate wires
 * the views and builds an HJDataUtil that carries this app's label and package name. It passes
 * that HJDataUtil to InfoMoreListHelper and asks for the full list; the footer list gets
 * MoreDataLoadCallback as its load-data listener. A search resets paging and requests page 1.
 * Results come back through the RequestListItemListener callbacks, which update the items list and
 * post Runnables to a main-thread Handler for view changes. The category, tag and reload views
 * swap visibility with the result list, and Back uses that state.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huanju.data.content.raw.info.HjInfoListItem;
import com.vivo.account.base.Utils.FooterListView;
import com.vivo.account.base.Utils.HJDataUtil;
import com.vivo.account.base.Utils.HJDataUtil.RequestListItemListener;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.adapter.HjStrategyListAdapter;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.List;

public class GameInfoMoreListActivity extends Activity implements TextWatcher, OnClickListener,
		RequestListItemListener {
	
	public static final String GAME_INFO_TYPE_KEY = "game_info_type";
	public static final String GAME_INFO_HJ_STRATEGY_FILTER_KEY = "game_info_hj_strategy_filter_key";
	public static final String GAME_DEATIL_KEY = "game_detail";
	public static final String GAME_INFO_DETAIL_KEY = "game_info_detail";
	
	private String filterKey = null;
	int gameInfoType;
	
	private Button rightButton;
	private ImageView closeButton;
	private TextView searchButton;
	private EditText searchInput;
	
	/** 自定义listview*/
	FooterListView footerListView;
	/** 数据的适配器*/
	HjStrategyListAdapter adapter;
	
	View categoryView;
	/**
	 * Raw list given to the adapter in onCreate. onSuccess either appends to it or points the
	 * field at the returned list, and a new search clears it.
	 */
	ArrayList items = new ArrayList();

	int type = 0;
	View tagLayout;
	Context context = this;
	TextView reloadButton;
	/**
	 * Last page requested: onLoadDatamore stores the number it asked for here, so a search that
	 * resets this to 0 asks for page 1.
	 */
	int page = 0;
	private Handler handler;
	private String keyword = "";

	private HJDataUtil dataUtil;
	InfoMoreListHelper helper;

	boolean loadingMore = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(
				MResource.getIdByName(getApplication(), "color", "transparent"));
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"game_info_more_list_layout"));
		searchButton = (TextView) findViewById(
				MResource.getIdByName(getApplication(), "id", "info_search_btn"));
		searchButton.setOnClickListener(this);
		searchInput = ((EditText) findViewById(MResource.getIdByName(getApplication(), "id", "info_search_input")));
		searchInput.addTextChangedListener(this);
		closeButton = ((ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "close_btn")));
		closeButton.setOnClickListener(this);

		// 自定义的ListView
		footerListView = (FooterListView) findViewById(MResource.getIdByName(getApplication(), "id", 
				"search_result_list_view"));
		
		footerListView.setNeedFooterView(true);
		rightButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id",
				"titleRightBtn"));
		rightButton.setOnClickListener(new ClosePageClickListener(this));
		// The adapter is built over the items instance that exists at this moment.
		adapter = new HjStrategyListAdapter(context, items);
		
		footerListView.setAdapter(adapter);
		footerListView.setLoadDataListener(new MoreDataLoadCallback(this));
		// itemClickListener is a field initializer, so it is already set when onCreate runs.
		footerListView.setOnItemClickListener(itemClickListener);
		
		helper = new InfoMoreListHelper(this);
		
		this.categoryView = findViewById(MResource.getIdByName(getApplication(), "id", "info_category"));
		reloadButton = ((TextView) findViewById(MResource.getIdByName(getApplication(),"id", "reload_btn")));
		this.reloadButton.setOnClickListener(new RetryLoadClickListener(this));
		tagLayout = findViewById(MResource.getIdByName(getApplication(), "id", "tv_TAG_layout"));
		
		helper.initView(tagLayout, reloadButton, categoryView);
		Intent localIntent = getIntent();
		localIntent.getIntExtra(GAME_INFO_TYPE_KEY, -1);
		filterKey = localIntent.getStringExtra(GAME_INFO_HJ_STRATEGY_FILTER_KEY);
		// Fixed request type for the helper's full-list request below.
		type = 3;
		handler = new Handler();
		filterKey = localIntent.getStringExtra("game_info_hj_strategy_filter_key");

		// Results come back to this activity's callbacks, and the helper gets this app's label and
		// package name before the InfoMoreListHelper receives it.
		dataUtil = new HJDataUtil(this);
		dataUtil.setmListItemListener(this);
		dataUtil.setmGameName(getApplicationName());
		dataUtil.setmPackageName(getPackageName());

		helper.setParams(dataUtil, filterKey);

		helper.requestAllStraegty(type);
	}
	
	/**
	 * Looks up the label of this app's own package through the PackageManager and casts the
	 * returned CharSequence to String.
	 */
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(),0);
		} catch (NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName =(String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}
	
	@Override
	public void onClick(View view) {
		// A blank or whitespace-only box falls back to the last keyword, so keyword keeps the
		// previous search instead of becoming empty.
		String keywordString = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keywordString)) {
			keywordString = keyword;
		}
		keyword = keywordString;
		if (view == closeButton) {
			// Clearing the text fires afterTextChanged, which hides this clear button and disables
			// the search button.
			searchInput.setText(null);
		} else {
			if (view == searchButton) {
				String keywordString2 = searchInput.getText().toString().trim();
				if (!TextUtils.isEmpty(keywordString2)) {
					// Connection type 0 only shows a toast; the search below still runs.
					if (NetworkUtilities.getConnectionType(context) == 0) {
						Toast.makeText(context, "无法连接网络,请检查网络或稍后重试", Toast.LENGTH_LONG).show();
					}
					// Starts a new search. It drops old results, hides the tag, category and
					// reload views, and resets paging to 0 so onLoadDatamore requests page 1.
					items.clear();
					keyword = keywordString2;
					tagLayout.setVisibility(View.GONE);
					categoryView.setVisibility(View.GONE);
					reloadButton.setVisibility(View.GONE);
					page = 0;
					onLoadDatamore(page);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While results or the no-results message are showing, Back returns to the tag and
		// category views and hides the list. Otherwise the default Back handling runs.
		if ((footerListView.getVisibility() == View.VISIBLE) || ((reloadButton.getVisibility() == View.VISIBLE) && (reloadButton
						.getText().equals("搜索不到你要的攻略")))) {
			tagLayout.setVisibility(View.VISIBLE);
			categoryView.setVisibility(View.VISIBLE);
			footerListView.setVisibility(View.GONE);
			reloadButton.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Takes the page already loaded and requests the next one. For example, with 2 loaded, page 3
	 * is requested with type 5 and stored in this.page. A blank box reuses the previous keyword,
	 * so later pages continue the same search.
	 */
	public void onLoadDatamore(int page) {
		String KeyWord = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(KeyWord)) {
			KeyWord = this.keyword;
		}
		page += 1;
		this.page = page;
		keyword = KeyWord;
		dataUtil.requestSearchStrategy(5, page, KeyWord);
	}

	public void onEmpty(int objtype) {
		// Both failure callbacks post Runnables to the Handler made in onCreate on the main
		// thread, so their view work runs there whatever thread delivers the result.
		handler.post(new ShowEmptyResultRunnable(this));
	}

	public void onFailed(int objtype) {
		handler.post(new NoOpRunnable(this));
	}

	public void onSuccess(int objtype, boolean hasMore, Object obj,
			List category) {
		// obj must be an ArrayList, or this cast throws ClassCastException.
		List<HjInfoListItem> mdataList = (ArrayList) obj;
		Log.i("VivoGame.GameInfoMoreActivity", "infoListonSuccess" + mdataList);
		// Appends when a load-more is flagged and clears the flag; otherwise the field is pointed
		// at the returned list.
		if (loadingMore) {
			loadingMore = false;
			items.addAll(mdataList);
		} else {
			items = (ArrayList<HjInfoListItem>)mdataList;
		}
		handler.post(new ShowListResultRunnable(this));
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// An empty box hides the clear button and disables search; any character shows the button
		// and enables search.
		boolean enabled = s.length() > 0;
		closeButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
		searchButton.setEnabled(enabled);
	}
	
	private OnItemClickListener itemClickListener = new GameInfoItemClickListener(
			this);
}
