/*
 * Polls the server for the outcome of a channel payment or a recharge and shows it on one screen.
 * onCreate shows the waiting state, raises detecting, then starts the first query task at once and
 * a countdown thread; DetectPayPollTask and DetectPayHandler are built with this activity and
 * share detectSecNum, detecting and retryCount with it. sendToHander is the single point that ends
 * polling: it drops detecting and pending what-0 messages, then fills icon, texts and button for
 * the result and sets the order's result code in every case but partial payment. The button and
 * the back key only close the screen.
 */
package com.evmerel.payment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentHelper;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付结果检测页面：渠道支付或充值提交后查询服务器上的结果（支付查询queryPayResult，充值查询
 * recharge/queryresult），每隔几秒查询一次，最多五次；按结果显示已支付、未支付、部分支付（充值已到账
 * 但不足以支付订单）或仍在处理中，并把结果码记在订单上（9000成功），调用方回到前台时据此返回结果。
 */
public class DetectPayResultActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "DetectPayResultActivity";

	/** 两次查询之间的秒数 */
	private static final int DETECT_SECONDS = 5;

	OrderInfo orderInfo;
	PaymentHelper paymentHelper;
	Button button;
	/** 距下次查询的秒数，由DetectPayHandler每秒减一 */
	volatile int detectSecNum;
	/** 查询中；得到结果或离开页面后为false，轮询随之停止 */
	volatile boolean detecting = false;
	/** 已完成的查询次数 */
	int retryCount = 0;
	/**
	 * Built with this activity so its messages act on these fields; sendToHander removes its
	 * what-0 messages once a result is known.
	 */
	Handler handler = new DetectPayHandler(this);

	private TextView statusText;
	private TextView contentText;
	private TextView balanceText;
	private ImageView iconView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_pay_succ_layout"));
		// Every later step reads this order, so the starting intent must carry an "orderInfo"
		// parcelable.
		orderInfo = (OrderInfo) getIntent().getParcelableExtra("orderInfo");
		paymentHelper = new PaymentHelper(this);
		if (OrderInfo.logOnOff) {
			Log.d(TAG, "onCreate orderInfo=" + orderInfo + ",isRecharge=" + OrderInfo.mIsRecharge);
		}
		showTitleMessage(ResourceUtil.getStringId(getApplication(), OrderInfo.mIsRecharge ? "bbk_recharge_title" : "bbk_paytype_title"));
		setLeftButtonGone();

		statusText = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_pay_succ_id"));
		contentText = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_pay_succ_content"));
		balanceText = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_pay_succ_user_blance"));
		iconView = (ImageView) findViewById(ResourceUtil.getId(getApplication(), "topup_succ_icon_id"));
		button = (Button) findViewById(ResourceUtil.getId(getApplication(), "bbk_pay_succ_bt"));
		button.setOnClickListener(this);
		TextView serviceText = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_customor_service"));
		// A null customer-service text shows as empty rather than "null".
		serviceText.setText(OrderInfo.custService == null ? "" : OrderInfo.custService);

		// Until a result arrives the icon is INVISIBLE, keeping its space in the layout, and only
		// the detecting status text is shown.
		iconView.setVisibility(View.INVISIBLE);
		statusText.setText(ResourceUtil.getStringId(getApplication(), "bbk_result_detecting"));
		contentText.setText("");
		balanceText.setText("");

		// detecting must be true before the poll thread starts, since that thread and onClick both
		// read it; the first query runs right away instead of waiting out the countdown.
		detecting = true;
		resetDetect();
		new PayResultQueryTask(this, (byte) 0).execute();
	}

	/**
	 * 重新开始倒计时，倒计时结束后DetectPayPollTask再发起一次查询
	 */
	void resetDetect() {
		// Reset before the thread starts so each new countdown begins at the full DETECT_SECONDS;
		// every call starts a fresh thread.
		detectSecNum = DETECT_SECONDS;
		new Thread(new DetectPayPollTask(this)).start();
	}

	/**
	 * 结束查询并显示结果：1 已支付，2 未支付（msg为服务器的说明），3 部分支付，4 查询次数用完仍在处理
	 */
	void sendToHander(int what, String msg) {
		// Clearing the flag first stops the poll thread and lets the button close the screen.
		detecting = false;
		// Drops any queued what-0 message so no countdown step lands on the handler after the
		// result is shown.
		handler.removeMessages(0);
		Log.d(TAG, "detect result=" + what + ",msg=" + msg);
		boolean recharge = OrderInfo.mIsRecharge;
		iconView.setVisibility(View.VISIBLE);
		button.setText(ResourceUtil.getStringId(getApplication(), "bbk_result_finish_bt"));
		switch (what) {
			case 1:
				orderInfo.setResult_code("9000");
				iconView.setBackgroundResource(ResourceUtil.getDrawableId(getApplication(), "bbk_topup_succ"));
				if (recharge) {
					statusText.setText(ResourceUtil.getStringId(getApplication(), "bbk_recharge_succ"));
					// The recharge amount is kept as a string in fen and parsed here, so "1000"
					// shows as "10.00"; a non-numeric value would throw NumberFormatException.
					contentText.setText(getString(ResourceUtil.getStringId(getApplication(), "bbk_recharge_succ_content"),
							UtilTool.isRightMoveTwoBit(Long.valueOf(orderInfo.getRechargeOrderAmount()))));
				} else {
					statusText.setText(ResourceUtil.getStringId(getApplication(), "bbk_pay_succ"));
					// Without a ticket only the deducted amount is shown; with one both are, e.g.
					// deduct 500 and ticket 100 show "5.00" and "1.00".
					if (orderInfo.getTicketAmount() == 0) {
						contentText.setText(getString(ResourceUtil.getStringId(getApplication(), "bbk_rechange_pay_succ_content_no_ticket"),
								UtilTool.isRightMoveTwoBit(orderInfo.getDeductAmount())));
					} else {
						contentText.setText(getString(ResourceUtil.getStringId(getApplication(), "bbk_rechange_pay_succ_content"),
								UtilTool.isRightMoveTwoBit(orderInfo.getDeductAmount()), UtilTool.isRightMoveTwoBit(orderInfo.getTicketAmount())));
					}
				}
				showBalance();
				break;
			case 3:
				// the recharge arrived but does not cover the order: no result code, so the pay screen
				// stays open with the new balance
				iconView.setBackgroundResource(ResourceUtil.getDrawableId(getApplication(), "bbk_topup_succ"));
				statusText.setText(ResourceUtil.getStringId(getApplication(), "bbk_pay_partly"));
				contentText.setText(getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_need_amount"),
						UtilTool.isRightMoveTwoBit(orderInfo.getNeedAmount())));
				showBalance();
				break;
			case 4:
				// Query attempts used up while the server still reports processing.
				orderInfo.setResult_code("8000");
				iconView.setBackgroundResource(ResourceUtil.getDrawableId(getApplication(), "bbk_topup_fail"));
				statusText.setText(ResourceUtil.getStringId(getApplication(), "bbk_pay_pending"));
				contentText.setText("");
				break;
			default:
				// Covers result 2 and any unknown value; a null server message is shown as empty
				// text.
				orderInfo.setResult_code("4006");
				iconView.setBackgroundResource(ResourceUtil.getDrawableId(getApplication(), "bbk_topup_fail"));
				statusText.setText(ResourceUtil.getStringId(getApplication(), recharge ? "bbk_recharge_fail" : "bbk_pay_fail"));
				contentText.setText(msg == null ? "" : msg);
				break;
		}
	}

	private void showBalance() {
		balanceText.setText(getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_result_user_balance"),
				UtilTool.isRightMoveTwoBit(orderInfo.getBlance())));
	}

	/**
	 * 上报支付结果，并查询本次支付或充值的活动赠送，有赠送时提示
	 */
	void sendStore() {
		DeviceInfo deviceInfo = new DeviceInfo(this);
		// Seven fixed-position fields; the signature is the order's stored one, not computed here.
		NameValuePair[] nameValuePairs = new NameValuePair[7];
		nameValuePairs[0] = new BasicNameValuePair("version", "1.2.0");
		nameValuePairs[1] = new BasicNameValuePair("signMethod", "MD5");
		nameValuePairs[2] = new BasicNameValuePair("signature", orderInfo.getSignature());
		nameValuePairs[3] = new BasicNameValuePair("model", deviceInfo.getDeviceModel());
		nameValuePairs[4] = new BasicNameValuePair("imei", deviceInfo.getDeviceId());
		nameValuePairs[5] = new BasicNameValuePair("orderNumber", orderInfo.getTransNo());
		nameValuePairs[6] = new BasicNameValuePair("rechargeOrderNumber", orderInfo.getRechargeOrderNumber());
		new GiftQueryTask(this, (byte) 0).execute(nameValuePairs);
	}

	public void onClick(View v) {
		// A click while still detecting is ignored, so the button cannot leave mid-poll; the back
		// key still can.
		if (v == button && !detecting) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing detecting before finishing stops the poll thread from continuing after the
			// screen is gone.
			detecting = false;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Also covers the screen being closed by the system or any other path, so polling never
		// outlives the activity.
		detecting = false;
		super.onDestroy();
	}
}
