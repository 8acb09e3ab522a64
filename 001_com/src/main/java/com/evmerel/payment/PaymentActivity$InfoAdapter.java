package com.evmerel.payment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.payment.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentActivity$InfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items = new ArrayList();

    public PaymentActivity$InfoAdapter(PaymentActivity paymentactivity, Context ctx, ArrayList info) {
    	this.activity = paymentactivity;
        context = ctx;
        items = info;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        Log.d("PaymentActivity", (new StringBuilder("getItem=")).append(items.get(position)).append(",position=").append(position).toString());
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder ivh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(activity.getApplication(), "bbk_select_item"), null);
            ivh = new ItemViewHolder(this);
            ivh.itemText = (TextView) convertView.findViewById(ResourceUtil.getId(activity.getApplication(), "ItemText"));
            ivh.itemImage = (ImageView) convertView.findViewById(ResourceUtil.getId(activity.getApplication(), "ItemImage"));
            ivh.background = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(activity.getApplication(), "BackgroundId"));
            convertView.setTag(ivh);
        } else {
            ivh = (ItemViewHolder) convertView.getTag();
        }
        if (((HashMap) items.get(position)).get("ItemImage") != null) {
            ivh.itemText.setText((new StringBuilder()).append(((HashMap) items.get(position)).get("ItemText")).toString());
            ivh.itemImage.setImageResource(Integer.valueOf((new StringBuilder()).append(((HashMap) items.get(position)).get("ItemImage")).toString()).intValue());
            ivh.background.setEnabled(true);
        } else {
            ivh.background.setEnabled(false);
            ivh.itemImage.setImageDrawable(null);
            ivh.itemText.setText("");
        }
        ivh.background.setBackgroundResource(activity.getItemBackgroundId(position));
        return convertView;
    }
    
    private PaymentActivity activity;
}
