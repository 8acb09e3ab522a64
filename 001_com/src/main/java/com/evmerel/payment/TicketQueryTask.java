/*
 * Fetches the user's tickets off the main thread and then updates the ticket screen.
 * doInBackground sends the request pairs and returns the response text, or null when sending
 * throws. onPostExecute runs on the main thread, hides the loading box, and shows either a
 * server-failure message, a no-ticket message or the filled list.
 */
package com.evmerel.payment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evmerel.payment.network.NetworkRequestAgent;
import com.evmerel.payment.util.ResourceUtil;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

final class TicketQueryTask extends AsyncTask {
    private TicketActivity activity;

    TicketQueryTask(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    protected Object doInBackground(Object... params) {
        NameValuePair[] pairs = (NameValuePair[])params;
        final NetworkRequestAgent agent = new NetworkRequestAgent(activity);
        String url = "https://pay.example/vcoin/queryUserTickets";
        // Stays null if sendRequest throws, which onPostExecute treats as a server failure.
        String resultInfo = null;
        try {
            resultInfo = agent.sendRequest(url, pairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TicketActivity", "doInBackground ----------------------resultInfo=" + resultInfo);
        return resultInfo;
    }

    @Override
    protected void onPostExecute(Object result) {
        String resultInfo = (String)result;
        activity.loadingBox.setVisibility(LinearLayout.GONE);
        // The list is made visible before the outcome is known; the empty case below hides it
        // again.
        activity.ticketListView.setVisibility(View.VISIBLE);
        try{
            if(resultInfo == null){
                activity.noTicketBox.setVisibility(View.VISIBLE);
                activity.failedText.setText(ResourceUtil.getStringId(activity.getApplication(), "bbk_msg_server_failed"));
                return;
            }
            Log.d("TicketActivity", "result=" + resultInfo);
            JSONObject response = new JSONObject(resultInfo);
            String code = response.getString("respCode");
            // Only a respCode of "200" leads to parsing the list; any other code shows the
            // server-failure message.
            if("200".equals(code)){
                Log.d("TicketActivity", "mDataSource=" + activity.dataList.isEmpty());
                TicketActivity.threadListFromJsonArray(activity, resultInfo);
                // An empty list after parsing, including one left empty by a parse error, hides
                // the list and gift button and shows the no-ticket message.
                if (activity.dataList.isEmpty()){
                    activity.noTicketBox.setVisibility(RelativeLayout.VISIBLE);
                    activity.failedText.setText(ResourceUtil.getStringId(activity.getApplication(), "bbk_no_ticket_title"));
                    activity.ticketListView.setVisibility(ListView.GONE);
                    activity.giftButton.setVisibility(Button.GONE);
                } else {
                    activity.ticketListView.setVisibility(View.VISIBLE);
                    activity.giftButton.setVisibility(Button.VISIBLE);
                }
            } else {
                activity.noTicketBox.setVisibility(View.VISIBLE);
                activity.failedText.setText(ResourceUtil.getStringId(activity.getApplication(), "bbk_msg_server_failed"));
            }
        }catch(Exception e){
            activity.noTicketBox.setVisibility(View.VISIBLE);
            activity.failedText.setText(ResourceUtil.getStringId(activity.getApplication(), "bbk_msg_server_failed"));
            e.printStackTrace();
        }
    }
}
