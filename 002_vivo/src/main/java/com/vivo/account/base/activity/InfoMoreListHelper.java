/*
 * Drives a strip of category tags and one list fragment per tag. HJDataUtil reports results
 * through the RequestListItemListener callbacks, and only id or page 2 is acted on. Each result is
 * posted to a Handler made in the constructor, so the follow-up runs on the creating thread. The
 * expected order is initView, setParams, then requestAllStraegty. After that showReceivedTags
 * builds the tag items and adapter and shows the "all" fragment, and onItemClick switches
 * fragments by tag key.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.HJDataUtil;
import com.vivo.account.base.Utils.HJDataUtil.RequestListItemListener;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoMoreListHelper implements OnItemClickListener, RequestListItemListener {
    /**
     * Every received tag, including the "all" item and tags later cut from the short strip; the
     * "more" item swaps the adapter to this full list.
     */
    ArrayList allTags;
    Object allTagData;
    Context context;
    /**
     * Fragment tag of the list now shown; it starts at the "all" key, so that tag is never
     * re-shown by a click.
     */
    String currentTag = "stregty_all_tag";
    private HJDataUtil dataUtil;
    private FragmentManager fragmentManager;
    private Handler handler;
    ArrayList gridViews;
    LinearLayout tagLayout;
    TextView tipText;
    CategoryAdapter tagAdapter;
    View contentView;
    CategoryItem selectedTag;
    /**
     * Keeps the first positive gameId passed to requestAllStraegty.
     */
    int strategyId;
    VivoProgressDialog loadingDialog;

    public void setLoadingState(int type) {
    }

    @Override
    public void onEmpty(int id) {
        // Only id 2 is handled, matching the page checked in onSuccess.
        if (id == 2) {
            this.handler.post(new DismissDialogRunnable(this));
        }
    }

    @Override
    public void onFailed(int id) {
        if (id == 2) {
            this.handler.post(new NetworkErrorRunnable(this));
        }
    }

    @Override
    public void onSuccess(int page, boolean hasNext, Object data, List list) {
        Log.i("VivoGame.InfoMoreListHelper", "onSuccess" + page + "hasMore" + hasNext + "tags" + list);
        if (page == 2) {
            this.handler.post(new UpdateCategoryRunnable(this, hasNext, data, list));
        }
    }

    public InfoMoreListHelper(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so the helper must be created
        // on a thread that has one, such as the main thread.
        this.handler = new Handler();
    }

    public void initView(View rootView, TextView tipTextView, View contentLayout) {
        this.tipText = tipTextView;
        this.tipText.setClickable(true);
        this.tipText.setOnClickListener(new CategoryClickListener(this));
        this.tagLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(this.context, "id", "tv_TAG_layout"));
        rootView.findViewById(16908305);
        this.contentView = contentLayout;
    }

    public void setParams(HJDataUtil dataUtil, String entry) {
        this.dataUtil = dataUtil;
        // The key matches the one requestAllStraegty passes, so results of that request come back
        // to this helper.
        this.dataUtil.addmListItemListener("stregty_all_tag", this);
    }

    public void requestAllStraegty(int gameId) {
        // Later calls still request the given gameId but leave strategyId unchanged.
        if (this.strategyId <= 0) {
            this.strategyId = gameId;
        }
        this.dataUtil.requestHjStrategyList(gameId, 1, "stregty_all_tag");
        // The context is cast to Activity here and in showTagFragment, so the helper must be built
        // with an Activity.
        this.loadingDialog = new VivoProgressDialog(this.context, ((Activity) this.context).getString(MResource.getIdByName(this.context, "string", "vivo_loading_string")));
        this.loadingDialog.show();
    }

    final void showTagFragment(CategoryItem tag) {
        // The manager is fetched lazily and never from a finishing activity; if it stays null, the
        // whole method does nothing.
        if (this.fragmentManager == null) {
            if (!((Activity) this.context).isFinishing()) {
                this.fragmentManager = ((Activity) this.context).getFragmentManager();
            }
        }
        if (this.fragmentManager != null) {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            // The previously shown fragment is hidden rather than removed, so returning to its tag
            // reuses it.
            InfoMoreListFragment hidelistFragment = (InfoMoreListFragment) this.fragmentManager.findFragmentByTag(this.currentTag);
            if (hidelistFragment != null) {
                ft.hide(hidelistFragment);
            }
            Log.i("VivoGame.InfoMoreListHelper", "mPreFragTag" + this.currentTag + "data.key" + tag.tag + "data.tag" + tag.id + "fragment" + hidelistFragment);
            InfoMoreListFragment listFragment = (InfoMoreListFragment) this.fragmentManager.findFragmentByTag(tag.tag);
            View tagItem;
            LayoutParams layout;
            // This is the first visit to this tag. A grid of tags is inflated and, for the "all"
            // tag only, added to the tag layout. A new list fragment is added under the tag's key.
            if (listFragment == null) {
                listFragment = InfoMoreListFragment.newInstance();
                tagItem = LayoutInflater.from(this.context).inflate(MResource.getIdByName(this.context, "layout", "game_info_more_category_grid_layout"), null);
                ((GridView) tagItem).setAdapter(this.tagAdapter);
                ((GridView) tagItem).setOnItemClickListener(this);
                this.context.getResources();
                layout = new LayoutParams(-1, -2);
                layout.gravity = 17;
                if ("stregty_all_tag".equals(tag.tag)) {
                    this.tagLayout.addView(tagItem, layout);
                }
                listFragment.refreshData((ArrayList) this.allTagData);
                // The "all" tag gets only the shared data; each other tag also gets init with its
                // id, the package name and the app label.
                if (!"stregty_all_tag".equals(tag.id)) {
                    listFragment.init(this.context.getPackageName(), getApplicationName(), tag.id, "", true, this.dataUtil);
                }
                // Fragments are keyed by tag.tag, the key the lookup above searches for on later
                // visits.
                ft.add(16908305, listFragment, tag.tag);
            } else {
                if (listFragment.isDetached()) {
                    ft.attach(listFragment);
                }
                ft.show(listFragment);
            }
            // commit can throw, for example IllegalStateException once the activity's state is
            // saved; it is printed and the switch is dropped.
            try {
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the app label for this context's package through the application PackageManager.
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = this.context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Tags get keys "0", "1", … counted over non-empty strings only, so an empty entry neither
     * becomes an item nor uses a key. All kept tags go into allTags as well. With the "all" item
     * first, a strip over 8 items is cut to 7 and a "more" item is appended. For example, 10 tags
     * give 11 items, indexes 10 down to 7 are removed, and 8 remain. Exactly 8 items are left as
     * they are.
     */
    final void buildTagList(List<String> list, ArrayList<CategoryItem> categoryItems) {
        CategoryItem item;
        int i = 0;
        for (String tagStr : list) {
            if (!TextUtils.isEmpty(tagStr)) {
                item = new CategoryItem(this, (byte) 0);
                item.selected = false;
                item.tag = String.valueOf(i);
                item.id = tagStr;
                item.title = tagStr;
                categoryItems.add(item);
                this.allTags.add(item);
                i++;
            }
        }
        int size = categoryItems.size();
        if (size > 8) {
            for (i = size - 1; i > 6; i--) {
                categoryItems.remove(i);
            }
            item = new CategoryItem(this, (byte) 0);
            item.selected = false;
            item.tag = "more_stragety_tag";
            item.id = "more_stragety_tag";
            item.title = "更多...";
            categoryItems.add(item);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // position indexes the adapter's current items, which are the short strip or, after
        // "more", the full allTags list.
        this.selectedTag = (CategoryItem) this.tagAdapter.getItem(position);
        Log.i("VivoGame.InfoMoreListHelper", "data.key" + this.selectedTag.tag + "mPreFragTag" + this.currentTag);
        if (!this.selectedTag.tag.equals(this.currentTag)) {
            if ("more_stragety_tag".equals(this.selectedTag.tag)) {
                this.tagAdapter.setItems(this.allTags);
                Iterator it = this.gridViews.iterator();
                while (it.hasNext()) {
                    ((FrameLayout) it.next()).getLayoutParams().height = 50;
                }
            } else {
                this.strategyId = 4;
                // A connection type of 0 is the no-network case here. It shows a tappable retry
                // tip and hides the content and tag strip without switching fragments.
                if (NetworkUtilities.getConnectionType(this.context) == 0) {
                    this.tipText.setText("无法连接网络，请点击重试");
                    this.tipText.setBackground(null);
                    this.tipText.setVisibility(View.VISIBLE);
                    this.tipText.setClickable(true);
                    this.contentView.setVisibility(View.GONE);
                    this.tagLayout.setVisibility(View.GONE);
                } else {
                    showTagFragment(this.selectedTag);
                    this.currentTag = this.selectedTag.tag;
                }
                // The selection changes even when offline. The current tag changes only when its
                // fragment is shown.
                Iterator it2 = this.tagAdapter.getItems().iterator();
                while (it2.hasNext()) {
                    CategoryItem item = (CategoryItem) it2.next();
                    if (item.selected) {
                        item.selected = false;
                    }
                }
                this.selectedTag.selected = true;
                this.tagAdapter.notifyDataSetChanged();
            }
            Log.i("VivoGame.InfoMoreListHelper", "mPreFragTagonItemClick" + this.currentTag);
        }
    }

    static void setStrategyId(InfoMoreListHelper helper, int value) {
        helper.strategyId = 4;
    }

    // Prepends the "all" tag to the received tags, builds the adapter and shows the "all" fragment.
    static void showReceivedTags(InfoMoreListHelper helper, List list) {
        CategoryItem allItem = new CategoryItem(helper, (byte) 0);
        allItem.selected = true;
        allItem.tag = "stregty_all_tag";
        allItem.id = "stregty_all_tag";
        allItem.title = "全部";
        // allTags is created lazily here, and buildTagList relies on it being non-null.
        if (helper.allTags == null) {
            helper.allTags = new ArrayList();
        }
        helper.allTags.add(allItem);
        // A null or empty list leaves tagAdapter and gridViews as they were, and the "all"
        // fragment is still shown.
        if (list != null && !list.isEmpty()) {
            ArrayList<CategoryItem> items = new ArrayList<>();
            items.add(allItem);
            helper.buildTagList(list, items);
            helper.tagAdapter = new CategoryAdapter(helper, items);
            helper.gridViews = new ArrayList();
        }
        helper.showTagFragment(allItem);
    }
}
