/*
 * Recharge screen that fills an OrderInfo from stored user credentials, then shows a grid of
 * payment options built from the comma-separated codes in OrderInfo.payChannel. doPayment opens
 * the card screen, the game-card screen or RechargeChoiceActivity to match payType.
 * onActivityResult turns the child's outcome into a bundle for the caller. Every way out goes
 * through failForPay or returnResult, which set the result and finish. Each outcome from
 * onActivityResult and the back key is also reported to VivoPaymentManager.rechargeResult.
 */
package com.evmerel.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.VivoPaymentManager;
import com.evmerel.payment.util.Constants;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentRechargeActivity extends BaseActivity {

	public static int mRechargeResult = 17;
	/**
	 * Holds a display label, not a channel code: doPayment compares it, ignoring case, with the
	 * same string resources that fill each grid cell's ItemText.
	 */
	String payType;
	/**
	 * Sent to every child screen as the "orderInfo" extra, and read by failForPay, so it must be
	 * set before any failure can be reported.
	 */
	OrderInfo orderInfo;
    private String payChannels[];
    private TextView customerServiceView;
    private VivoPaymentManager paymentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_activity_recharge"));
		paymentManager = VivoPaymentManager.getInstance(getApplicationContext());

		// On a new instance the field is still null, so the order is built and checked here. If
		// the stored credentials are incomplete, the activity returns "1000" and finishes before
		// any view is set up.
		if (orderInfo == null) {
			orderInfo = new OrderInfo();
			boolean pass = detectPayConditions(orderInfo);
			if (!pass) {
				this.failForPay("1000", getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_invalid_param")));
				// failForPay has already called finish(); returning skips building the grid for an
				// activity that is closing.
				return;
			}
		}

		// Both fields are static, so they stay set for every later user of OrderInfo in the
		// process, not just this screen.
		OrderInfo.mIsRecharge = true;
		OrderInfo.logOnOff = true;;
		this.showTitleLeftButton(ResourceUtil.getStringId(getApplication(), "bbk_back"));
		this.showTitleMessage(ResourceUtil.getStringId(getApplication(), "bbk_recharge_title"));

		this.onTitleLeftButtonPressed(new RechargeFailClickListener(this));
		String payChannelStr = OrderInfo.payChannel;
        customerServiceView = (TextView) findViewById(ResourceUtil.getId(getApplication(), "bbk_customor_service"));
        // A null or empty value clears the text.
        if(OrderInfo.custService != null && !OrderInfo.custService.equals("")){
            customerServiceView.setText(OrderInfo.custService);
        }
        else{
            customerServiceView.setText("");
        }
        // A value such as "1,7,4" gives ["1","7","4"]. The grid keeps this order, not a fixed one.
        payChannels = payChannelStr.split(",");


		PaymentGridView mGrilView = (PaymentGridView) findViewById(ResourceUtil.getId(getApplication(), "GrilView"));
		mGrilView.setVerticalScrollBarEnabled(false);

		// Each entry is a map holding a drawable id under "ItemImage" and a label under
		// "ItemText". Codes other than 1, 2, 4, 5, 7 and 8 add no entry and are not counted in
		// num.
		ArrayList items = new ArrayList<Map<String, Object>>();
        int num = 0;
		if (payChannels != null) {
            for(int i = 0; i < payChannels.length; i++){
                if (payChannels[i] == null) continue;

                if (payChannels[i].equals("2")) {
                    num++;
                    Map<String, Object> item2 = new HashMap<String, Object>();
                    item2.put("ItemImage",ResourceUtil.getDrawableId(getApplication(), "bbk_uppay"));
                    item2.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_uppay")));
                    items.add(item2);
                } else if (payChannels[i].equals("1")) {
                    num++;
                    Map<String, Object> item1 = new HashMap<String, Object>();
                    item1.put("ItemImage",ResourceUtil.getDrawableId(getApplication(), "bbk_alipay"));
                    item1.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_alipay")));
                    items.add(item1);
                }else if (payChannels[i].equals("8")) {
                    num++;
                    Map<String, Object> item1 = new HashMap<String, Object>();
                    item1.put("ItemImage",ResourceUtil.getDrawableId(getApplication(), "bbk_tencent"));
                    item1.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_tencent")));
                    items.add(item1);
                } else if (payChannels[i].equals("4")) {
                    num++;
                    Map<String, Object> item1 = new HashMap<String, Object>();
                    item1.put("ItemImage",ResourceUtil.getDrawableId(getApplication(), "bbk_card"));
                    item1.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_card")));
                    items.add(item1);
                }else if (payChannels[i].equals("5")) {
                    num++;
                    Map<String, Object> item1 = new HashMap<String, Object>();
                    item1.put("ItemImage",ResourceUtil.getDrawableId(getApplication(), "bbk_game_card"));
                    item1.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_game_card")));
                    items.add(item1);
                }else if (payChannels[i].equals("7")) {
                    num++;
                    Map<String, Object> item1 = new HashMap<String, Object>();
                    item1.put("ItemImage",ResourceUtil.getDrawableId(getApplication(), "bbk_weixin"));
                    item1.put("ItemText", getString(ResourceUtil.getStringId(getApplication(), "bbk_weixin")));
                    items.add(item1);
                }
            }

			Log.d("PaymentRechargeActivity", "num=" + num);
			// With more than three real options, empty maps pad the list to six cells. For num =
			// 4, i runs 4 and 5, adding two blanks for six in all. With three or fewer, or more
			// than six, nothing is added.
			if (num > 3) {
				for (int i = num; i < 6; i++) {
					items.add(new HashMap<String, Object>());
				}
			}

		}

        // The adapter keeps this same list, so the empty padding maps become disabled, blank
        // cells.
        mGrilView.setAdapter(new InfoAdapter(this, items));
		mGrilView.setOnItemClickListener(new RechargeItemClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consuming the key reports cancel code "6001" to the caller, instead of letting the
		// default back handling close the screen without that result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			failForPay("6001", Constants.getErrorMsg("6001"));
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds the option maps to grid cells. Position is the item id, and each cell's background
	 * depends only on its position.
	 */
	public class InfoAdapter extends BaseAdapter {

		private Context context;
		private ArrayList items = new ArrayList();

		public InfoAdapter(Context c, ArrayList mItems) {
			this.context = c;
			this.items = mItems;
		}



		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}



		@Override
		public int getCount() {
		    return items.size();
		}

		@Override
		public Object getItem(int position) {
			Log.d("PaymentRechargeActivity", "getItem=" + items.get(position) + ",position=" + position);
		    return items.get(position);
		}

		@Override
		public long getItemId(int position) {
		    return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    // a recycled view is returned as it is
		    if (convertView == null) {
		        LayoutInflater layoutInflater = LayoutInflater.from(context);
		        convertView = layoutInflater.inflate(ResourceUtil.getLayoutId(getApplication(), "bbk_select_item"), null);

		        InfoAdapterViewHolder viewTag = new InfoAdapterViewHolder(this);

		        viewTag.text = (TextView) convertView.findViewById(
		        	ResourceUtil.getId(getApplication(), "ItemText"));

		        viewTag.icon = (ImageView) convertView.findViewById(
		            ResourceUtil.getId(getApplication(), "ItemImage"));

		        viewTag.layout = (RelativeLayout) convertView.findViewById(
				        ResourceUtil.getId(getApplication(), "BackgroundId"));

		        convertView.setTag(viewTag);

		        // The holder is only set up and filled while a new view is being inflated.
		        InfoAdapterViewHolder holder = (InfoAdapterViewHolder) convertView.getTag();

		        // Padding entries have no "ItemImage", which is how they are told apart from real
		        // options. The stored int id is turned into text and parsed back with
		        // Integer.valueOf.
		        if(((HashMap) items.get(position)).get("ItemImage") != null) {
		            holder.text.setText(((HashMap) items.get(position)).get("ItemText") + "");
		            holder.icon.setImageResource(Integer.valueOf(((HashMap) items.get(position)).get("ItemImage") + ""));
		        } else {
		            holder.layout.setEnabled(false);
		            holder.text.setText("");
		        }

		        // Real cells and padding cells both get the position's background.
		        holder.layout.setBackgroundResource(getBackgroundResId(position));
		    }

		    return convertView;
		}
	}

	/**
	 * Maps grid positions 0 to 5 to background drawables. Positions 3 and 4 share
	 * bbk_background_icon31. Any other position returns 0, and setBackgroundResource(0) removes
	 * the background.
	 */
	private int getBackgroundResId(int position) {
	    	int layoutId = 0;
		switch (position) {
		case 0:
			layoutId =  ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon1");
			break;
		case 1:
			layoutId =  ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon2");
			break;
		case 2:
			layoutId =  ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon3");
			break;
            case 3:
                layoutId =  ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon31");
                break;
		case 4:
			layoutId =  ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon31");
			break;
		case 5:
			layoutId =  ResourceUtil.getDrawableId(getApplication(), "bbk_background_icon33");
			break;
		default:
			break;
		}

		return layoutId;
	}

	/**
	 * Only the first label that matches is used. If payType matches none, nothing starts and the
	 * screen stays open. The card screens use request code 4; the other channels use
	 * RechargeChoiceActivity.mRechargeResult.
	 */
	void doPayment() {
		try {
			if (OrderInfo.logOnOff) {
				Log.d("PaymentRechargeActivity", "doPayment payment_type=" + payType + ",getTicketAmount=" + orderInfo.getTicketAmount() + ",getPrice=" + orderInfo.getPrice());
			}

			if (getString(ResourceUtil.getStringId(getApplication(), "bbk_card")).equalsIgnoreCase(payType)) {
				Intent intent = new Intent(this, CardActivity.class);
				intent.putExtra("orderInfo", orderInfo);
				startActivityForResult(intent, 4);
			} else if (getString(ResourceUtil.getStringId(getApplication(), "bbk_game_card")).equalsIgnoreCase(payType)) {
				Intent intent = new Intent(this, JCardActivity.class);
				intent.putExtra("gamecard", true);
				intent.putExtra("orderInfo", orderInfo);
				startActivityForResult(intent, 4);
			} else if (getString(ResourceUtil.getStringId(getApplication(), "bbk_uppay")).equalsIgnoreCase(payType)
					|| getString(ResourceUtil.getStringId(getApplication(), "bbk_alipay")).equalsIgnoreCase(payType)
					|| getString(ResourceUtil.getStringId(getApplication(), "bbk_tencent")).equalsIgnoreCase(payType)
					|| getString(ResourceUtil.getStringId(getApplication(), "bbk_weixin")).equalsIgnoreCase(payType)) {
				Intent intent = new Intent(this, RechargeChoiceActivity.class);
				intent.putExtra("orderInfo", orderInfo);
				intent.putExtra("payment_type", payType);
				startActivityForResult(intent, RechargeChoiceActivity.mRechargeResult);
			}
		} catch (Exception e) {
			Log.e("PaymentRechargeActivity", "occur exception in starting payment", e);
			e.printStackTrace();
			this.failForPay("4000", getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_sys_error")));
		}
	}

	/**
	 * Reports a failed recharge to the manager, then returns it to the caller as RESULT_CANCELED.
	 * The bundle carries the order's transNo, user id and balance (key "blance"), with pay_result
	 * false.
	 */
	public void failForPay(String result_code, String pay_msg) {

	   Log.d("PaymentRechargeActivity", "failForPay pay_msg=" + pay_msg + ",rescode=" + result_code);
	   Bundle bundle = new Bundle();

	   bundle.putString("transNo", orderInfo.getTransNo());

	   bundle.putString("result_code", result_code);
	   bundle.putBoolean("pay_result", false);
	   bundle.putString("pay_msg", pay_msg);

	   bundle.putString("uid", orderInfo.getUserId());
	   bundle.putLong("blance", orderInfo.getBlance());

	   // The manager is told before finish(), so it hears the outcome even though the activity is
	   // closing.
	   paymentManager.rechargeResult(orderInfo.getUserId(), false, result_code, pay_msg);
	   returnResult(RESULT_CANCELED, bundle);
	}

	/**
	 * The caller finds the bundle under the "pay_info" extra. finish() runs right after setResult,
	 * so the result set here is the one delivered.
	 */
	private void returnResult(int resultCode, Bundle bundle) {

		if (OrderInfo.logOnOff) {
			Log.d("PaymentRechargeActivity", "returnPayResult result_code=" + resultCode + ",orderInfo=" + orderInfo);
		}

		Intent resultIntent = new Intent();
		resultIntent.putExtra("pay_info", bundle);
		
		this.setResult(resultCode, resultIntent);

		finish();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		Log.d("PaymentRechargeActivity", "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);

		// With no data, success depends only on the order's stored result code: "9000" returns
		// RESULT_OK with the success message, and anything else fails with "4006".
		if (data == null) {
			if ("9000".equals(orderInfo.getResult_code())) {
				Bundle bundle = new Bundle();
				bundle.putString("uid", orderInfo.getUserId());
				bundle.putString("result_code", "9000");
				bundle.putString("pay_msg", getString(ResourceUtil.getStringId(getApplication(), "bbk_pay_succ")));
				bundle.putBoolean("pay_result", true);
				bundle.putLong("blance", orderInfo.getBlance());

				paymentManager.rechargeResult(orderInfo.getUserId(), true, "9000", "");
				returnResult(RESULT_OK, bundle);
			} else {
				this.failForPay("4006", Constants.getErrorMsg("4006"));
			}

			// Clearing the code stops a later result that arrives without data from being read as
			// the same success again.
			orderInfo.setResult_code(null);
			return;
		}

		// A result with data whose code is 17 or 4 is ignored, and the screen stays open for
		// another choice.
		if (resultCode == RechargeChoiceActivity.mRechargeResult || resultCode == 4) {
			return;
		}

		Bundle bundle = data.getBundleExtra("pay_result");
		// "success" hands the order to DetectPayResultActivity and finishes without calling
		// setResult. "fail" returns "4000" and "cancel" returns "6001", both with the "4006"
		// message. Any other value does nothing.
		if (bundle.getString("pay_result").equalsIgnoreCase("success")) {
			Intent intent = new Intent(this, DetectPayResultActivity.class);
			intent.putExtra(("orderInfo"), orderInfo);
			startActivity(intent);
			this.finish();
		} else if (bundle.getString("pay_result").equalsIgnoreCase("fail")) {
			this.failForPay("4000", Constants.getErrorMsg("4006"));
		} else if (bundle.getString("pay_result").equalsIgnoreCase("cancel")) {
			this.failForPay("6001", Constants.getErrorMsg("4006"));
		}
	}

	/**
	 * 检测支付的条件是否满足
	 *
	 * @param orderInfo
	 *            订单信息
	 * @return true 为满足，false为不满足
	 */
	public boolean detectPayConditions(OrderInfo orderInfo) {

		// Reads the user id, visitor, token and user key from shared preferences in that order. It
		// stops with false at the first blank one, so later fields stay unset. Token and key are
		// logged only as "***" or "null".
		try {
			String userId = UtilTool.getShprefsUserId(this);
			Log.d("PaymentRechargeActivity", "uid=" + userId);
			if (UtilTool.checkStringNull(userId)) {
				Log.d("PaymentRechargeActivity", "miss param=userId");
				return false;
			}
			orderInfo.setUserId(userId);

			String visitor = UtilTool.getShprefsVisitor(this);
			Log.d("PaymentRechargeActivity", "visitor=" + visitor);
			if (UtilTool.checkStringNull(visitor)) {
				Log.d("PaymentRechargeActivity", "miss param=visitor");
				return false;
			}
			orderInfo.setVisitor(visitor);

			String token = UtilTool.getShprefsToken(this);
			Log.d("PaymentRechargeActivity", "token=" + (token == null ? "null" : "***"));
			if (UtilTool.checkStringNull(token)) {
				Log.d("PaymentRechargeActivity", "miss param=token");
				return false;
			}
			orderInfo.setToken(token);

			String userKey = UtilTool.getShprefsUserKey(this);
			Log.d("PaymentRechargeActivity", "user key=" + (userKey == null ? "null" : "***"));
			if (UtilTool.checkStringNull(userKey)) {
				Log.d("PaymentRechargeActivity", "miss param=sk");
				return false;
			}
			orderInfo.setSk(userKey);

			// The package name is set only after all four values are present.
			orderInfo.setPackageN(getPackageName());

			return true;
		} catch (Exception e) {
			Log.e("PaymentRechargeActivity", "occur exception in detect pay condition,error=" + e.getMessage());
		}

		// An exception while reading falls through to here, so the check passes with only the
		// fields set before the exception.
		return true;
	}

}
