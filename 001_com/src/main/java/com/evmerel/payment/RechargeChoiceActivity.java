/*
 * Lets the user pick or type a payment amount, starts a payment through PaymentGW, and routes the
 * outcome. onCreate reads the OrderInfo and payment type from the launching intent. It wires the
 * six preset amount views, the text field and the submit button, picks a title from the payment
 * type, and may start paying at once. doPayment turns the field's text into the order's amount and
 * hands the order and RechargeHandler to the gateway. Results come back through that handler or
 * onActivityResult, and on success both open DetectPayResultActivity. The static flag
 * OrderInfo.mIsRecharge changes the prefill, the title and automatic payment.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentGW;
import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.util.Timer;

public class RechargeChoiceActivity extends BaseActivity{

	private Intent intent;
	OrderInfo orderInfo;
	String paymentType;
	/**
	 * Set true only in onCreate, when the payment is started without waiting for the submit
	 * button.
	 */
	boolean autoPayScheduled = false;
	
	private PaymentGW paymentGateway;
	// 充值投币结果
	public static int mRechargeResult = 15;

	private TextView amountView10, amountView50, amountView100, amountView500, amountView1000, amountView2000;	
	EditText amountEditText;
	private Button submitButton;	
	private OnClickListener submitClickListener = new RechargeSubmitListener(
			this);
	private OnClickListener amountClickListener = new AmountButtonListener(
			this);
	/**
	 * Passed to PaymentGW.payment in doPayment; payment outcomes arrive here as messages and
	 * RechargeHandler handles them.
	 */
	private Handler paymentHandler = new RechargeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawableResource(ResourceUtil.getDrawableId(getApplication(), "preference_background_color"));
		
		Log.d("RechargeChoiceActivity", "onCreate");
		setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_activity_vcoinchoice"));
		
		intent = getIntent();
		// Later steps call methods on orderInfo without a null check, so the launching intent must
		// carry this extra.
		orderInfo = intent.getParcelableExtra("orderInfo");	
		paymentType = intent.getStringExtra("payment_type");
		// test is only logged; retry turns off the automatic payment further down.
		int test = intent.getIntExtra("test", 0);
		boolean retry = intent.getBooleanExtra("retry", false);
		if (OrderInfo.logOnOff) { Log.d("retry", "retry =" + retry
				+ ",payment_type=" + paymentType + ",test=" + test + ",orderInfo=" + orderInfo);}
		
		int titleId = 0;
		
		// 10,50,100,500,1000,2000
		amountView10 = (TextView) findViewById(ResourceUtil.getId(getApplication(), "widget10"));
		amountView50 = (TextView) findViewById(ResourceUtil.getId(getApplication(), "widget50"));
		amountView100 = (TextView) findViewById(ResourceUtil.getId(getApplication(), "widget100"));
		amountView500 = (TextView) findViewById(ResourceUtil.getId(getApplication(), "widget500"));
		amountView1000 = (TextView) findViewById(ResourceUtil.getId(getApplication(), "widget1000"));
		amountView2000 = (TextView) findViewById(ResourceUtil.getId(getApplication(), "widget2000"));
		findViewById(ResourceUtil.getId(getApplication(), "submit_game_card"));
		amountEditText = (EditText) findViewById(ResourceUtil.getId(getApplication(), "inputamountedittext"));
		amountEditText.addTextChangedListener(new AmountTextWatcher(this));
		amountView10.setOnClickListener(amountClickListener);
		amountView50.setOnClickListener(amountClickListener);
		amountView100.setOnClickListener(amountClickListener);		
		amountView500.setOnClickListener(amountClickListener);
		amountView1000.setOnClickListener(amountClickListener);
		amountView2000.setOnClickListener(amountClickListener);
		
		submitButton = (Button) findViewById(ResourceUtil.getId(getApplication(), "submit_game_card"));
		submitButton.setOnClickListener(submitClickListener);	
		
		// Outside recharge mode the field is prefilled from the order's remaining balance,
		// converted by UtilTool.isRightMoveTwoBit, and the cursor is put at the end of the text.
		if (!OrderInfo.mIsRecharge)
		{
			amountEditText.setText(UtilTool.isRightMoveTwoBit(orderInfo.getRemainderBlance()));
		}
	    amountEditText.setSelection(amountEditText.length()); 
	    
	    if (OrderInfo.logOnOff) { Log.d("RechargeChoiceActivity", "RechargeChoiceActivity payment_type="
                + paymentType + ",orderInfo=" + orderInfo); }
		// Each supported type is matched case-insensitively against a string resource, and the
		// title also depends on recharge mode; if no type matches, titleId stays 0 when it is
		// passed to showTitleMessage.
		if (getString(ResourceUtil.getStringId(getApplication(), "bbk_uppay")).equalsIgnoreCase(paymentType))
		{
			if (!OrderInfo.mIsRecharge)
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_uppay_title");
			}
			else
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_recharge_uppay_title");
			}			
		}
		else if (getString(ResourceUtil.getStringId(getApplication(), "bbk_alipay")).equalsIgnoreCase(paymentType))
		{
			if (!OrderInfo.mIsRecharge)
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_alipay_title");
			}
			else
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_recharge_alipay_title");
			}
		}
		else if (getString(ResourceUtil.getStringId(getApplication(), "bbk_tencent")).equalsIgnoreCase(paymentType))
		{
			if (!OrderInfo.mIsRecharge)
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_tencent_title");
			}
			else
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_recharge_tencent_title");
			}
		}
		else if (getString(ResourceUtil.getStringId(getApplication(), "bbk_weixin")).equalsIgnoreCase(paymentType))
		{
			if (!OrderInfo.mIsRecharge)
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_weixin_title");
			}
			else
			{
				titleId = ResourceUtil.getStringId(getApplication(), "bbk_recharge_weixin_title");
			}
		}
		showTitleMessage(titleId);
		showTitleLeftButton(ResourceUtil.getStringId(getApplication(), "bbk_back"));
		onTitleLeftButtonPressed(new BackButtonListener(this));
		
		// On a first entry outside recharge mode, payment starts at once with the prefilled
		// amount, and a ChoiceResetTask is scheduled on a new Timer to run 2000 ms later.
		if (!retry && !OrderInfo.mIsRecharge)
		{
			autoPayScheduled = true;
			Timer resetTimer = new Timer();
			resetTimer.schedule(new ChoiceResetTask(this),
					2000L);
			
			doPayment();
		}
		// Recorded on every creation, including when an automatic payment was just started.
		PaymentUsageUtils.saveUsageData(this, "amount_show", PaymentUsageUtils.getPayTypeByName(this, paymentType));
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event){
		 // Back is consumed (true) and reported through returnPayResult with mRechargeResult, so
		 // the default back handling never runs; other keys fall through.
		 switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
             returnPayResult(mRechargeResult);
             return true;
		 }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the typed amount, checks it only for the uppay type, stores it on orderInfo and starts
	 * a new PaymentGW. Any exception, such as NumberFormatException from Double.valueOf on an
	 * empty field, ends in failForPay, which finishes the activity. Example: uppay with text 0.5
	 * gives 0.5 < 1, so a toast is shown and the method returns before the amount_submit usage
	 * record. A failure caught in the try block still reaches that record.
	 */
	final void doPayment() {
		try {
			// 获取充值金额
			String payStr = amountEditText.getText().toString();
			
			if (getString(
					ResourceUtil.getStringId(getApplication(), "bbk_uppay"))
					.equalsIgnoreCase(paymentType)) {
				if (Double.valueOf(payStr) < 1) {
					Toast.makeText(this, "\u5145\u503c\u91d1\u989d\u4e0d\u80fd\u5c0f\u4e8e1\u5143",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

            if (OrderInfo.logOnOff) { Log.d("RechargeChoiceActivity", "doPayment mEditText.getText()="
                    + amountEditText.getText() + ",mText=" + UtilTool.isLeftMoveTwoBit(payStr)
                    + ",getRemainderBlance=" + orderInfo.getRemainderBlance()); }
			// 设置本次充值金额
			orderInfo.setRemainderBlance(UtilTool.isLeftMoveTwoBit(payStr));				
	
			// 发起支付
            paymentGateway = new PaymentGW(this, paymentType);
            paymentGateway.payment(this, paymentHandler, orderInfo);
        } catch (Exception e) {
            Log.e("RechargeChoiceActivity", "occur exception in starting payment", (Throwable)e);
            e.printStackTrace();
            failForPay("4000",
                    getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_sys_error")));
        }
		
		PaymentUsageUtils.saveUsageData(this, "amount_submit", PaymentUsageUtils.getPayTypeByName(this, paymentType));
	}
	
	/**
	 * resCode and payMsg are only logged; no result is set, so the caller gets the platform
	 * default RESULT_CANCELED.
	 */
	public void failForPay(String resCode, String payMsg) {
        Log.d("RechargeChoiceActivity", "failForPay pay_msg=" + payMsg + ",rescode=" + resCode);
        finish();
    }
	
	/**
	 * Returns the order to the caller with result_code as the activity result, after recording a
	 * cancel usage event and clearing the order's result code.
	 */
	final void returnPayResult(final int result_code) {
        if (OrderInfo.logOnOff) { Log.d("RechargeChoiceActivity", "returnPayResult result_code=" + result_code + ",orderInfo="
                + orderInfo); }
        // add statistics info
        PaymentUsageUtils.saveUsageData(this, "amount_cancel", PaymentUsageUtils.getPayTypeByName(this, paymentType));
        
        orderInfo.setResult_code(null);
        orderInfo.setBlance(orderInfo.getBlance());
        Intent intent = new Intent();
        intent.putExtra("orderInfo", orderInfo);
        setResult(result_code, intent);
        finish();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("RechargeChoiceActivity", "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
		// Without data nothing happens and the activity stays open.
		if (data != null)
		{
			String payResult = data.getExtras().getString("pay_result");
			// 微信支付返回
			if (requestCode == 262144) {
				if (resultCode == 458769 || resultCode == 458753) {
					String rescode = data.getExtras().getString("result_code");
					Log.d("RechargeChoiceActivity", "=======onActivityResult weixin result=" + rescode);
					// 00	订单支付成功
					// 01	进行中
					// 03	已接收(微信已收到,待发送)
					if (rescode != null) {
						if (rescode.equals("00") || rescode.equals("01") || rescode.equals("03")) {
							Intent intent = new Intent(this, DetectPayResultActivity.class);
							intent.putExtra("orderInfo", orderInfo);
							startActivity(intent);
							finish();
							return;
						}
					}				
				}
			} else {
				// For other request codes, a pay_result of success in any letter case opens the
				// result screen; pay_result is read before the branch for every request code.
				if (payResult.equalsIgnoreCase("success")) {
					Intent intent = new Intent(this, DetectPayResultActivity.class);
					intent.putExtra("orderInfo", orderInfo);
					startActivity(intent);
					finish();
				}
			}
		}
	}
}
