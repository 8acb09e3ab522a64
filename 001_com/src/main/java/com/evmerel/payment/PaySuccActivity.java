/*
 * Final result screen for a payment, where the orderInfo and vcoinpay_result extras of the
 * launching intent choose between a success view and a failure view. On success it shows the
 * deducted amount, any ticket amount and the balance, and sends a request through PaySuccGiftTask.
 * The OK button and the back key both end in returnPayResult. That method always reports RESULT_OK
 * and carries the actual outcome in a pay_result bundle.
 */
package com.evmerel.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 支付结果汇总页面
 */
public class PaySuccActivity extends BaseActivity implements
		View.OnClickListener {

	private Button okButton; // 完成按钮
	
	private OrderInfo orderInfo; // 订单信息
	private Intent intent;
	private TextView statusText; // 充值状态（成功或失败）
	private TextView contentText; // 支付结果内容
	private TextView balanceText;
	private TextView serviceText;  //客服信息
	private ImageView iconView; // 充值状态前图示
	/**
	 * 0 means success, and any other value takes the failure branch.
	 */
	private int resultCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getLayoutId(this.getApplication(), "bbk_pay_succ_layout"));
		intent = this.getIntent();
		orderInfo = (OrderInfo) (OrderInfo) intent.getParcelableExtra("orderInfo");
		// A missing extra defaults to 0, so an intent without vcoinpay_result is shown as a
		// success.
		resultCode = intent.getIntExtra("vcoinpay_result", 0);
		if(OrderInfo.logOnOff){
			Log.d("PaymentActivity","PaySuccActivity onCreate="+orderInfo+",vcoinpay_result="+resultCode);
		}
		showTitleMessage(ResourceUtil.getStringId(this.getApplication(), "bbk_paytype_title"));
		setLeftButtonGone();

		statusText = (TextView) findViewById(ResourceUtil.getId(this.getApplication(), "bbk_pay_succ_id"));
		contentText = (TextView) findViewById(ResourceUtil.getId(this.getApplication(), "bbk_pay_succ_content"));
		balanceText = (TextView) findViewById(ResourceUtil.getId(this.getApplication(), "bbk_pay_succ_user_blance"));
		iconView = (ImageView) findViewById(ResourceUtil.getId(this.getApplication(), "topup_succ_icon_id"));
		if (resultCode == 0) {
			iconView.setBackgroundResource(ResourceUtil.getDrawableId(this.getApplication(), "bbk_topup_succ"));
			statusText.setText(ResourceUtil.getStringId(this.getApplication(), "bbk_pay_succ"));
			// With no ticket amount the text takes one argument, the deducted amount. Otherwise it
			// takes the deducted amount and the ticket amount, both passed through
			// UtilTool.isRightMoveTwoBit.
			if(orderInfo.getTicketAmount() == 0) {
				contentText.setText(this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_rechange_pay_succ_content_no_ticket"), 
						new String[]{UtilTool.isRightMoveTwoBit(orderInfo.getDeductAmount())+""}));
			} else {
				contentText.setText(this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_rechange_pay_succ_content"), 
						new String[]{UtilTool.isRightMoveTwoBit(orderInfo.getDeductAmount())+"",UtilTool.isRightMoveTwoBit(orderInfo.getTicketAmount())}));
			}			
			balanceText.setText(this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_pay_result_user_balance"), 
					new String[]{String.valueOf(UtilTool.isRightMoveTwoBit(orderInfo.getBlance()))}));
			// The request is sent only on success. The failure branch clears the content and
			// balance texts and sends nothing.
			sendPaymentRequest(); // 上传支付结果

		} else {
			iconView.setBackgroundResource(ResourceUtil.getDrawableId(this.getApplication(), "bbk_topup_fail"));
			statusText.setText(ResourceUtil.getStringId(this.getApplication(), "bbk_pay_fail"));
			contentText.setText("");
			balanceText.setText("");
		}

		okButton = (Button) findViewById(ResourceUtil.getId(this.getApplication(), "bbk_pay_succ_bt"));
		okButton.setOnClickListener(this);
		serviceText = (TextView) findViewById(ResourceUtil.getId(this.getApplication(), "bbk_customor_service"));
		// A null or empty value clears the text.
		if(OrderInfo.custService != null && !OrderInfo.custService.equals("")){
			serviceText.setText(OrderInfo.custService);
		}else{
			serviceText.setText("");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and returns the result instead of only closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnPayResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回参数给用户
	 */
	private void returnPayResult() {

		// resultCode 0 sets 9000 and any other value sets 4006. The same test chooses success or
		// fail for pay_result below.
		if (resultCode == 0)
			orderInfo.setResult_code("9000");
		else
			orderInfo.setResult_code("4006");
		Log.d("PaymentActivity", "PaySuccActivity returnPayResult");
		Intent intent = new Intent();

		Bundle b = new Bundle();
		if(resultCode == 0){
			b.putString("pay_result", "success");
		}else{
			b.putString("pay_result", "fail");
		}
		
		b.putParcelable("orderInfo", orderInfo);
		// The outcome and the order travel inside the Bundle stored as the pay_result extra,
		// because the activity result is RESULT_OK in both cases.
		intent.putExtra("pay_result", b);

		PaySuccActivity.this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void onClick(View view) {
		if (view == okButton) {
			returnPayResult();
		}
	}

	/**
	 * 发送支付成功通知请求
	 */
	private void sendPaymentRequest() {
	
		DeviceInfo deviceInfo = new DeviceInfo(this);

		// The seven slots are fixed: protocol version, sign method, the order's signature, device
		// model and device id from DeviceInfo, and the order's trans number and recharge order
		// number.
		NameValuePair[] nameValuePairs = new NameValuePair[7];
		nameValuePairs[0] = new BasicNameValuePair("version","1.2.0"); // 版本
		nameValuePairs[1] = new BasicNameValuePair("signMethod","MD5"); // 签名方式
		nameValuePairs[2] = new BasicNameValuePair("signature", orderInfo.getSignature()); // 签名

		nameValuePairs[3] = new BasicNameValuePair("model", deviceInfo.getDeviceModel()); // 手机型号
		nameValuePairs[4] = new BasicNameValuePair("imei", deviceInfo.getDeviceId()); // 手机IMEI
		nameValuePairs[5] = new BasicNameValuePair("orderNumber", orderInfo.getTransNo()); // 交易流水号
		nameValuePairs[6] = new BasicNameValuePair("rechargeOrderNumber", orderInfo.getRechargeOrderNumber()); 
		// Each pair is logged only while OrderInfo.logOnOff is on.
		if(OrderInfo.logOnOff){
			for (int i = 0; i < nameValuePairs.length; i++) {
				Log.e("PaymentActivity",
						"---------PaySuccActivity------nameValuePairs" + i + "="
								+ nameValuePairs[i]);
			}
		}
		PaySuccGiftTask giftTask;
		giftTask = new PaySuccGiftTask(this, (byte) 0);
		giftTask.execute(nameValuePairs);
	}
}
