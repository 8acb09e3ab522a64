/*
 * Shows a list of game strategies with keyword search on top of a category and tag view. onCreate
 * wires the views and builds an HJDataUtil with this activity as its listener and the app label
 * and package name as parameters, then hands it to InfoMoreListHelper, which makes the first
 * request with type 3. The search button and the list footer both go through onLoadDatamore, which
 * asks HJDataUtil for the next page of search results. Results come back through onSuccess,
 * onEmpty and onFailed, which post the UI work to the handler. The fields results, keyword,
 * pageIndex and appendPending are shared between these steps.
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

import com.vivo.account.base.Utils.FooterListView;
import com.vivo.account.base.Utils.HJDataUtil;
import com.vivo.account.base.Utils.HJDataUtil.RequestListItemListener;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.adapter.HjStrategyListAdapter;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.List;

public class GameInfoMoreListActivity extends Activity implements TextWatcher,
		OnClickListener, RequestListItemListener{
	public static final String GAME_INFO_TYPE_KEY = "game_info_type";

	public static final String GAME_INFO_DETAIL_KEY = "game_info_detail";
	public static final String GAME_DEATIL_KEY="game_detail";
	public static final String GAME_INFO_HJ_STRATEGY_FILTER_KEY = "game_info_hj_strategy_filter_key";
	
	/**
	 * Backs the adapter; onSuccess either appends to this list or replaces the reference with the
	 * new data.
	 */
	ArrayList results = new ArrayList();

	HjStrategyListAdapter adapter;

	FooterListView listView;

	private String keyword = "";

	private EditText searchInput;

	private TextView searchButton;

	private ImageView clearButton;

	private Button titleRightButton;

	TextView reloadButton;

	/**
	 * Set to 3 in onCreate and passed to InfoMoreListHelper for the first request.
	 */
	int requestType = 0;
	
	View infoCategoryView ;
	View tagLayout;

	/**
	 * Last page number requested. A search resets it to 0, and onLoadDatamore increments before
	 * requesting, so the first search asks for page 1.
	 */
	int pageIndex = 0;
	int lastInfoType = 0;
	Context context = this;

	InfoMoreListHelper infoMoreListHelper;

	/**
	 * When true, the next successful result is appended instead of replacing the list. It is
	 * cleared on both success and failure.
	 */
	boolean appendPending = false;

	int itemPosition;

	/**
	 * Comes from the intent extra and is null when the caller did not supply it.
	 */
	private String filterKey = null;
	private HJDataUtil dataUtil;
	private Handler handler;
	
	private OnItemClickListener itemClickListener = new GameInfoItemClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow()
				.setBackgroundDrawableResource(
						MResource.getIdByName(getApplication(), "color",
								"transparent"));

		setContentView(MResource.getIdByName(getApplication(), "layout",
				"game_info_more_list_layout"));

		
		searchButton = (TextView)findViewById(MResource.getIdByName(getApplication(),
				"id", "info_search_btn"));
		searchButton.setOnClickListener(this);
		
		searchInput = (EditText)findViewById(MResource.getIdByName(getApplication(),
				"id", "info_search_input"));
		searchInput.addTextChangedListener(this);
		
		clearButton = (ImageView)findViewById(MResource.getIdByName(getApplication(),
				"id", "close_btn"));

		clearButton.setOnClickListener(this);

		listView = (FooterListView)findViewById(MResource.getIdByName(getApplication(),
				"id", "search_result_list_view"));

		listView.setNeedFooterView(false);
		titleRightButton = (Button)findViewById(MResource.getIdByName(getApplication(),
				"id", "titleRightBtn"));
		titleRightButton.setOnClickListener(new ClosePageClickListener(this));


		adapter = new HjStrategyListAdapter(context,
				results);
		listView.setAdapter(adapter);
		listView.setLoadDataListener(new GameInfoFooterLoader(this));
		listView.setOnItemClickListener(itemClickListener);
		

		infoMoreListHelper = new InfoMoreListHelper(this);
		
		
		infoCategoryView=findViewById(MResource.getIdByName(getApplication(),
				"id", "info_category"));
		
		reloadButton = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "reload_btn"));
		reloadButton.setOnClickListener(new RetryLoadClickListener(this));
		tagLayout=findViewById(MResource.getIdByName(getApplication(),
				"id", "tv_TAG_layout"));
		
		infoMoreListHelper.initView(tagLayout,reloadButton , infoCategoryView);

		
		Intent intent=getIntent();
		intent.getIntExtra(GAME_INFO_TYPE_KEY, -1);
		
		filterKey = intent
				.getStringExtra(GAME_INFO_HJ_STRATEGY_FILTER_KEY);
		requestType = 3;

		// Created in onCreate, so runnables posted from the data callbacks run on the thread that
		// built the activity's views.
		handler=new Handler();
	
		filterKey = intent.getStringExtra(GAME_INFO_HJ_STRATEGY_FILTER_KEY);
		
		// The listener is registered before InfoMoreListHelper issues its request, so the first
		// response reaches onSuccess, onEmpty or onFailed.
		dataUtil=new HJDataUtil(this);
		dataUtil.setmListItemListener(this);
		dataUtil.setmGameName(getApplicationName());
		dataUtil.setmPackageName(getPackageName());
		
		infoMoreListHelper.setParams(dataUtil,filterKey);
		infoMoreListHelper.requestAllStraegty(requestType);

	}

	/**
	 * Reads this package's own ApplicationInfo and returns its label as a String. The label is
	 * given to HJDataUtil as the game name.
	 */
	public String getApplicationName() {  
		PackageManager packageManager = null;  
		ApplicationInfo applicationInfo = null;  
		try {    
			packageManager = getApplicationContext().getPackageManager();    
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);  
		} catch (NameNotFoundException e) {    
			applicationInfo = null;  
		}    
		String applicationName =    
				(String) packageManager.getApplicationLabel(applicationInfo);  
		return applicationName;
	}  
	

	@Override
	public void onClick(View view) {
		// Before any button is handled, keyword takes the trimmed input, or keeps its previous
		// value when the input is blank.
		String keywordTemp = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keywordTemp)) {
			keywordTemp = keyword;
		}

		keyword = keywordTemp;

		if (view == clearButton) {
			// Clearing the text fires afterTextChanged, which hides this button and disables
			// search.
			searchInput.setText(null);
			return;
		}

		if (view == searchButton) {
			keywordTemp = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(keywordTemp))
				return;
			// The toast only warns; the search below still runs without a connection.
			if(NetworkUtilities.getConnectionType(context)==0){
				Toast.makeText(context, "无法连接网络,请检查网络或稍后重试", Toast.LENGTH_LONG).show();
			}
			results.clear();
			keyword = keywordTemp;
			tagLayout.setVisibility(View.GONE);
			infoCategoryView.setVisibility(View.GONE);
			reloadButton.setVisibility(View.GONE);
			// Example: the input "  boss " becomes "boss", pageIndex is reset to 0, and
			// onLoadDatamore(0) requests page 1.
			pageIndex = 0;
			onLoadDatamore(pageIndex);
		}
	}
	
	@Override
	public void onBackPressed() {
		// While results, or the no-result message on the reload button, are showing, back returns
		// to the tag and category views instead of leaving the activity.
		if(listView.getVisibility() == View.VISIBLE
				|| (reloadButton.getVisibility() == View.VISIBLE && 
				reloadButton.getText().equals("搜索不到你要的攻略"))){
			tagLayout.setVisibility(View.VISIBLE);
			infoCategoryView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			reloadButton.setVisibility(View.GONE);
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * position is the last page loaded. For example, position 2 requests page 3 and stores 3 in
	 * pageIndex. A blank input falls back to the stored keyword, so paging continues after the box
	 * is cleared.
	 */
	public void onLoadDatamore(int position) {
		String keywordTemp = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keywordTemp)) {
			keywordTemp = keyword;
		}
		position++;
		pageIndex = position;
		keyword = keywordTemp;
		dataUtil.requestSearchStrategy(5, position, keywordTemp);
	}

	@Override
	public void onEmpty(int type) {
		handler.post(new GameInfoEmptyStateUpdater(this));
	}

	@Override
	public void onFailed(int type) {
		// Resetting appendPending here means the next success replaces the list rather than
		// appending to it.
		appendPending = false;
		handler.post(new NoOpRunnable(this));
	}

	@Override
	public void onSuccess(int type, boolean hasMore, Object newData,
			List otherData) {
		// newData is expected to be an ArrayList of list items.
		ArrayList result = (ArrayList) newData;
		Log.i("VivoGame.GameInfoMoreActivity", "infoListonSuccess" + result);
		if (appendPending) {
			appendPending = false;
			results.addAll(result);
		} else {
			results = result;
		}
		handler.post(new GameInfoRefreshTask(this, hasMore));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Despite its name, this is true when the input has text; only then is the clear button
		// shown and search enabled.
		boolean inputEmpty = s.length() > 0;
		clearButton.setVisibility(inputEmpty ? View.VISIBLE : View.GONE);
		searchButton.setEnabled(inputEmpty);

	}

}
