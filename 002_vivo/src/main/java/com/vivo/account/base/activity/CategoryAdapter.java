/*
 * Feeds a grid of category labels from a list whose entries getView casts to CategoryItem. Each
 * cell is inflated once from a layout looked up by name through MResource. The cell's text view is
 * cached in a TextViewHolder tag, so recycled cells skip findViewById. setItems swaps the list and
 * tells the grid to redraw.
 */
package com.vivo.account.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;

import java.util.ArrayList;

final class CategoryAdapter extends BaseAdapter
{
  private ArrayList items;
  private InfoMoreListHelper helper;

  public CategoryAdapter(InfoMoreListHelper helper, ArrayList items)
  {
    this.helper = helper;
    this.items = items;
    for (int i = 0; i < items.size(); i++)
      items.get(i);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    // The position doubles as the id, so an id follows the slot, not the item.
    return position;
  }

  public final ArrayList getItems()
  {
    // Hands back the adapter's own list field, not a copy.
    return this.items;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CategoryItem item = (CategoryItem)getItem(position);
    TextViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.helper.context).inflate(MResource.getIdByName(this.helper.context, "layout", "game_info_more_category_grid_item"), parent, false);
      holder = new TextViewHolder();
      holder.textView = ((TextView)convertView.findViewById(MResource.getIdByName(this.helper.context, "id", "category_item")));
      convertView.setTag(holder);
    }
    else
    {
      holder = (TextViewHolder)convertView.getTag();
    }
    holder.textView.setText(item.title);
    // Applied on every bind, so a recycled cell never keeps the previous item's selected look.
    holder.textView.setSelected(item.selected);
    return convertView;
  }

  public final void setItems(ArrayList items)
  {
    this.items = items;
    // Needed so the grid re-reads getCount and rebinds; swapping the list alone shows nothing.
    notifyDataSetChanged();
  }
}
