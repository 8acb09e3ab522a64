/*
 * Card payment screen that reads an OrderInfo from the launching intent, collects a card number
 * and password, checks their lengths and passes the filled order to PaymentGW with JCardHandler as
 * the handler. A paying flag and a JCardRefreshTask scheduled for one second guard the submit
 * button against repeated presses. The back key ends in returnResult, which sends the order back
 * as the orderInfo extra and closes the screen. Show, submit and cancel events are recorded
 * through PaymentUsageUtils.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentGW;
import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.util.Timer;

/**
 * 充值卡支付界面类
 * 
 * 
 * */
public class JCardActivity extends BaseActivity implements OnClickListener {
	
	public static final String TAG = "JCardActivity";
	
	private Button submitButton; // 确认按钮
	/**
	 * cardNumber, orderInfo and paying are package-private, so other classes in this package can
	 * read or change them.
	 */
	EditText cardNumber; // 充值卡号码
	private EditText cardPasswd; // 充值卡密码
	OrderInfo orderInfo;
	private String cardType; // 充值卡类型
	boolean paying = false; // 支付中返回true
	/**
	 * Both lengths must match exactly, so validateCardInfo rejects shorter and longer entries. The
	 * same values are inserted into its error toasts.
	 */
	private int cardNumLength = 16;
	private int cardPwdLength = 16; // 密码长度为16位
	
	private Handler handler = new JCardHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawableResource(ResourceUtil.getDrawableId(this.getApplication(), "preference_background_color"));
		setContentView(ResourceUtil.getLayoutId(this.getApplication(), "bbk_activity_game_card"));
		orderInfo = (OrderInfo)getIntent().getParcelableExtra("orderInfo");
		// mIsRecharge is a static flag on OrderInfo, so the title depends on state shared across
		// screens, not on this intent.
		if(!OrderInfo.mIsRecharge){
			showTitleMessage(ResourceUtil.getStringId(this.getApplication(), "bbk_game_card_title"));
		}else{
			showTitleMessage(ResourceUtil.getStringId(this.getApplication(), "bbk_recharge_gcard_title"));
		}		showTitleLeftButton(ResourceUtil.getStringId(this.getApplication(), "bbk_back"));
		onTitleLeftButtonPressed(new JCardCancelListener(this));
		cardNumber = (EditText) findViewById(ResourceUtil.getId(this.getApplication(), "card_number"));
		cardPasswd = (EditText) findViewById(ResourceUtil.getId(this.getApplication(), "card_passwd"));
		submitButton = (Button) findViewById(ResourceUtil.getId(this.getApplication(), "submit_game_card"));
		submitButton.setOnClickListener(this);

		// 获取默认充值卡类型
		cardType = "100004";
		cardNumber.addTextChangedListener(new JCardNumberWatcher(this));
		
		PaymentUsageUtils.saveUsageData(this,
				"cardpay_show", "2");
	}

	/**
	 * 用户按下返回键，关闭充值卡支付
	 */
	public void onBackPressed() {
		PaymentUsageUtils.saveUsageData(this,
				"cardpay_cancel", "2");
		// Result code 4 goes back to the caller. super.onBackPressed is not called, so the finish
		// inside returnResult is what closes the screen.
		this.returnResult(4);
	}

	@Override
	public void onClick(View v) {
		if (v == this.submitButton) {
			if (paying == true) {
				return;
			}

			// 防止用户多次提交
			Timer timer = new Timer();
			timer.schedule(new JCardRefreshTask(this), 1000);
			paying = true;
			// Inner spaces are stripped, so a number typed as 1234 5678 9012 3456 reaches
			// validation as 16 digits.
			String cardNum = cardNumber.getText().toString().trim().replace(" ", "");
			String cardPwd = cardPasswd.getText().toString().trim();
			if (validateCardInfo(cardNum, cardPwd)) { // 校验充值卡信息
				orderInfo.setCard_num(cardNum);
				orderInfo.setCard_pwd(cardPwd);
				orderInfo.setCard_type(cardType);
				startPayment();
			}
		}
	}

	/**
	 * 校验充值卡号和密码，不合法时提示用户
	 */
	private boolean validateCardInfo(String cardNum, String cardPwd) {
		// The checks run in this order: empty number, empty password, number length, password
		// length. The first failure shows its toast and returns false. For example, a 15-digit
		// number with a valid password fails the third check, and its toast is formatted with 16.
		String num = cardNum.trim().replace(" ", "");
		if (UtilTool.checkStringNull(num)) {
			Toast.makeText(this,
					this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_card_num_empty")), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (UtilTool.checkStringNull(cardPwd)) {
			Toast.makeText(this,
					this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_card_pwd_empty")), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (num.length() != cardNumLength) {
			Toast.makeText(this,
					this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_card_num_le_len"),
							new String[]{String.valueOf(cardNumLength)}), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (cardPwd.trim().length() != cardPwdLength) {
			Toast.makeText(this,
					this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_card_pwd_le_len"),
							new String[]{String.valueOf(cardPwdLength)}), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 支付方法，调用支付网关，发起支付
	 */
	private void startPayment() {
		Log.d(TAG, "start card payment,amount=" + orderInfo.getCard_amount()
				+ ",card num=" + orderInfo.getCard_num() + ",card type="
				+ orderInfo.getCard_type());
		PaymentGW pgw = new PaymentGW(this, this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_game_card")));
		// A thrown exception only shows a server-failed toast. The submit usage event below is
		// recorded in either case.
		try {
			pgw.payment(this, handler, orderInfo);
		} catch (Exception e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(this,
					this.getString(ResourceUtil.getStringId(this.getApplication(), "bbk_msg_server_failed")), Toast.LENGTH_LONG);
			toast.show();
		}
		PaymentUsageUtils.saveUsageData(this,
				"cardpay_submit", "2");
	}

	

	
	/**
	 * 
	 * 将结果码和订单信息返回给调用方并关闭界面
	 * 
	 * @param resultCode
	 */
	final void returnResult(int resultCode) {
		if(OrderInfo.logOnOff){
			Log.d(TAG, "returnPayResult result_code="+resultCode+",orderInfo="+orderInfo);
		}
			// The result code is cleared before the order is returned, so the caller receives
			// orderInfo with a null result code.
			orderInfo.setResult_code(null);
		Intent intent = new Intent();
		intent.putExtra("orderInfo", orderInfo);
		setResult(resultCode,intent);
		finish();
	}

}
