/*
 * Shows the user's tickets for an order and lets one be chosen. onCreate reads the OrderInfo
 * extra, and initTicketPairs starts a TicketQueryTask. That task's onPostExecute calls
 * threadListFromJsonArray, which turns the response into row maps in dataList and binds an
 * InfoAdapter. Clicking a usable row or the gift button updates orderInfo's ticket fields and ends
 * through finishWithResult with code mBackResult. The fields orderInfo, dataList, mAbleCount and
 * the views are read and changed by the task, the adapter and the click listener.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.evmerel.payment.util.UtilTool;

public class TicketActivity extends BaseActivity implements View.OnClickListener {
    ListView ticketListView;
    /**
     * Rows of the list, each a HashMap with string keys. It is replaced whole after parsing and
     * starts empty, so the task's isEmpty check still holds when parsing fails.
     */
    ArrayList dataList = new ArrayList();
    /**
     * Scratch reference reused for each row while parsing; after a parse it points at the last row
     * built.
     */
    HashMap itemMap = null;
    OrderInfo orderInfo;
    RelativeLayout noTicketBox;
    TextView failedText;
    LinearLayout loadingBox;
    Button giftButton;
    /**
     * Result code sent back both when a ticket is chosen and when none is. It is static and not
     * final, so changing it affects every later result.
     */
    public static int mBackResult = 16;
    private Intent intent;
    /**
     * Number of entries in the "able" array. The adapter uses it as the index of the first
     * unusable row, because usable rows are listed first.
     */
    int mAbleCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_activity_ticket"));
        showTitleMessage(ResourceUtil.getStringId(getApplication(), "bbk_ticket_title"));
        showTitleLeftButton(ResourceUtil.getStringId(getApplication(), "bbk_back"));
        onTitleLeftButtonPressed(new TicketFinishClickListener(this));

        ticketListView = (ListView)findViewById(ResourceUtil.getId(getApplication(), "ticket_list"));
        noTicketBox = (RelativeLayout)findViewById(ResourceUtil.getId(getApplication(), "no_ticket_box"));
        // Stays hidden until the query finishes; TicketQueryTask shows it on failure or for an
        // empty list.
        noTicketBox.setVisibility(View.GONE);
        failedText = (TextView)findViewById(ResourceUtil.getId(getApplication(), "ticket_failed_id"));
        loadingBox = (LinearLayout)findViewById(ResourceUtil.getId(getApplication(), "ticket_loading_box"));
        giftButton = (Button)findViewById(ResourceUtil.getId(getApplication(), "giftcertificate_button_id"));
        giftButton.setOnClickListener(this);

        intent = getIntent();

        // If the extra is missing, orderInfo is null and building the request throws before the
        // loading box is shown; the catch below only prints it.
        orderInfo = (OrderInfo)intent.getParcelableExtra("orderInfo");
        if (OrderInfo.logOnOff)
            Log.d("TicketActivity", "onCreate ----------------------orderInfo=" + orderInfo);

        try{
            initTicketPairs(orderInfo);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        if (v == giftButton) {
            // The gift button means no ticket is used, so the amount is reset to 0 and the code to
            // the empty string before returning.
            orderInfo.setTicketAmount(0L);
            orderInfo.setTicketCode("");
            PaymentUsageUtils.saveUsageData(this, "couponlist_nochoose", "1");
            // finishWithResult also records "couponlist_cancel", so this path saves both usage
            // events.
            finishWithResult(mBackResult, orderInfo);
        }
    }

    /**
     * Always returns null: the response arrives later in TicketQueryTask.onPostExecute, not here.
     */
    public JSONObject initTicketPairs(OrderInfo orderInfo)  {
        // The ten pairs go in a fixed order. Numbers become text by string concatenation, so a
        // price of 600 is sent as "600".
        NameValuePair[] nameValuePairs = new NameValuePair[10];
        try {
            nameValuePairs[0] = new BasicNameValuePair("version", "1.2.0");
            nameValuePairs[1] = new BasicNameValuePair("signMethod", "MD5");
            nameValuePairs[2] = new BasicNameValuePair("signature", orderInfo.getSignature());
            nameValuePairs[3] = new BasicNameValuePair("appId", orderInfo.getAppId());
            nameValuePairs[4] = new BasicNameValuePair("packageName", orderInfo.getPackageN());
            nameValuePairs[5] = new BasicNameValuePair("uid", orderInfo.getUserId());
            nameValuePairs[6] = new BasicNameValuePair("orderNumber", orderInfo.getTransNo());
            nameValuePairs[7] = new BasicNameValuePair("orderAmount", orderInfo.getPrice() + "");
            Log.d("TicketActivity", "price=" + orderInfo.getPrice());
            nameValuePairs[8] = new BasicNameValuePair("ticketCode", orderInfo.getTicketCode());
            nameValuePairs[9] = new BasicNameValuePair("ticketAmount", orderInfo.getTicketAmount() + "");

            if (OrderInfo.logOnOff) {
                for (int i = 0; i < nameValuePairs.length; i++) {
                    Log.e("TicketActivity", "---------------nameValuePairs" + i + "=" + nameValuePairs[i]);
                }
            }

            // Shown before the task starts so it stays visible for the whole request;
            // onPostExecute hides it in every outcome.
            loadingBox.setVisibility(LinearLayout.VISIBLE);

            TicketQueryTask httpTest = new TicketQueryTask(this);
            // A NameValuePair[] passed to the Object varargs becomes the params array itself,
            // which is why doInBackground can cast params straight back.
            httpTest.execute(nameValuePairs);

            return null;
        } catch (Exception e) {
            Log.e("TicketActivity", "send initial payment failed,error=" + e.getMessage());
            e.printStackTrace();
            // Rethrown so onCreate's catch also sees the failure; no task is started in that case.
            throw e;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Records "couponlist_cancel" on every call, including when a ticket was chosen. It then
     * returns orderInfo under "orderInfo" with the given result code.
     */
    final void finishWithResult(int resultvalue, OrderInfo orderInfo) {
        PaymentUsageUtils.saveUsageData(this, "couponlist_cancel", "1");
        Intent intent = new Intent();
        intent.putExtra("orderInfo", orderInfo);
        TicketActivity.this.setResult(resultvalue, intent);
        TicketActivity.this.finish();
    }

    // Builds the list rows from the "able" and "unable" ticket arrays and binds them to the list view.
    static void threadListFromJsonArray(TicketActivity activity, String resultInfo) {
        activity.itemMap = new HashMap();
        // Rows are collected locally and copied to dataList only after both arrays parse. A
        // JSONException midway therefore leaves dataList as it was and discards the partial rows.
        ArrayList dataSource = new ArrayList();

        // Counts the rows actually built, unlike mAbleCount, which takes the array length before
        // any row is read.
        int ableCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(resultInfo);
            JSONArray mAbleJsonArray = new JSONArray();
            JSONArray mUnableJsonArray = new JSONArray();

            // Both keys must be present; a missing one throws JSONException and nothing is
            // assigned to dataList.
            mAbleJsonArray = jsonObject.getJSONArray("able");
            mUnableJsonArray = jsonObject.getJSONArray("unable");

            activity.mAbleCount = mAbleJsonArray.length();
            Log.d("TicketActivity", "threadListFromJsonArray ----------------------mAbleJsonArray=" + mAbleJsonArray);
            for (int i = 0; i < mAbleJsonArray.length(); i++) {
                String mAbleAmount;
                String mAbleName;
                String mAbleCode;
                // Each ticket needs its own map because the list keeps references; reusing one map
                // would make every row show the last ticket.
                activity.itemMap = new HashMap();
                mAbleAmount = mAbleJsonArray.getJSONObject(i).getString("amount");
                mAbleName = mAbleJsonArray.getJSONObject(i).getString("name") ;
                mAbleCode = mAbleJsonArray.getJSONObject(i).getString("ticketCode");

                JSONArray mAbleItemArray = new JSONArray();
                mAbleItemArray = mAbleJsonArray.getJSONObject(i).getJSONArray("items");

                Log.d("TicketActivity", "mAbleItem ----------------------length=" + mAbleJsonArray.length());
                // Exactly the first three items are read, and each ticket needs at least three;
                // fewer makes getJSONObject throw and aborts the whole parse. For k = 1 the keys
                // become "ticket_context1" and "ticket_state1".
                for (int k = 0; k < 3; k++) {
                    String mAbleItemContent;
                    String mAbleItemState;
                    String ticket_state = "ticket_state";
                    String ticket_context = "ticket_context";
                    ticket_state = ticket_state + k;
                    ticket_context = ticket_context + k;
                    Log.d("TicketActivity", "mAbleItem ----------------------ticket_context=" + ticket_context + ",mTicketState=" + ticket_state);
                    mAbleItemState = mAbleItemArray.getJSONObject(k).getString("enabled");
                    mAbleItemContent = mAbleItemArray.getJSONObject(k).getString("desc");
                    activity.itemMap.put(ticket_context, mAbleItemContent);
                    activity.itemMap.put(ticket_state, mAbleItemState);
                }
                // "isAble" set to "1" lets the adapter enable the row and style it as valid.
                activity.itemMap.put("isAble", "1");
                activity.itemMap.put("ticketCode", mAbleCode);
                activity.itemMap.put("ticket_title", mAbleName);
                activity.itemMap.put("ticket_amount", mAbleAmount);
                dataSource.add(activity.itemMap);
                ableCount = ableCount + 1;
            }
            // Saved once per parse when at least one usable ticket was built.
            if(ableCount > 0){
                PaymentUsageUtils.saveUsageData(activity, "couponlist_show", "1");
            }
            int unableCount = 0;
            Log.d("TicketActivity", "threadListFromJsonArray ----------------------mUnableJsonArray=" + mUnableJsonArray);
            // Unusable tickets are appended after all usable ones, so indices 0 to mAbleCount
            // minus one are usable and the rest are not.
            for (int i = 0; i < mUnableJsonArray.length(); i++) {
                String mUnableAmount;
                String mUnableName;
                String mUnabletCode;
                activity.itemMap = new HashMap();
                mUnableAmount = mUnableJsonArray.getJSONObject(i).getString("amount");
                mUnableName = mUnableJsonArray.getJSONObject(i).getString("name");
                mUnabletCode = mUnableJsonArray.getJSONObject(i).getString("ticketCode");
                JSONArray mUnableItemArray= new JSONArray();
                mUnableItemArray = mUnableJsonArray.getJSONObject(i).getJSONArray("items");

                for (int k = 0; k < 3; k++) {
                    String mUnableItemContent;
                    String mUnableItemState;
                    String ticket_state = "ticket_state";
                    String ticket_context = "ticket_context";
                    ticket_state = ticket_state + k;
                    ticket_context = ticket_context + k;
                    Log.d("TicketActivity", "mUnableItem ----------------------ticket_context=" + ticket_context + ",mTicketState=" + ticket_state);
                    mUnableItemState = mUnableItemArray.getJSONObject(k).getString("enabled");
                    mUnableItemContent = mUnableItemArray.getJSONObject(k).getString("desc");
                    activity.itemMap.put(ticket_context, mUnableItemContent);
                    activity.itemMap.put(ticket_state, mUnableItemState);
                }
                activity.itemMap.put("ticketCode", mUnabletCode);
                activity.itemMap.put("ticket_title", mUnableName);
                activity.itemMap.put("ticket_amount", mUnableAmount);
                dataSource.add(activity.itemMap);
                // Setting "isAble" after add still reaches the list, because the list holds this
                // same map.
                activity.itemMap.put("isAble", "0");
                unableCount = unableCount + 1;
            }
            // Records "2" when any unusable ticket exists or when both arrays are empty. With 2
            // usable and 1 unusable, both "1" and "2" are saved; with 2 usable and 0 unusable,
            // only "1" is saved.
            if(unableCount > 0 || (unableCount == 0 && ableCount == 0)){
                PaymentUsageUtils.saveUsageData(activity, "couponlist_show", "2");
            }
            activity.dataList = dataSource;
            Log.d("TicketActivity", "dataSource ****************mDataSource=" + activity.dataList);
            if (activity.dataList.isEmpty())
                Log.i("TicketActivity", "there is no data in json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, binding whatever dataList already holds.
        activity.ticketListView.setVerticalScrollBarEnabled(false);
        activity.ticketListView.setAdapter(new InfoAdapter(activity, activity, activity.dataList));
        activity.ticketListView.setOnItemClickListener(new TicketItemClickListener(activity));
    }

    /**
     * Adapts the list of row maps; items is the same list object as dataList at the moment of
     * binding.
     */
    public static class InfoAdapter extends BaseAdapter {
        private Context context;
        private TicketActivity activity;
        private ArrayList items = new ArrayList();

        public InfoAdapter(TicketActivity ticketActivity, Context context, ArrayList mlstItem) {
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
            // Rows whose "isAble" is "0" cannot be clicked, so TicketItemClickListener only
            // receives usable tickets. Every row must carry "isAble", as rows from
            // threadListFromJsonArray do.
            if (((HashMap)items.get(position)).get("isAble").equals("0"))
                return false;
            else
                return super.isEnabled(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            InfoViewHolder holder;
            Log.d("TicketActivity", "getView[" + position + "] convertView=" + convertView);
            // A view is inflated and its subviews looked up only when none is recycled; otherwise
            // the holder cached in the tag is reused.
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
                // Only the first usable row shows the section header and line.
                if (position == 0) {
                    holder.listLayout.setVisibility(View.VISIBLE);
                    holder.lineImage.setVisibility(View.VISIBLE);
                    Log.d("TicketActivity", "=========giftcertificate_list_layout====" + holder.listLayout.getVisibility());
                    holder.lineImage.setBackgroundResource(ResourceUtil.getDrawableId(activity.getApplication(),
                            "giftcertificate_line_valid"));
                    // The status depends on whether the order already holds a ticket code. An
                    // empty code hides the flag and uses context2; otherwise the valid flag and
                    // context1 are shown.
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
                    // Other usable rows reset header, line, flag and status explicitly, since a
                    // recycled view may carry the first row's settings.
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
                // The unusable section header goes on the first unusable row. With 3 usable
                // tickets that is position 3; with none, position 0 matches both tests.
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
            // All three icons are hidden first so a recycled view does not keep an earlier row's
            // icons; each is shown again only when its state is "1".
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
            // A "ticket_status" value, when present, overrides the status text chosen above.
            if (((HashMap)items.get(position)).get("ticket_status") != null)
                holder.statusText.setText(((HashMap)items.get(position)).get("ticket_status") + "");
            if (((HashMap)items.get(position)).get("ticket_amount") != null) {
                // The amount must be an integer string, since it is parsed with Long.valueOf
                // before formatting.
                holder.amountText.setText(UtilTool.isRightMoveTwoBit(Long.valueOf(((HashMap)items.get(position)).get("ticket_amount") + "").longValue()));
                Log.d("TicketActivity", "getView getText().length====" + holder.amountText.getText().length() + ",ticket_amount=" + holder.amountText.getText());
            }
            Log.d("TicketActivity", "getView=======" + position + ", holder=" + holder);

            return convertView;
        }
    }
}
