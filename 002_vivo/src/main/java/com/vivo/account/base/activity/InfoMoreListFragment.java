/*
 * Fragment showing a paged list of strategy items for one tag, a keyword or the whole game. init
 * supplies the package, game name, tag, keyword and a data helper. onCreateView builds the list
 * with a footer controller, creates its own HJDataUtil registered under strategyTag, and requests
 * page 1. request pages through HjDataClient directly, with ItemListRequestListener carrying a
 * message code for messageHandler; onSuccess posts UpdateListRunnable to a main-thread Handler for
 * type 2. refreshData() merges pendingItems, tags and hasMore into the views, and tapping an item
 * opens AccountAssistWebViewActivity with its id.
 */
package com.vivo.account.base.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.huanju.data.HjDataClient;
import com.huanju.data.content.raw.HjRequestFrom;
import com.huanju.data.content.raw.info.HjInfoListItem;
import com.vivo.account.base.Utils.FooterController;
import com.vivo.account.base.Utils.FooterListView;
import com.vivo.account.base.Utils.HJDataUtil;
import com.vivo.account.base.Utils.HJDataUtil.RequestListItemListener;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.adapter.HjStrategyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class InfoMoreListFragment extends Fragment implements
		OnItemClickListener, RequestListItemListener {

	public static final String TAG = "InfoMoreListFragment";

	private String gamePackage;
	private String gameName;

	/**
	 * Message codes. request takes one as successMessageWhat, and the footer tap passes 3, which
	 * is MESSAGE_DATA_READY.
	 */
	public static final int MESSAGE_DATA_EMPTY = 1;
	public static final int MESSAGE_REQUEST_FAILED = 2;
	public static final int MESSAGE_DATA_READY = 3;

	protected static final int MESSAGE_REFRESH_DATA_READY = 4;
	List<HjInfoListItem> items = new ArrayList<HjInfoListItem>();

	/**
	 * Batch read by refreshData(); it must be non-null there, since addAll(null) throws
	 * NullPointerException.
	 */
	List pendingItems;
	Context context;
	int page;
	boolean hasMore;
	FooterController footerController;
	View loadingView;
	TextView errorMsgView;
	private TextView tagText;
	View contentLayout;
	FooterListView listView;
	HjStrategyListAdapter adapter;
	
	String strategyTag = "stregty_all_tag";
	private boolean useStrategy = true;
	private String searchKeyword;
	ArrayList tags = new ArrayList();

	HJDataUtil dataUtil;
	private Handler postHandler;
	boolean pendingRefresh = false;
	Object cachedData;

	/**
	 * Created at construction, so getHandler can return it before the view exists.
	 */
	private Handler messageHandler = new InfoMoreListHandler(this);

	public static InfoMoreListFragment newInstance() {
		return new InfoMoreListFragment();
	}

	/**
	 * Call before the view is created, since onCreateView and request read these fields. The
	 * listener is registered on the helper passed in, and onCreateView later replaces dataUtil
	 * with a new instance and registers again there. A null dataUtil throws here.
	 */
	public void init(String pkgName, String gameName, String tag, String keyword,
			boolean useStrategy, HJDataUtil dataUtil) {
		this.gamePackage = pkgName;
		this.gameName = gameName;
		this.strategyTag = tag;
		this.searchKeyword = keyword;
		this.useStrategy = useStrategy;
		this.dataUtil = dataUtil;

		this.dataUtil.addmListItemListener(strategyTag, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Page numbering starts at 1 for the first request below.
		page = 1;
		View rootView = inflater.inflate(
				MResource.getIdByName(context, "layout", "common_listview"),
				container, false);
		tagText = (TextView) rootView.findViewById(MResource.getIdByName(
				context, "id", "tv_TAG"));
		loadingView = rootView.findViewById(MResource.getIdByName(context,
				"id", "loading_view"));
		contentLayout = rootView.findViewById(MResource.getIdByName(context,
				"id", "content_layout"));
		errorMsgView = (TextView) rootView.findViewById(MResource
				.getIdByName(context, "id", "error_msg_view"));

		listView = (FooterListView) rootView.findViewById(MResource
				.getIdByName(context, "id", "common_list"));
		listView.setNeedFooterView(true);
		listView.setLoadDataListener(new FragmentLoadMoreCallback(this));
		View lodeMoreView = inflater.inflate(
				MResource.getIdByName(context, "layout", "load_more"), listView,
				false);
		
		footerController = new FooterController(lodeMoreView, context);
		footerController.setHasMore();
		
		adapter = new HjStrategyListAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		errorMsgView.setOnClickListener(new RetryFragmentClickListener(this));
		// Copies any items kept from an earlier view into trimmed objects and shows them. On first
		// creation items is empty, so nothing is shown until data arrives.
		List newDatalist = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			HjInfoListItem item = items.get(i);
			HjInfoListItem trimmedItem = convertInfo(item);
			newDatalist.add(trimmedItem);
		}
		Log.i("InfoMoreListFragment", "onCreateViewonCreateView");
		if (newDatalist.size() > 0) {
			Log.i("InfoMoreListFragment",
					"infoList" + newDatalist + "infoList.size()"
							+ newDatalist.size());
			contentLayout.setVisibility(View.VISIBLE);
			adapter.setData(newDatalist);
			adapter.notifyDataSetChanged();
		}
		postHandler = new Handler();
		// Replaces the helper given to init with one bound to this activity.
		dataUtil = new HJDataUtil(getActivity());
		// 1、为攻略回调接口设置listener
		dataUtil.setmListItemListener(this);
		// 2、按tag添加监听
		dataUtil.addmListItemListener(strategyTag, this);
		dataUtil.setmPackageName(getActivity().getPackageName());
		dataUtil.setmGameName(getApplicationName());
		// 3、执行攻略的请求
		dataUtil.requestHjStrategyList(3, page, strategyTag);
		return rootView;
	}

	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getActivity().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(),0);
		} catch (NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName =(String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * Copies only title, ctime, id and vcnt; every other field of the new item keeps its default
	 * value.
	 */
	public HjInfoListItem convertInfo(HjInfoListItem item) {
		HjInfoListItem copy = new HjInfoListItem();
		copy.title = item.title;
		copy.ctime = item.ctime;
		copy.id = item.id;
		copy.vcnt = item.vcnt;
		return copy;
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * Requests the page after the given one, 10 items per page; for example, page 1 asks for page
	 * 2. With useStrategy, a non-null tag wins over the keyword, and with neither the whole game
	 * list is requested. Without useStrategy, the keyword search omits the package and game name.
	 * This method does not write currentPage back to page.
	 */
	public void request(int page, int successMessageWhat, HjRequestFrom from) {
		int currentPage = page + 1;
		
		Log.d(TAG, "%%%%%%requestNewsList%%%%%%%%");
		Log.d(TAG, String.valueOf(currentPage));
		
		ItemListRequestListener listener = new ItemListRequestListener(
				this, successMessageWhat);
		if (useStrategy) {
			Log.d("MyView", "Strategy :" + strategyTag + "----" + searchKeyword);
			if (strategyTag != null) {
				HjDataClient.getInstance(getActivity()).requestStrategyList(
						listener, gamePackage, gameName, strategyTag,
						10, currentPage ,from);
			} else if (searchKeyword != null) {
				HjDataClient.getInstance(getActivity()).searchStrategyList(
						listener, gamePackage, gameName, searchKeyword,
						10, currentPage , from);
			} else {
				HjDataClient.getInstance(getActivity()).requestStrategyList(
						listener, gamePackage, gameName,
						10, currentPage , from);
			}
		} else {
			HjDataClient.getInstance(context).searchStrategyList(listener,
					searchKeyword, 10,
					currentPage, from);
		}
	}

	/**
	 * Appends to items without notifying the adapter.
	 */
	public void refreshData(List newDatalist) {
		Log.i("InfoMoreListFragment",
				"refreshDatamdataList" + newDatalist);
		this.items.addAll(newDatalist);
	}

	public void showerror(int type) {
	}

	/**
	 * Tags [a, b] give "TAG: a b " with a trailing space. The footer follows hasMore, and the
	 * loading view is swapped for content only while content is not yet visible.
	 */
	public void refreshData() {
		items.addAll(pendingItems);
		StringBuffer tagLine = new StringBuffer();
		tagLine.append("TAG: ");
		for (String tag : (ArrayList<String>) this.tags) {
			tagLine = tagLine.append(tag + " ");
		}
		tagText.setText(tagLine.toString());
		if (this.hasMore) {
			footerController.setHasMore();
		} else {
			footerController.setNoMore();
		}
		if (contentLayout.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			errorMsgView.setVisibility(View.GONE);
		}
	}

	public Handler getHandler() {
		return messageHandler;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Header rows are subtracted, so an index at or past items.size() is the footer row. That
		// row requests the next page only in HAS_MORE; LOADING and NO_MORE ignore the tap.
		int index = position - listView.getHeaderViewsCount();
		if (index >= items.size()) {
			switch (footerController.getState()) {
			case HAS_MORE:
				footerController.setLoading();
				request(this.page, 3, HjRequestFrom.hj_gamedetial);
				break;
			case LOADING:
			case NO_MORE:
			}
			return;
		}
		String itemId = items.get(index).id;
		Intent intent = new Intent(context,
				AccountAssistWebViewActivity.class);
		// The detail screen gets the item id and a fixed tab label.
		intent.putExtra("ID", itemId);
		intent.putExtra("tab", "攻略");
		context.startActivity(intent);
	}

	public void onEmpty(int requestType) {
	}

	public void onFailed(int requestType) {
		// A failure clears pendingRefresh; an empty result changes nothing.
		pendingRefresh = false;
	}

	public void onSuccess(int requestType, boolean hasMoreData, Object listItems,
			List tagList) {
		Log.i("InfoMoreListFragment", "onSuccessobjtype" + requestType + "hasMore"
				+ hasMoreData);
		// Only request type 2 is handled, and other types are ignored. Its result is posted to the
		// Handler created in onCreateView, so the update runs on the main thread.
		if (requestType == 2) {
			this.postHandler.post(new UpdateListRunnable(this, hasMoreData,

					listItems));

		}
	}
}
