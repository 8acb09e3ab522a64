package com.vivo.account.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;

import java.util.ArrayList;

/**
 * Grid adapter for category items, drawing each title with its selected state.
 */
final class CategoryAdapter extends BaseAdapter
{
  private ArrayList items;
  private InfoMoreListHelper helper;

  public CategoryAdapter(InfoMoreListHelper paramInfoMoreListHelper, ArrayList paramArrayList)
  {
    this.helper = paramInfoMoreListHelper;
    this.items = paramArrayList;
    // The loop reads each element but keeps nothing.
    for (int i = 0; i < paramArrayList.size(); i++)
      paramArrayList.get(i);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // The position is the id, so ids are not stable when the list changes.
    return paramInt;
  }

  public final ArrayList getItems()
  {
    // The live list is returned; changes to it show only after notifyDataSetChanged.
    return this.items;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CategoryItem localCategoryItem = (CategoryItem)getItem(paramInt);
    TextViewHolder localTextViewHolder;
    // Views are reused through the holder stored in the tag, so a recycled view must come from
    // this adapter.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.helper.context).inflate(MResource.getIdByName(this.helper.context, "layout", "game_info_more_category_grid_item"), paramViewGroup, false);
      localTextViewHolder = new TextViewHolder();
      localTextViewHolder.textView = ((TextView)paramView.findViewById(MResource.getIdByName(this.helper.context, "id", "category_item")));
      paramView.setTag(localTextViewHolder);
    }
    else
    {
      localTextViewHolder = (TextViewHolder)paramView.getTag();
    }
    localTextViewHolder.textView.setText(localCategoryItem.title);
    // Selected state is set on every bind so reused views do not keep a previous item's selection.
    localTextViewHolder.textView.setSelected(localCategoryItem.selected);
    return paramView;
  }

  public final void setItems(ArrayList paramArrayList)
  {
    // The list is replaced, not copied, and the grid is refreshed at once.
    this.items = paramArrayList;
    notifyDataSetChanged();
  }
}
