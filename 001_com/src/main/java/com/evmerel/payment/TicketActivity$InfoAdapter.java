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
import com.evmerel.payment.util.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the ticket row maps; rows are expected in able-then-unable order as built by
 * threadListFromJsonArray.
 */
public class TicketActivity$InfoAdapter extends BaseAdapter {
    private Context context;
    private TicketActivity activity;
    private ArrayList items = new ArrayList();

    public TicketActivity$InfoAdapter(TicketActivity ticketActivity, Context context, ArrayList mlstItem) {
        this.activity = ticketActivity;
        this.context = context;
        this.items = mlstItem;
        Log.d("TicketActivity", "InfoAdapter=" + mlstItem + ",mlstItem=" + items);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Unusable tickets are disabled so clicks on them never reach TicketItemClickListener. A
        // row without "isAble" throws here.
        if (((HashMap)items.get(position)).get("isAble").equals("0"))
            return false;
        else
            return super.isEnabled(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        Log.d("TicketActivity", "getView[" + position + "] convertView=" + convertView);
        // Views are inflated once per recycled row and their children cached in an InfoViewHolder
        // tag to avoid repeated lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(activity.getApplication(),
                    "bbk_ticket_item"), null);

            holder = new InfoViewHolder();

            holder.listLayout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_list_layout"));
            holder.stateValidLayout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_item_state_valid_layout"));
            holder.lineImage = (ImageView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_line_id"));
            holder.stateFlagImage = (ImageView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_state_flag_id"));
            holder.titleText = (TextView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "ticket_title"));
            holder.invalidIcon0 = (ImageView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_icon_invalid0"));
            holder.invalidIcon1 = (ImageView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_icon_invalid1"));
            holder.invalidIcon2 = (ImageView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "giftcertificate_icon_invalid2"));
            holder.contextText0 = (TextView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "ticket_context0"));
            holder.contextText1 = (TextView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "ticket_context1"));
            holder.contextText2 = (TextView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "ticket_context2"));
            holder.amountText = (TextView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "ticket_amount"));
            holder.statusText = (TextView)convertView.findViewById(ResourceUtil.getId(activity.getApplication(),
                    "ticket_status"));

            convertView.setTag(holder);
        } else
            holder = (InfoViewHolder)convertView.getTag();

        Log.d("TicketActivity", "getView mlstItem====" + ((HashMap)items.get(position)).get("isAble").equals("1"));
        if (((HashMap)items.get(position)).get("isAble").equals("1")) {
            // Only the first row shows the valid section header, which relies on able tickets
            // being listed first.
            if (position == 0) {
                holder.listLayout.setVisibility(View.VISIBLE);
                holder.lineImage.setVisibility(View.VISIBLE);
                Log.d("TicketActivity", "=========giftcertificate_list_layout====" + holder.listLayout.getVisibility());
                holder.lineImage.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                        "giftcertificate_line_valid"));
                // The header status text depends on whether the order already carries a ticket
                // code; a null code would throw here.
                if (activity.orderInfo.getTicketCode().equals("")) {
                    holder.stateFlagImage.setVisibility(RelativeLayout.GONE);
                    holder.statusText.setText(ResourceUtil.getStringId(activity.getApplication(),
                            "bbk_ticket_status_context2"));
                } else {
                    holder.stateFlagImage.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                            "giftcertificate_item_valid_flag"));
                    holder.stateFlagImage.setVisibility(RelativeLayout.VISIBLE);
                    holder.statusText.setText(ResourceUtil.getStringId(activity.getApplication(),
                            "bbk_ticket_status_context1"));
                }
            } else {
                // Every visibility is reset in both branches because recycled views keep whatever
                // the previous row set.
                holder.listLayout.setVisibility(View.GONE);
                holder.lineImage.setVisibility(View.GONE);
                holder.stateFlagImage.setVisibility(RelativeLayout.GONE);
                holder.statusText.setText(ResourceUtil.getStringId(activity.getApplication(),
                        "bbk_ticket_status_context2"));
            }
            holder.stateValidLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                    "giftcertificate_item_state_valid"));
        } else {
            Log.d("TicketActivity", "getView position====" + position + ",mAbleTickNum=" + activity.mAbleCount);
            // Shows the invalid section header on the first unable row: position mAbleCount, or
            // position 0 when there are no able tickets.
            if ((position == 0) || (activity.mAbleCount == position)) {
                holder.listLayout.setVisibility(View.VISIBLE);
                holder.lineImage.setVisibility(View.VISIBLE);
                holder.lineImage.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                        "giftcertificate_line_invalid"));
                holder.stateFlagImage.setVisibility(RelativeLayout.VISIBLE);
            } else {
                holder.listLayout.setVisibility(View.GONE);
                holder.lineImage.setVisibility(View.GONE);
                holder.stateFlagImage.setVisibility(RelativeLayout.VISIBLE);
            }
            holder.stateFlagImage.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                    "giftcertificate_item_invalid_flag"));
            holder.stateValidLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                    "giftcertificate_item_state_invalid"));
            holder.statusText.setText(ResourceUtil.getStringId(activity.getApplication(),
                    "bbk_ticket_status_context3"));
        }
        // Icons are hidden first and shown again only for items whose state is "1", so recycled
        // rows do not keep stale icons.
        holder.invalidIcon0.setVisibility(View.GONE);
        holder.invalidIcon1.setVisibility(View.GONE);
        holder.invalidIcon2.setVisibility(View.GONE);
        if (((HashMap)items.get(position)).get("ticket_title") != null)
            holder.titleText.setText(((HashMap)items.get(position)).get("ticket_title") + "");
        if (((HashMap)items.get(position)).get("ticket_context0") != null) {
            holder.contextText0.setText(((HashMap)items.get(position)).get("ticket_context0") + "");
            if ((((HashMap)items.get(position)).get("ticket_state0") != null) &&
                    (((HashMap)items.get(position)).get("ticket_state0").equals("1")))
                holder.invalidIcon0.setVisibility(View.VISIBLE);
        }
        if (((HashMap)items.get(position)).get("ticket_context1") != null) {
            holder.contextText1.setText(((HashMap)items.get(position)).get("ticket_context1") + "");
            if ((((HashMap)items.get(position)).get("ticket_state1") != null) &&
                    (((HashMap)items.get(position)).get("ticket_state1").equals("1")))
                holder.invalidIcon1.setVisibility(View.VISIBLE);
        }
        if (((HashMap)items.get(position)).get("ticket_context2") != null) {
            holder.contextText2.setText(((HashMap)items.get(position)).get("ticket_context2") + "");
            if ((((HashMap)items.get(position)).get("ticket_state2") != null) &&
                    (((HashMap)items.get(position)).get("ticket_state2").equals("1")))
                holder.invalidIcon2.setVisibility(View.VISIBLE);
        }
        // No row built by threadListFromJsonArray sets "ticket_status", so the status text set
        // above normally stays.
        if (((HashMap)items.get(position)).get("ticket_status") != null)
            holder.statusText.setText(((HashMap)items.get(position)).get("ticket_status") + "");
        if (((HashMap)items.get(position)).get("ticket_amount") != null) {
            // The amount is parsed as a long and formatted by isRightMoveTwoBit; a non-numeric
            // amount throws NumberFormatException.
            holder.amountText.setText(UtilTool.isRightMoveTwoBit(Long.valueOf(((HashMap)items.get(position)).get("ticket_amount") + "").longValue()));
            Log.d("TicketActivity", "getView getText().length====" + holder.amountText.getText().length() + ",ticket_amount=" + holder.amountText.getText());
        }
        Log.d("TicketActivity", "getView=======" + position + ", holder=" + holder);

        return convertView;
    }
}
