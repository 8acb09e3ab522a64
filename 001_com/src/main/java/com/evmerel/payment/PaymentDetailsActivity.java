/*
 * Shows the detail of one activity in a WebView. onCreate reads activityId, title and appId from
 * the intent extras, sets the title and back button, finds the views and records the screen
 * densityDpi, then calls loadDetails. loadDetails hides the WebView, shows the progress view and
 * packs eight request parameters into InitialDetailsTask. The task posts them off the main thread,
 * then either renders the returned HTML or loads the returned URL. agreeBtnClick is the only path
 * that finishes with RESULT_OK; every other exit finishes with the default result.
 */
package com.evmerel.payment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import android.os.AsyncTask;
import android.webkit.WebSettings;
import com.evmerel.payment.network.NetworkRequestAgent;
import org.json.JSONObject;

public class PaymentDetailsActivity extends BaseActivity implements OnClickListener {

	private Context context = PaymentDetailsActivity.this;

    private String activityId;
    private String title;
    private String appId;
    /**
     * Assigned in onCreate before loadDetails, which sends it as the "pixel" parameter; it stays 0
     * if read earlier.
     */
    private int densityDpi = 0;

	LinearLayout progressView = null;
	WebView contentView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("PaymentDetailsActivity", "***********************onCreate");

        this.setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_action_details_context"));

        // Without extras, activityId, title and appId stay null and go into the request as null
        // values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	activityId =extras.getString("activityId");
        	title =extras.getString("title");
        	appId =extras.getString("appId");
        }
        Log.d("PaymentDetailsActivity", "***********************onCreate="+activityId+",mTitle="+title+",mAppId="+appId);
        TextView titleTextView = (TextView) this.findViewById(ResourceUtil.getId(getApplication(), "title"));
        titleTextView.setText(title);
        showTitleLeftButton(ResourceUtil.getStringId(getApplication(),"bbk_back"));
        onTitleLeftButtonPressed(new PaymentDetailsCloseListener(PaymentDetailsActivity.this));

        progressView = (LinearLayout) this.findViewById(ResourceUtil.getId(getApplication(), "load_progress"));
        contentView = (WebView)this.findViewById(ResourceUtil.getId(getApplication(), "action_details_content"));
        contentView.getSettings().setSupportZoom(false);
		WebChromeClient wvcc = new PaymentDetailsChromeClient(PaymentDetailsActivity.this);
		contentView.setWebChromeClient(wvcc);
		// density is only logged; only densityDpi reaches the request.
		final float density = getResources().getDisplayMetrics().density;
		densityDpi = getResources().getDisplayMetrics().densityDpi;
		Log.d("PaymentDetailsActivity", "initTitle==============="+density+",mDensityDpi="+densityDpi);
    	
    	// Must run last, because loadDetails uses contentView, progressView and densityDpi, which
    	// are all set above.
    	loadDetails();
    }

    @Override
    protected void onResume() {
        Log.d("PaymentDetailsActivity", "***********************onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("PaymentDetailsActivity", "***********************onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	Log.d("PaymentDetailsActivity", "***********************onDestroy");
    }

	public void agreeBtnClick() {
        setResult(RESULT_OK);
        finish();
	}

	public void refuseBtnClick() {
        // Finishes without setting a result, so the caller sees RESULT_CANCELED, as it does from
        // onBackPressed.
        finish();
	}

    @Override
    public void onBackPressed() {
        finish();
    }


	@Override
	public void onClick(View v) {
	}

    /**
     * load payment details content
     */
    private void loadDetails() {
    	contentView.setVisibility(View.GONE);
    	progressView.setVisibility(View.VISIBLE);
    	DeviceInfo info = new DeviceInfo(context);
        try {
            // The parameters go in a fixed order, and uid is read from the user id kept in shared
            // preferences.
            NameValuePair[] nameValuePairs = new NameValuePair[8];
            nameValuePairs[0] = new BasicNameValuePair("version", "1.2.0");
            nameValuePairs[1] = new BasicNameValuePair("appId", appId);
            nameValuePairs[2] = new BasicNameValuePair("model", info.getDeviceModel());
            nameValuePairs[3] = new BasicNameValuePair("imei", info.getDeviceId());
            String packageName = context.getPackageName();
            nameValuePairs[4] = new BasicNameValuePair("packageName", packageName);
            String uid = UtilTool.getShprefsUserId(context);
            nameValuePairs[5] = new BasicNameValuePair("uid", uid);
            nameValuePairs[6] = new BasicNameValuePair("activityId", activityId);
            nameValuePairs[7] = new BasicNameValuePair("pixel", densityDpi+"");

            // Parameters are logged only while the static OrderInfo.logOnOff flag is set.
            if (OrderInfo.logOnOff) {
                for(int i=0; i<nameValuePairs.length;i++){
                    Log.e("PaymentDetailsActivity", "---------------nameValuePairs"+i+"="+nameValuePairs[i]);
                }
            }

            InitialDetailsTask initialDetailstask = new InitialDetailsTask(this);
            initialDetailstask.execute(nameValuePairs);
        } catch (Exception e) {
            Log.e("PaymentDetailsActivity", "send initial payment failed,error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A static nested class that reaches the activity's views through the reference passed to its
     * constructor.
     */
    public static class InitialDetailsTask extends
    		AsyncTask<NameValuePair, Void, String> {

    	protected InitialDetailsTask(
    			PaymentDetailsActivity paymentDetailsActivity) {
    		super();
    		activity = paymentDetailsActivity;
    	}

    	protected void onPreExecute() {
    	}

    	/**
    	 * The varargs array is the parameter list built by loadDetails. A network exception is
    	 * logged and turns into a null result.
    	 */
    	protected String doInBackground(NameValuePair errortype[]) {
    		String result = null;
    		NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(
    				activity);
    		String pay_details_url = "https://pay.example/vcoin/queryActivityDetail";
    		try {
    			result = networkRequestAgent.sendRequest(pay_details_url,
    					errortype);
    			Log.e("PaymentDetailsActivity", "----------1-----doInBackground=="
    					+ result);
    		} catch (Exception e) {
    			Log.e("PaymentDetailsActivity", "----------2-----doInBackground=="
    					+ result);
    			e.printStackTrace();
    		}
    		return result;
    	}

    	/**
    	 * A null result or a respCode other than "200" hides the progress view. With "200", isUrl
    	 * "0" renders detail as inline UTF-8 HTML, and "1" enables JavaScript and loads detail as
    	 * a URL; any other isUrl loads nothing. A JSON error from malformed text or a missing key
    	 * is caught, and the views stay as they were.
    	 */
    	protected void onPostExecute(String results) {
    		try {
    			if (results == null) {
    				activity.progressView.setVisibility(View.GONE);
    				return;
    			}
    			JSONObject orderJson = new JSONObject(results);
    			String resp_code = orderJson.getString("respCode");
    			Log.d("PaymentDetailsActivity", (new StringBuilder("onPostExecute result="))
    					.append(results).toString());
    			if ("200".equals(resp_code)) {
    				String isUrl = orderJson.getString("isUrl");// 1 is url;0
    				// is content
    				String detail = orderJson.getString("detail");
    				if (isUrl.equals("0")) {
    					activity.contentView.getSettings().setDefaultTextEncodingName(
    							"utf-8");
    					activity.contentView.loadDataWithBaseURL(null,
    							detail, "text/html", "UTF-8", null);
    				} else if (isUrl.equals("1")) {
    					WebSettings webSettings = activity.contentView.getSettings();
    					webSettings.setJavaScriptEnabled(true);
    					activity.contentView.loadUrl(detail);
    				}
    				Log.d("PaymentDetailsActivity",
    						"mProtocalContentView.loadDataWithBaseURL");
    			} else {
    				activity.progressView.setVisibility(View.GONE);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}

    	private PaymentDetailsActivity activity;

    }
}
