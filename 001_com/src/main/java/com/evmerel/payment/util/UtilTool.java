/*
 * Static helpers with no state beyond the uploading flag. Payment preferences live in one private
 * file named Constants.SHPREF_NAME, while token, visitor flag, user key and the fallback user id
 * come from BBKAccountManager. Amounts move between fen and yuan text through BigDecimal with
 * scale 2, requests are signed by generateSignture through md5, and channel names and icons come
 * from resource arrays found through ResourceUtil.
 */
package com.evmerel.payment.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evmerel.payment.model.OrderInfo;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the payment screens: text and amount checks, the payment preferences, network
 * state, the request signature and a few file operations.
 */
public class UtilTool {

	private static final String TAG = "UtilTool";

	/** true while ReportCollectMsgTask is sending the collected events */
	private static volatile boolean uploading = false;

	/**
	 * @return true when the text is null, empty or only blanks
	 */
	public static boolean checkStringNull(String str) {
		// trim removes every character up to the space, so "  \t" counts as null.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Sends what and obj (a "text#code" message) to the handler.
	 */
	public static void handlerMessage(Handler handler, int what, String obj) {
		// The handler must not be null; the message is delivered later, on the handler's thread.
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * An amount in fen shown in yuan, with two decimals: 12345 gives "123.45".
	 */
	public static String isRightMoveTwoBit(long amount) {
		// The long is used as the unscaled value with scale 2, so -5 gives "-0.05"; toPlainString
		// keeps it out of exponent form.
		return BigDecimal.valueOf(amount, 2).toPlainString();
	}

	/**
	 * An amount in yuan as typed turned into fen: "123.45" gives 12345; digits after the second
	 * decimal are dropped.
	 */
	public static long isLeftMoveTwoBit(String amount) {
		// longValue truncates toward zero, so "1.239" becomes 123.9 and then 123; non-numeric text
		// throws NumberFormatException.
		return new BigDecimal(amount.trim()).movePointRight(2).longValue();
	}

	public static void setUploading(boolean isUploading) {
		// Volatile so the change made on a worker thread is seen on the UI thread.
		uploading = isUploading;
	}

	public static boolean isUploading() {
		return uploading;
	}

	/**
	 * Splits "key1={value1};key2={value2}" (split ";", keySplit "=\\{") or "k1=v1&k2=v2" (split
	 * "&", keySplit "=") into a JSONObject. A value is what follows the first key separator; when
	 * that separator opens a brace, the closing brace is dropped.
	 */
	public static JSONObject string2JSON(String src, String split, String keySplit) throws JSONException {
		JSONObject json = new JSONObject();
		// split and keySplit are regular expressions, so "=\\{" matches the two characters "={";
		// items with no separator are skipped.
		Pattern keyPattern = Pattern.compile(keySplit);
		String[] items = src.split(split);
		for (int i = 0; i < items.length; i++) {
			Matcher matcher = keyPattern.matcher(items[i]);
			if (!matcher.find()) {
				continue;
			}
			// Only the first separator counts: "a={1}" gives key "a" and value "1}", and "k=v=w"
			// gives value "v=w".
			String key = items[i].substring(0, matcher.start());
			String value = items[i].substring(matcher.end());
			// The brace is dropped only when the separator ended with "{" and the value ends with
			// "}", so "a={1}" stores "1".
			if (matcher.group().endsWith("{") && value.endsWith("}")) {
				value = value.substring(0, value.length() - 1);
			}
			// A repeated key overwrites the earlier value.
			json.put(key, value);
		}
		return json;
	}

	private static SharedPreferences getShprefs(Context context) {
		return context.getSharedPreferences(Constants.SHPREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The payment user id: the one saved by setShprefsUserId, else the open id the account side
	 * stored at login.
	 */
	public static String getShprefsUserId(Context context) {
		String userId = getShprefs(context).getString(Constants.PAY_PARAM_USERID, null);
		// A blank saved id falls back as well as a missing one.
		if (checkStringNull(userId)) {
			userId = new BBKAccountManager(context).getOpenId();
		}
		return userId;
	}

	public static void setShprefsUserId(Context context, String userId) {
		// commit writes synchronously on the calling thread.
		getShprefs(context).edit().putString(Constants.PAY_PARAM_USERID, userId).commit();
	}

	/** The login token the account side stored */
	public static String getShprefsToken(Context context) {
		return new BBKAccountManager(context).getToken();
	}

	/** Whether the logged-in account is a visitor, as the account side stored it: "1" or "0" */
	public static String getShprefsVisitor(Context context) {
		return new BBKAccountManager(context).getVisitor() ? "1" : "0";
	}

	/** The user's key (sk) the account side stored at login, the secret of generateSignture */
	public static String getShprefsUserKey(Context context) {
		return new BBKAccountManager(context).getLoginSk();
	}

	public static String getShprefsTicketCode(Context context) {
		return getShprefs(context).getString(Constants.PAY_PARAM_TICKETCODE, "");
	}

	/** The ticket the server chose for the order, to tell whether the user changed it */
	public static void setShprefsTicketCode(Context context, String ticketCode) {
		getShprefs(context).edit().putString(Constants.PAY_PARAM_TICKETCODE, ticketCode).commit();
	}

	public static String getShprefsExtUserId(Context context) {
		return getShprefs(context).getString(Constants.PAY_PARAM_EXTUID, null);
	}

	/**
	 * @return true when the user asked not to be shown this activity again
	 */
	public static boolean getShprefsaAtionRecord(Context context, String activityId) {
		// One key per activity id, the record name plus "_" plus the id; the default false means
		// the activity is still shown.
		return getShprefs(context).getBoolean(Constants.PAY_PARAM_ACTION_RECORD + "_" + activityId, false);
	}

	public static void setShprefsAtionRecord(Context context, String activityId, boolean noShow) {
		getShprefs(context).edit().putBoolean(Constants.PAY_PARAM_ACTION_RECORD + "_" + activityId, noShow).commit();
	}

	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		// Needs a context that can show a window, usually an Activity.
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	/** Logs only while OrderInfo.logOnOff is set */
	public static void log(String tag, String msg) {
		if (OrderInfo.logOnOff) {
			Log.d(tag, msg);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkAvailable(context, null);
	}

	/**
	 * @param type a network type name such as "wifi", or null for any network
	 * @return true when a network is connected and, with a type, is of that type
	 */
	public static boolean isNetworkAvailable(Context context, String type) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Treated as no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		// Compared ignoring case with the system type name, so "wifi" matches "WIFI".
		return type == null || type.equalsIgnoreCase(info.getTypeName());
	}

	/**
	 * The request signature (yid): the parameters with a value, sorted by name and joined as
	 * "name=value&...", then "&" and the MD5 of the key appended, and the MD5 of all of it in
	 * lower-case hex.
	 */
	public static String generateSignture(HashMap<String, String> params, String key) {
		// Names are sorted in String order, which is case-sensitive with upper-case first.
		List<String> names = new ArrayList<String>(params.keySet());
		Collections.sort(names);
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			String value = params.get(name);
			// Null or blank values drop the whole pair: {b="2", a="1", c=""} gives "a=1&b=2"
			// before the key part.
			if (checkStringNull(value)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(name).append("=").append(value);
		}
		// A null key is hashed as if it were empty.
		sb.append("&").append(md5(key == null ? "" : key));
		return md5(sb.toString());
	}

	private static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes(Constants.DEFAULT_CHARSET));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff keeps negative bytes in 0 to 255, and %02x pads to two digits, so the
				// result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			Log.e(TAG, "md5 failed,error=" + e.getMessage());
			// Returns "" on failure instead of throwing.
			return "";
		}
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void delete(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			// listFiles gives null for an unreadable folder; children go first because File.delete
			// does not remove a folder that still has entries.
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * Runs chmod with the given mode, for example "755", on the path.
	 */
	public static void chmod(String mode, String path) {
		try {
			// The array form runs chmod without a shell, so a path with spaces stays one argument;
			// waitFor blocks until chmod ends.
			Process process = Runtime.getRuntime().exec(new String[] { "chmod", mode, path });
			process.waitFor();
		} catch (Exception e) {
			Log.e(TAG, "chmod " + mode + " " + path + " failed,error=" + e.getMessage());
		}
	}

	/**
	 * The names of the pay channels offered for a type (1: payment), from the string array
	 * bbk_pay_channels_&lt;type&gt;.
	 */
	public static String[] getPaymentChannalByType(Context context, int type) {
		// A missing array gives id 0, and getStringArray then throws Resources.NotFoundException.
		return context.getResources().getStringArray(ResourceUtil.getArrayId(context, "bbk_pay_channels_" + type));
	}

	/**
	 * The icons of those channels, in the same order, from the array bbk_pay_channel_icons_&lt;type&gt;.
	 */
	public static TypedArray getPaymentChannalIconsByType(Context context, int type) {
		// A TypedArray must be recycled by the caller after use.
		return context.getResources().obtainTypedArray(ResourceUtil.getArrayId(context, "bbk_pay_channel_icons_" + type));
	}

	/**
	 * Where a pay plug-in taken from the assets is kept before it is installed: the app's cache.
	 */
	public static String generatePluginCachePath(Context context) {
		// The name is fixed, so each extraction overwrites the previous file.
		return context.getCacheDir().getAbsolutePath() + File.separator + "payment_plugin.apk";
	}
}
