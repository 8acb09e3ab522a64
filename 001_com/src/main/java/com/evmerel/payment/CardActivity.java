/*
 * Screen for paying an order with a prepaid phone card: it reads the OrderInfo passed in the
 * launching intent, lets the user pick an operator tab and an amount, and checks the typed card
 * number and password. A valid submission copies amount, number, password and cardType into the
 * OrderInfo and hands it to PaymentGW together with this activity's CardHandler. Pressing back
 * goes through returnPayResult, which sends the OrderInfo back to the caller with a result code
 * and finishes; usage events are saved on show, submit and cancel.
 */
package com.evmerel.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

public class CardActivity extends BaseActivity implements View.OnClickListener
{
	public static final String TAG = "CardActivity";

	TextView yidongTab;
	TextView liantongTab;
	TextView dianxinTab;

	TextView cardLenTip;
	TextView cardCsTip;

	EditText amountInput;
	EditText cardNumberInput;
	EditText cardPasswdInput;

	private Button submitButton;

	/**
	 * Operator index read by the amount picker: values 1 to 4 choose the yidong, liantong, dianxin
	 * or game card type arrays.
	 */
	int selectedOperator = 1;

	OrderInfo orderInfo;

	private String[] yidongCardTypes;
	private String[] liantongCardTypes;
	private String[] dianxinCardTypes;
	private String[] gameCardTypes;

	String cardType;

	/**
	 * Exact lengths a card number and password must have after trimming; they also fill the tip
	 * and error strings, e.g. the tip is formatted with "17" and "18".
	 */
	int cardNumberLength = 17;
	int cardPasswordLength = 18;

	/**
	 * Guards the submit button against repeated taps; onClick returns early while it is true.
	 */
	boolean submitting = false;

	private Handler handler = new CardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawableResource(ResourceUtil.getDrawableId(getApplication(), "preference_background_color"));
		setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_activity_card"));

		Intent mIntent = getIntent();
		// The caller must supply an OrderInfo under "orderInfo", because submitting and
		// returnPayResult both write to it.
		orderInfo = (OrderInfo) mIntent.getParcelableExtra("orderInfo");
		if (OrderInfo.logOnOff)
		{
			Log.d(CardActivity.TAG, orderInfo.toString());
		}

		// mIsRecharge is a static flag on OrderInfo, so the title follows whatever value it holds
		// when this screen is created.
		if (!OrderInfo.mIsRecharge)
		{
			showTitleMessage(ResourceUtil.getStringId(getApplication(), "bbk_card_title"));
		} else
		{
			showTitleMessage(ResourceUtil.getStringId(getApplication(), "bbk_recharge_card_title"));
		}
		showTitleLeftButton(ResourceUtil.getStringId(getApplication(), "bbk_back"));
		onTitleLeftButtonPressed(new CardClickListener(this));

		yidongTab = (TextView) findViewById(ResourceUtil.getId(getApplication(), "order_by_yd"));
		yidongTab.setText(ResourceUtil.getStringId(getApplication(), "bbk_phone_card_yidong"));
		yidongTab.setOnClickListener(new CardTypeTabListener(this, 0, (byte) 0));

		liantongTab = (TextView) findViewById(ResourceUtil.getId(getApplication(), "order_by_lt"));
		liantongTab.setText(ResourceUtil.getStringId(getApplication(), "bbk_phone_card_liantong"));
		liantongTab.setOnClickListener(new CardTypeTabListener(this, 1, (byte) 0));
		dianxinTab = (TextView) findViewById(ResourceUtil.getId(getApplication(), "order_by_dx"));
		dianxinTab.setText(ResourceUtil.getStringId(getApplication(), "bbk_phone_card_dianxin"));
		dianxinTab.setOnClickListener(new CardTypeTabListener(this, 2, (byte) 0));

		cardLenTip = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_card_len_tip"));
		// Both required lengths are passed as text into the format string, so changing the length
		// fields also changes the tip.
		cardLenTip.setText(getString(ResourceUtil.getStringId(getApplication(), "bbk_card_tip3"), new String[]
		{
		        cardNumberLength + "", cardPasswordLength + ""
		}));

		cardCsTip = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_card_cs_tip"));
		cardCsTip.setText(getString(
		        ResourceUtil.getStringId(getApplication(), "bbk_card_tip4"),
		        new String[]
		        {
		                getString(ResourceUtil.getStringId(getApplication(), "bbk_client_server_yd"))
		        }));

		amountInput = (EditText) findViewById(ResourceUtil.getId(getApplication(), "sp_game_card_amount"));
		cardNumberInput = (EditText) findViewById(ResourceUtil.getId(getApplication(), "card_number"));
		cardPasswdInput = (EditText) findViewById(ResourceUtil.getId(getApplication(), "card_passwd"));

		submitButton = (Button) findViewById(ResourceUtil.getId(getApplication(), "submit_game_card"));
		submitButton.setOnClickListener(this);

		yidongCardTypes = getResources().getStringArray(ResourceUtil.getArrayId(getApplication(), "bbk_phone_card_type_yd"));
		liantongCardTypes = getResources().getStringArray(ResourceUtil.getArrayId(getApplication(), "bbk_phone_card_type_lt"));
		dianxinCardTypes = getResources().getStringArray(ResourceUtil.getArrayId(getApplication(), "bbk_phone_card_type_dx"));
		gameCardTypes = getResources().getStringArray(ResourceUtil.getArrayId(getApplication(), "bbk_game_card_type"));

		amountInput.setOnClickListener(this);
		// The initial card type code is set together with selecting the yidong tab, matching
		// selectedOperator's start value of 1.
		cardType = "100001";
		yidongTab.setSelected(true);
		liantongTab.setSelected(false);
		dianxinTab.setSelected(false);
		cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));
		//计费点上报
		PaymentUsageUtils.saveUsageData(CardActivity.this, "cardpay_show", "1");
	}

	@Override
	public void onBackPressed()
	{
		//计费点上报
		PaymentUsageUtils.saveUsageData(CardActivity.this, "cardpay_cancel", "1");
		// Backing out records a cancel usage event and returns the order with result code 4.
		returnPayResult(4);

	}

	public void onClick(View v)
	{
		if (v == submitButton)
		{
			if (submitting)
				return;
			// The timer is started before validation, so it is scheduled even when the input is
			// then rejected.
			Timer timer = new Timer();
			timer.schedule(new CardRefreshTask(this), 1000L);
			submitting = true;
			boolean flag = true;
			// Spaces are stripped so a grouped entry like "1234 5678 ..." counts only its
			// characters against cardNumberLength; the amount has its 元 suffix removed.
			String cardNum = cardNumberInput.getText().toString().replace(" ", "").trim();
			String cardPwd = cardPasswdInput.getText().toString().trim();
			String cardAnt = amountInput.getText().toString().trim().replace("元", "");
			cardNum = cardNum.trim().replace(" ", "");
			// Checks run in this order and only the first failure shows a toast: empty amount,
			// empty number, empty password, then exact number length, then exact password length.
			if (UtilTool.checkStringNull(cardAnt))
			{
				flag = false;
				Toast.makeText(this, getString(ResourceUtil.getStringId(getApplication(), "bbk_card_amount_empty")), Toast.LENGTH_SHORT).show();
			}
			else if (UtilTool.checkStringNull(cardNum))
			{
				flag = false;
				Toast.makeText(this, getString(ResourceUtil.getStringId(getApplication(), "bbk_card_num_empty")), Toast.LENGTH_SHORT).show();
			}
			else if (UtilTool.checkStringNull(cardPwd))
			{
				flag = false;
				Toast.makeText(this, getString(ResourceUtil.getStringId(getApplication(), "bbk_card_pwd_empty")), Toast.LENGTH_SHORT).show();
			}
			else if (cardNum.length() != cardNumberLength)
			{
				flag = false;
				Toast.makeText(
				        this,
				        getString(ResourceUtil.getStringId(getApplication(), "bbk_card_num_le_len"), new String[]
				        {
				            cardNumberLength + ""
				        }), Toast.LENGTH_SHORT).show();
			}
			else if (cardPwd.trim().length() != cardPasswordLength)
			{
				flag = false;
				Toast.makeText(this, getString(ResourceUtil.getStringId(getApplication(), "bbk_card_pwd_le_len"), new String[]
				{
				    cardPasswordLength + ""
				}), Toast.LENGTH_SHORT).show();
			}
			if (flag)
			{
				// The amount is stored multiplied by 100 as a string, e.g. "50元" becomes "50" and
				// then "5000".
				orderInfo.setCard_amount((Integer.valueOf(cardAnt).intValue() * 100) + "");
				orderInfo.setCard_num(cardNum);
				orderInfo.setCard_pwd(cardPwd);
				orderInfo.setCard_type(cardType);
				startCardPayment();
			}
		}
		if (v == amountInput)
		{
			String[] items = null;
			int resId = 0;
			// The selected operator picks both the array shown in the dialog, by resource id, and
			// the same array as loaded in onCreate, which CardTypeSelectListener receives.
			switch (selectedOperator)
			{
				case 1 :
					items = yidongCardTypes;
					resId = ResourceUtil.getArrayId(getApplication(), "bbk_phone_card_type_yd");
					break;
				case 2 :
					items = liantongCardTypes;
					resId = ResourceUtil.getArrayId(getApplication(), "bbk_phone_card_type_lt");
					break;
				case 3 :
					items = dianxinCardTypes;
					resId = ResourceUtil.getArrayId(getApplication(), "bbk_phone_card_type_dx");
					break;
				case 4 :
					items = gameCardTypes;
					resId = ResourceUtil.getArrayId(getApplication(), "bbk_game_card_type");
					break;
			}
			new AlertDialog.Builder(this).setItems(resId, new CardTypeSelectListener(this, items)).show();
		}
	}

	/**
	 * 支付
	 * 
	 */
	private void startCardPayment()
	{
		Log.d(TAG,
				"start card payment,amount=" + orderInfo.getCard_amount() + ",card type="
				        + orderInfo.getCard_type());
		// PaymentGW gets a label read from the bbk_card string, and payment gets this activity's
		// CardHandler; a thrown exception only shows a server-failed toast.
		PaymentGW mPaymentGW = new PaymentGW(this, getString(ResourceUtil.getStringId(getApplication(), "bbk_card")));

		try
		{
			mPaymentGW.payment(this, handler, orderInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(this, getString(ResourceUtil.getStringId(getApplication(), "bbk_msg_server_failed")), Toast.LENGTH_LONG).show();
		}
		//计费点上报
		PaymentUsageUtils.saveUsageData(CardActivity.this, "cardpay_submit", "1");
	}

	final void returnPayResult(int result_code)
	{
		if (OrderInfo.logOnOff)
		{
			Log.d(TAG, "returnPayResult result_code=" + result_code + ",orderInfo=" + orderInfo);
		}
		// The result code field is cleared before the order is attached, so the caller reads the
		// outcome from the code passed to setResult.
		orderInfo.setResult_code(null);
		Intent intent = new Intent();
		intent.putExtra("orderInfo", this.orderInfo);
		setResult(result_code, intent);
		finish();
	}
}
