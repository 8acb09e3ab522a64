/*
 * Runs the checkout screen for one order. It takes the OrderInfo from the launching intent, or
 * builds and validates one through PaymentActivityController, then sends order and device fields
 * through InitialPayTask and shows the price, balance and coupon state. The user picks a channel
 * or presses submit, and doPayment either pays directly through PaymentGW with the shared Handler
 * or starts a card or recharge activity for a result. onActivityResult folds those results back
 * into orderInfo and the balance and ticketAmount strings, which doPayment reads later. Every
 * outcome ends in returnPayResult, which finishes the activity.
 */
package com.evmerel.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentGW;
import com.evmerel.payment.payment.VivoPaymentManager;
import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.Constants;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class PaymentActivity extends BaseActivity {
	private static final String TAG_PAYMENT = "PaymentActivity";
	private TextView orderTitleView;
	private TextView priceView;
	private TextView customerServiceView;
	/**
	 * Declared for subclasses or other classes; nothing in this class reads or writes it.
	 */
	protected ProgressDialog rogressDialog;
	OrderInfo orderInfo = new OrderInfo();
	TextView balanceNameView;
	/**
	 * Holds a display label, not a code: doPayment compares it case-insensitively against
	 * localized string resources, so it must match one of those labels to start any payment.
	 */
	String paymentType;
	/**
	 * Set only when the direct vcoin path starts a payment; cancelPay checks it together with
	 * paymentType to decide whether the gateway must be told about the cancel.
	 */
	PaymentGW paymentGateway;
	RelativeLayout vcoinChoseLayout;
	TextView giftStateView;
	private RelativeLayout ticketLayout;
	/**
	 * Codes for the offered channels; initPaymentGrid builds nothing while this is null.
	 */
	String[] paymentTypes;
	/**
	 * Kept as decimal strings because doPayment parses them with Long.valueOf; onActivityResult
	 * refreshes them from orderInfo, and a non-numeric value would throw inside doPayment and end
	 * in the system-error failure.
	 */
	String balance = "0";
	String ticketAmount = "0";
	Button paySubmitButton;
	LinearLayout loadingBox;
	RelativeLayout mainLayout;
	AlertDialog visitorDialog= null;
	boolean visitorDialogShown= false;
	private VivoPaymentManager paymentManager;
	private PaymentActivityController controller;
	/**
	 * PaymentResultHandler gets this activity so that results posted by PaymentGW come back to it
	 * on the main thread.
	 */
	Handler handler = new PaymentResultHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_activity_payment"));
		// The controller must exist before the null-order check below, because it fills and
		// validates a fresh OrderInfo when the intent carries none.
		controller = new PaymentActivityController(this);
		paymentManager = VivoPaymentManager.getInstance(getApplicationContext());
		orderInfo = getIntent().getParcelableExtra("orderInfo");
		if (orderInfo == null) {
			orderInfo = new OrderInfo();
			// A false result means the fields it checked were not usable, so the screen reports
			// code "1000" and finishes before any view is bound.
			boolean params = controller.detectPayConditions(orderInfo);
			if (!params) {
				failForPay("1000",
						getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_invalid_param")));
				return;
			}
		}
		controller.uploadEventMsg(this);
		// Only the exact string "1" marks a visitor; the dialog offers an upgrade through
		// RegisterDialogListener, and the continue button and back key just dismiss it, so payment
		// setup below still runs.
		if (orderInfo != null && orderInfo.getVisitor().equals("1")) {
			// visitor accounts are offered an upgrade before paying
			if (visitorDialog != null) {
				if (visitorDialog.isShowing()) {
					visitorDialog.dismiss();
				}
				visitorDialog = null;
			}
			if (visitorDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(ResourceUtil.getStringId(getApplication(), "bbk_visitor_tip"));
				builder.setMessage(ResourceUtil.getStringId(getApplication(), "bbk_visitor_context"));
				builder.setPositiveButton(ResourceUtil.getStringId(getApplication(), "bbk_visitor_upgrade"),
						new RegisterDialogListener(this));
				builder.setNegativeButton(ResourceUtil.getStringId(getApplication(), "bbk_visitor_continue"),
						new DialogDismissClickListener(this));
				builder.setOnKeyListener(new BackKeyDismissListener(this));
				visitorDialog = builder.create();
				visitorDialog.show();
			}
		}
		// Failures here are only logged, so the screen still builds even when the initial request
		// could not be sent.
		try {
			initialPayPairs(orderInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Static flag shared through OrderInfo; it is cleared here so this checkout is not treated
		// as a recharge.
		OrderInfo.mIsRecharge = false;

		showTitleMessage(ResourceUtil.getStringId(getApplication(), "bbk_paytype_title"));
		showTitleLeftButton(ResourceUtil.getStringId(getApplication(), "bbk_back"));
		onTitleLeftButtonPressed(new PaymentBackClickListener(this));

		mainLayout = (RelativeLayout) findViewById(ResourceUtil.getId(getApplication(), "creditsmain_layout"));
		loadingBox = (LinearLayout) findViewById(ResourceUtil.getId(getApplication(), "creditsmain_loading_box"));
		orderTitleView = (TextView) findViewById(ResourceUtil.getId(getApplication(), "order_title"));
		priceView = (TextView) findViewById(ResourceUtil.getId(getApplication(), "order_price"));
		balanceNameView = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_order_vcoin_balance_name"));
		giftStateView = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_order_vcoin_gift_state"));

		vcoinChoseLayout = (RelativeLayout) findViewById(ResourceUtil.getId(getApplication(), "bbk_vcoin_chose_layout"));

		paySubmitButton = (Button) findViewById(ResourceUtil.getId(getApplication(), "pay_submit"));
		paySubmitButton.setOnClickListener(new VcoinClickListener(this));
		ticketLayout = (RelativeLayout) findViewById(ResourceUtil.getId(getApplication(), "bbk_vcoin_ticket_layout"));
		// The coupon row opens ticket selection; its result comes back through onActivityResult
		// with TicketActivity.mBackResult as the request code.
		ticketLayout.setOnClickListener(new CouponClickListener(this));
		orderTitleView.setText(orderInfo.getProductName());
		priceView.setText(UtilTool.isRightMoveTwoBit(orderInfo.getPrice()));
		customerServiceView = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_customor_service"));
		// custService is static on OrderInfo, so it reflects whatever another screen last stored;
		// an empty or null value blanks the field.
		if (OrderInfo.custService != null && !OrderInfo.custService.equals("")) {
			customerServiceView.setText(OrderInfo.custService);
		} else {
			customerServiceView.setText("");
		}
		controller.detectSelfUpdate();
	}

	/**
	 * Builds 23 name/value pairs in fixed slots and hands them to an InitialPayTask for execution;
	 * the method always returns null, so callers get no reply from it. An exception is logged and
	 * rethrown, and onCreate then swallows it.
	 */
	public JSONObject initialPayPairs(OrderInfo orderInfo2) {
		JSONObject jsonObject=null;
		try {
			DeviceInfo deviceInfo = new DeviceInfo(this);
			NameValuePair[] pairs=new NameValuePair[23];
			pairs[0]= new BasicNameValuePair("version", "1.2.0");
			pairs[1]= new BasicNameValuePair("signMethod", "MD5");
			pairs[2]= new BasicNameValuePair("signature", orderInfo2.getSignature());
			pairs[3]= new BasicNameValuePair("model", deviceInfo.getDeviceModel());
			pairs[4]= new BasicNameValuePair("imei", deviceInfo.getDeviceId());
			pairs[5]= new BasicNameValuePair("sdkVersion", deviceInfo.getVersionNeme());
			pairs[6]= new BasicNameValuePair("appId", orderInfo2.getAppId());
			pairs[7]= new BasicNameValuePair("packageName", orderInfo2.getPackageN());
			pairs[8]= new BasicNameValuePair("uid", orderInfo2.getUserId());
			pairs[9]= new BasicNameValuePair("orderNumber", orderInfo2.getTransNo());
			// Price is sent as its plain number converted to text, while the screen shows it
			// through UtilTool.isRightMoveTwoBit.
			pairs[10]= new BasicNameValuePair("orderAmount", orderInfo2.getPrice()+"");
			Log.d(TAG_PAYMENT, "price="+orderInfo2.getPrice());
			pairs[11]= new BasicNameValuePair("blance", orderInfo2.getGameBlance());
			pairs[12]= new BasicNameValuePair("vip", orderInfo2.getVip());
			pairs[13]= new BasicNameValuePair("level", orderInfo2.getLevel()+"");
			pairs[14]= new BasicNameValuePair("party", orderInfo2.getParty());
			pairs[15]= new BasicNameValuePair("roleId", orderInfo2.getRoleId());
			pairs[16]= new BasicNameValuePair("roleName", orderInfo2.getRoleName());
			pairs[17]= new BasicNameValuePair("serverName", orderInfo2.getServerName());
			pairs[18]= new BasicNameValuePair("extInfo", orderInfo2.getExtInfo());
			pairs[19]= new BasicNameValuePair("visitor", orderInfo2.getVisitor());
			pairs[20]= new BasicNameValuePair("extuid", orderInfo2.getExtuserId());
			pairs[21]= new BasicNameValuePair("origin", "0");
			// A use mode of exactly "00" sends test=0; any other mode, including an empty one,
			// sends test=1.
			if(orderInfo2.getUseMode().equals("00")){
				pairs[22]= new BasicNameValuePair("test", "0");
            }else{
            	pairs[22]= new BasicNameValuePair("test", "1");
            }
			// Every pair, which includes the device id and the signature, goes to the error log
			// only when the static logOnOff flag is on.
			if (OrderInfo.logOnOff) {
				for(int i=0;i<pairs.length;i++){
					Log.e(TAG_PAYMENT, "---------------nameValuePairs"+i+"="+pairs[i]);
				}
			}
			
			InitialPayTask initialPayTask = new InitialPayTask(this);
        	initialPayTask.execute(pairs);
		} catch (Exception e) {
			Log.e(TAG_PAYMENT, "send initial payment failed,error=" + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return jsonObject;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and treated as a user cancel, so it always ends the activity with code
		// "6001" rather than just closing it.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			cancelPay();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (OrderInfo.logOnOff) {
			Log.d(TAG_PAYMENT, "ticket_amount===================" + "requestCode=" + requestCode + ",resultCode=" + resultCode
					+ ",data=" + data + ",orderInfo=" + orderInfo);
		}
		// A non-null intent means a child activity returned data, and its orderInfo replaces the
		// current one; it is read from the "pay_result" bundle when one is present, else from the
		// intent directly.
		if (data != null) {
			Bundle pay_result = data.getBundleExtra("pay_result");
			if (pay_result == null) {
				orderInfo = data.getParcelableExtra("orderInfo");
			} else {
				orderInfo = pay_result.getParcelable("orderInfo");
			}
			Log.d("sms", "pay_result===================" + "pay_result=" + pay_result);
			// Coupon-selection returns never carry a final payment outcome, so only other request
			// codes are checked for success, fail or cancel.
			if (TicketActivity.mBackResult != requestCode) {
				if (pay_result != null) {
					// "success" reports code "9000" to VivoPaymentManager and returns RESULT_OK;
					// "fail" and "cancel" go through failForPay with "4000" and "6001"; any other
					// string leaves the screen open.
					if (pay_result.getString("pay_result").equalsIgnoreCase("success")) {
						String pay_msg = getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_succ"));
						Bundle result = new Bundle();
						result.putString("transNo", orderInfo.getTransNo());
						result.putString("result_code", "9000");
						result.putString("pay_msg", pay_msg);
						result.putBoolean("pay_result", true);
						paymentManager.payResult(orderInfo.getTransNo(), true, "9000", pay_msg);
						returnPayResult(RESULT_OK, result);
					} else if (pay_result.getString("pay_result").equalsIgnoreCase("fail")) {
						@SuppressWarnings("unused")
						String pay_msg = getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_fail"));

						failForPay("4000", Constants.getErrorMsg("4006"));
					} else if (pay_result.getString("pay_result").equalsIgnoreCase("cancel")) {
						@SuppressWarnings("unused")
						String pay_msg = getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_cancel"));
						failForPay("6001", Constants.getErrorMsg("4006"));
					}
				} else {
					// Without a result bundle the child only updated the order, so the shown
					// balance is refreshed from it.
					balance = orderInfo.getBlance() + "";
					balanceNameView.setText(UtilTool.isRightMoveTwoBit(orderInfo.getBlance()));
				}
			}
			if (pay_result == null) {
				// Recharge returns are skipped here; any other return without a bundle, such as a
				// coupon pick, redraws the coupon line and the pay controls.
				if (RechargeChoiceActivity.mRechargeResult != resultCode) {
					String ticketCode = orderInfo.getTicketCode();
					long ticketAmount = orderInfo.getTicketAmount();
					Log.d(TAG_PAYMENT, "ticket_amount====================" + ticketAmount);
					// An empty code with a zero amount means no coupon, shown with the tip colour;
					// any other mix keeps the pick and shows its amount followed by the
					// bbk_vcoin_title label.
					if (ticketCode.equals("") && ticketAmount == 0) {
						orderInfo.setTicketCode("");
						orderInfo.setTicketAmount(Long.valueOf(0l));
						giftStateView.setText(ResourceUtil.getStringId(getApplication(), "bbk_ticket_no_choice"));
						giftStateView
								.setTextColor(getResources().getColor(ResourceUtil.getColorId(getApplication(), "card_text_tip")));
					} else {
						orderInfo.setTicketCode(ticketCode);
						orderInfo.setTicketAmount(ticketAmount);
						String ticketAmountStr = UtilTool.isRightMoveTwoBit(ticketAmount)
								+ getResources().getString(ResourceUtil.getStringId(getApplication(), "bbk_vcoin_title"));
						giftStateView.setText(ticketAmountStr);
						giftStateView.setTextColor(getResources().getColor(ResourceUtil.getColorId(getApplication(), "bbk_ticket_color")));
					}
					this.ticketAmount = orderInfo.getTicketAmount() + "";
					Log.d(TAG_PAYMENT, "ticket_amount====================" + orderInfo.getPrice() + ",orderInfo.getBlance()="
							+ orderInfo.getBlance() + ",orderInfo.getTicketAmount()=" + orderInfo.getTicketAmount());
					// Marks the coupon unchanged ("0") only when its code equals the one stored in
					// shared preferences, else "1".
					if (orderInfo.getTicketCode().equals(UtilTool.getShprefsTicketCode(this))) {
						orderInfo.setTicketHasChanged("0");
					} else {
						orderInfo.setTicketHasChanged("1");
					}
					// If balance plus coupon covers the price, the direct submit button is shown;
					// otherwise the channel chooser is. Example: price 1000, balance 600 and
					// coupon 300 give 900, which is less than 1000, so the chooser appears.
					if ((orderInfo.getBlance() + orderInfo.getTicketAmount()) >= orderInfo.getPrice()) {
						vcoinChoseLayout.setVisibility(View.GONE);
						paySubmitButton.setVisibility(View.VISIBLE);
					} else {
						vcoinChoseLayout.setVisibility(View.VISIBLE);
						paySubmitButton.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// With no data the current orderInfo is read instead; a result code left on it by a
			// finished flow is turned into success for "9000" or failure "4006" for anything else.
			if (TicketActivity.mBackResult != requestCode) {
				if (orderInfo.getResult_code() != null) {
					if ("9000".equals(orderInfo.getResult_code())) {
						Bundle result = new Bundle();
						result.putString("transNo", orderInfo.getTransNo());
						result.putString("result_code", "9000");
						result.putString("pay_msg", getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_succ")));
						result.putBoolean("pay_result", true);
						paymentManager.payResult(orderInfo.getTransNo(), true, "9000",
								getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_succ")));
						returnPayResult(RESULT_OK, result);
					} else {
						failForPay("4006", Constants.getErrorMsg("4006"));
					}
					// Cleared so the same code is not handled again if the activity gets another
					// result before it finishes.
					orderInfo.setResult_code(null);
					return;
				}
			}
			// With no result code pending, only the balance view is refreshed.
			balance = orderInfo.getBlance() + "";
			balanceNameView.setText(UtilTool.isRightMoveTwoBit(orderInfo.getBlance()));
		}
	}
	
	/**
	 * Reports a failed or cancelled order both to VivoPaymentManager and to the caller, then
	 * finishes; orderInfo must be non-null because its transNo is read.
	 */
	public void failForPay(String rescode, String pay_msg) {
		Log.d(TAG_PAYMENT, "failForPay pay_msg=" + pay_msg + ",rescode=" + rescode);
		Bundle result = new Bundle();
		result.putString("transNo", orderInfo.getTransNo());
		result.putString("result_code", rescode);
		result.putBoolean("pay_result", false);
		result.putString("pay_msg", pay_msg);
		paymentManager.payResult(orderInfo.getTransNo(), false, rescode, pay_msg);
		returnPayResult(RESULT_CANCELED, result);
	}

	/**
	 * Every outcome funnels here, so the caller always gets its bundle under the "pay_info" extra,
	 * and the activity closes right after setResult.
	 */
	private void returnPayResult(int result_code, Bundle result) {
		Log.d(TAG_PAYMENT, "returnPayResult result_code=" + result_code);
		Intent resultIntent = new Intent();
		resultIntent.putExtra("pay_info", result);
		setResult(result_code, resultIntent);
		finish();
	}

	final void cancelPay() {// 取消支付时
		if (OrderInfo.logOnOff) {
			Log.d(TAG_PAYMENT, "alipay pay failed,what=" + orderInfo + ",payment_type=" + paymentType + ",paymentGW="
					+ paymentGateway);
		}
		// The gateway is told about the cancel only when a direct payment was started; otherwise
		// only the usage record and the result are written.
		if (paymentType != null && paymentGateway != null) {
			paymentGateway.failPayment(orderInfo, getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_cancel")));
		}
		PaymentUsageUtils.saveUsageData(this, "payorder_cancel", "1");
		failForPay("6001",
				getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_cancel")));

	}

	// fills the grid with one entry per supported payment type
	void initPaymentGrid() {
		PaymentGridView gridView = (PaymentGridView) findViewById(ResourceUtil.getId(getApplication(), "GrilView"));
		gridView.setVerticalScrollBarEnabled(false);
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		// Null entries and codes outside the six recognized ones are skipped, and num counts only
		// the cells actually added.
		if (paymentTypes != null) {
			int num = 0;
			for (int index = 0; index < paymentTypes.length; index++) {
				if (paymentTypes[index] != null) {
					if (paymentTypes[index].equals("2")) {
						num++;
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("ItemImage", ResourceUtil.getDrawableId(getApplication(), "bbk_uppay"));
						item.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_uppay")));
						items.add(item);
					} else if (paymentTypes[index].equals("1")) {
						num++;
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("ItemImage", ResourceUtil.getDrawableId(getApplication(), "bbk_alipay"));
						item.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_alipay")));
						items.add(item);
					} else if (paymentTypes[index].equals("8")) {
						num++;
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("ItemImage", ResourceUtil.getDrawableId(getApplication(), "bbk_tencent"));
						item.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_tencent")));
						items.add(item);
					} else if (paymentTypes[index].equals("4")) {
						num++;
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("ItemImage", ResourceUtil.getDrawableId(getApplication(), "bbk_card"));
						item.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_card")));
						items.add(item);
					} else if (paymentTypes[index].equals("5")) {
						num++;
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("ItemImage", ResourceUtil.getDrawableId(getApplication(), "bbk_game_card"));
						item.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_game_card")));
						items.add(item);
					} else if (paymentTypes[index].equals("7")) {
						num++;
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("ItemImage", ResourceUtil.getDrawableId(getApplication(), "bbk_weixin"));
						item.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_weixin")));
						items.add(item);
					}
				}
			}
			Log.d(TAG_PAYMENT, "num=" + num);
			// pad the grid with empty cells up to six entries
			if (num > 3) {
				for (int index = num; index < 6; index++) {
					items.add(new HashMap<String, Object>());
				}
			}
			gridView.setAdapter(new InfoAdapter(this, this, items));
			gridView.setOnItemClickListener(new PaymentItemClickListener(this));
		}
	}

	/**
	 * Positions 0 to 5 each get a cell background; any other position returns 0, which
	 * setBackgroundResource treats as no background.
	 */
	int getItemBackgroundId(int position) {
		int backgroundId = 0;
		switch (position) {
			case 0:
				backgroundId = ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon1");
				break;
			case 1:
				backgroundId = ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon2");
				break;
			case 2:
				backgroundId = ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon3");
				break;
			case 3:
				backgroundId = ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon31");
				break;
			case 4:
				backgroundId = ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon31");
				break;
			case 5:
				backgroundId = ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon33");
				break;
			default:
				break;
		}
		return backgroundId;
	}

	void doPayment() {
		try {
			if (OrderInfo.logOnOff) {
				Log.d(TAG_PAYMENT, "doPayment payment_type=" + paymentType + ",getTicketAmount="
						+ orderInfo.getTicketAmount() + ",getPrice=" + orderInfo.getPrice());
			}
			// A usage record is saved for every chosen channel except the direct vcoin one, keyed
			// by the type that PaymentUsageUtils derives from the label.
			if (paymentType != null && !getString(ResourceUtil.getStringId(getApplication(), "bbk_vcoin_title"))
					.equalsIgnoreCase(paymentType)) {
				PaymentUsageUtils.saveUsageData(this, "payorder_click_recharge",
						PaymentUsageUtils.getPayTypeByName(this, paymentType));
			}
			// Both card flows use request code 4, so their results come back through the general
			// success, fail or cancel handling in onActivityResult.
			if (getString(ResourceUtil.getStringId(getApplication(), "bbk_card")).equalsIgnoreCase(paymentType)) {
				Intent intent = new Intent(this, CardActivity.class);
				intent.putExtra("orderInfo", orderInfo);
				startActivityForResult(intent, 4);
				return;
			}
			if (getString(ResourceUtil.getStringId(getApplication(), "bbk_game_card")).equalsIgnoreCase(paymentType)) {
				Intent intent = new Intent(this, JCardActivity.class);
				intent.putExtra("gamecard", true);
				intent.putExtra("orderInfo", orderInfo);
				startActivityForResult(intent, 4);
				return;
			}
			if (getString(ResourceUtil.getStringId(getApplication(), "bbk_uppay")).equalsIgnoreCase(paymentType)
					|| getString(ResourceUtil.getStringId(getApplication(), "bbk_alipay")).equalsIgnoreCase(paymentType)
					|| getString(ResourceUtil.getStringId(getApplication(), "bbk_tencent")).equalsIgnoreCase(paymentType)
					|| getString(ResourceUtil.getStringId(getApplication(), "bbk_weixin")).equalsIgnoreCase(paymentType)) {
				Intent intent = new Intent(this, RechargeChoiceActivity.class);
				// The amount still to pay is the price minus the coupon and the balance. Example:
				// price 1000, coupon 300 and balance 600 leave 100; the value is not clamped, so
				// it can be zero or negative.
				long remainderBalance = orderInfo.getPrice() - Long.valueOf(ticketAmount) - Long.valueOf(balance);
				orderInfo.setRemainderBlance(remainderBalance);
				orderInfo.setRemainderBlanceY(remainderBalance);
				orderInfo.setBlance(Long.valueOf(balance));
				if (OrderInfo.logOnOff) {
					Log.d(TAG_PAYMENT, "doPayment ticketAmount=" + ticketAmount + ",remainder_blance=" + remainderBalance
							+ ",orderInfo=" + orderInfo + ",Long.valueOf(blance)=" + Long.valueOf(balance));
				}
				intent.putExtra("orderInfo", orderInfo);
				intent.putExtra("payment_type", paymentType);
				intent.putExtra("test", 11);
				// Using mRechargeResult as the request code lets onActivityResult tell recharge
				// returns apart from coupon returns by result code.
				startActivityForResult(intent, RechargeChoiceActivity.mRechargeResult);
				return;
			}
			// A label matching none of the known channels leaves the screen unchanged.
			if (!getString(ResourceUtil.getStringId(getApplication(), "bbk_vcoin_title")).equalsIgnoreCase(paymentType)) {
				return;
			}
			// The gateway is kept in a field so cancelPay can notify it; its result is posted to
			// the handler rather than returned here.
			paymentGateway = new PaymentGW(this, paymentType);
			paymentGateway.payment(this, handler, orderInfo);
		} catch (Exception e) {
			Log.e(TAG_PAYMENT, "occur exception in starting payment", e);
			e.printStackTrace();
			// Any exception while starting a payment, including a bad number in balance or
			// ticketAmount, finishes the screen with code "4000".
			failForPay("4000", getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_sys_error")));
		}
	}

	/**
	 * Dropping the reference lets onCreate's check treat the dialog as gone; the dialog argument
	 * is not used.
	 */
	void onVisitorDialogClosed(AlertDialog dialog) {
		visitorDialog = null;
	}

	/**
	 * A channel picked in the grid: remembered as the last payment type, then paid through.
	 */
	final void controlGroup() {
		controller.savePaymentType(paymentType);
		doPayment();
	}

	/**
	 * Draws the payment grid from maps that hold an "ItemImage" drawable id and an "ItemText"
	 * label; maps without an image are the padding cells.
	 */
	public static class InfoAdapter extends BaseAdapter {
	    private Context context;
	    private ArrayList items = new ArrayList();

	    /**
	     * The activity is kept so each cell can resolve layout and view ids through its
	     * application and get the background for its position.
	     */
	    public InfoAdapter(PaymentActivity paymentactivity, Context ctx, ArrayList info) {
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
	            // A fresh view is inflated only when there is none to recycle; its looked-up
	            // children are cached in an ItemViewHolder stored as the tag.
	            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(activity.getApplication(), "bbk_select_item"), null);
	            ivh = new ItemViewHolder(this);
	            ivh.itemText = (TextView) convertView.findViewById(ResourceUtil.getId(activity.getApplication(), "ItemText"));
	            ivh.itemImage = (ImageView) convertView.findViewById(ResourceUtil.getId(activity.getApplication(), "ItemImage"));
	            ivh.background = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(activity.getApplication(), "BackgroundId"));
	            convertView.setTag(ivh);
	        } else {
	            ivh = (ItemViewHolder) convertView.getTag();
	        }
	        // Padding cells carry no image entry, so they are disabled and blanked; this is needed
	        // because a recycled view may still show an earlier channel.
	        if (((HashMap) items.get(position)).get("ItemImage") != null) {
	            ivh.itemText.setText((new StringBuilder()).append(((HashMap) items.get(position)).get("ItemText")).toString());
	            // The drawable id is stored in the map as an object, so it is turned into text and
	            // parsed back into an int resource id.
	            ivh.itemImage.setImageResource(Integer.valueOf((new StringBuilder()).append(((HashMap) items.get(position)).get("ItemImage")).toString()).intValue());
	            ivh.background.setEnabled(true);
	        } else {
	            ivh.background.setEnabled(false);
	            ivh.itemImage.setImageDrawable(null);
	            ivh.itemText.setText("");
	        }
	        // Backgrounds depend only on position, so a padding cell still gets the frame for its
	        // slot.
	        ivh.background.setBackgroundResource(activity.getItemBackgroundId(position));
	        return convertView;
	    }

	    private PaymentActivity activity;
	}
}
