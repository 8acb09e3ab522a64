/*
 * Validates text typed into an EditText and shows the outcome on the field. Each check first
 * reloads the error and pass icons into static fields, trims the text and measures it with
 * computeStringLength. It then either sets an error message with the error icon or sets the pass
 * icon with no message, and returns whether the text is acceptable. When mistakeCheck is false,
 * empty or too-short input generally gets no message, while most upper-length limits are reported
 * regardless. isEmail and isPureNum test plain strings without touching any view.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class CheckFormatUtil {

	/**
	 * loadIndicatorIcons sets these on every check from the latest Context. getResources,
	 * getErrorIcon and getPassIcon only return them, so they hold values only after that call.
	 */
	private static Resources resources = null;
	private static Drawable errorIcon = null;
	private static Drawable passIcon = null;
	
	public static boolean checkPhoneNum(Context context, EditText editText,
			boolean mistakeCheck) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		// Length is in measured units, so any 11 ASCII characters pass here; being digits and
		// starting with 1 are checked by checkMobileNumber.
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_phone_num_empty_wrong")),
						CheckFormatUtil.getErrorIcon());
			// An empty field with mistakeCheck false returns false without changing the field's
			// current error.
			return false;
		}
		if (length < 11) { // false, 手机号输入长度小于正常手机号输入长度。
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_phone_num_format_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		if (length > 11) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_phone_num_format_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}

		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;
	}

	public static boolean checksize(Context context, EditText editText,
			boolean mistakeCheck, String checkmes) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		// With mistakeCheck false, an empty field passes and gets the pass icon; otherwise any
		// non-empty text passes.
		if (length == 0 && mistakeCheck) {
			editText.setError(checkmes, CheckFormatUtil.getErrorIcon());
			return false;
		}
		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;
	}
	/**
	 * Accepts up to 15 measured units, so at most 15 ASCII characters or 7 non-ASCII ones. As in
	 * checksize, empty text passes when mistakeCheck is false.
	 */
	public static boolean checkIMEI(Context context, EditText editText,
			boolean mistakeCheck, String checkmes) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0 && mistakeCheck) {
			editText.setError(checkmes,
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		if (length > 15) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_imei_formatmore_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;
	}
	/**
	 * Applies the same rules and messages as checkIMEI.
	 */
	public static boolean checkSubAccountRename(Context context,
			EditText editText, boolean mistakeCheck, String checkmes) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0 && mistakeCheck) {
			editText.setError(checkmes,
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		if (length > 15) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_imei_formatmore_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;
	}
	public static boolean checkEmail(Context context, EditText editText,
			boolean mistakeCheck) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String regEx = null;
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0 && mistakeCheck) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_email_empty_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		if (length > 50) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_email_formatmore_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		} 
			// Text without "@" fails the same way as a regex mismatch, so an empty field with
			// mistakeCheck false reaches here and just has its error cleared.
			if (str.contains("@")) {
				regEx = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

				if (!str.matches(regEx)) {// false, 正则表达式不匹配，所输入的部分字符不在正则表达允许范围内。
					if (mistakeCheck)
						editText.setError(CheckFormatUtil.getResources()
								.getString(MResource.getIdByName(context, "string", "vivo_email_format_wrong")),
								CheckFormatUtil.getErrorIcon());
					else
						editText.setError(null, null);
					return false;
				}

				editText.setError(null, CheckFormatUtil.getPassIcon());
				return true;
			} else {
				if (mistakeCheck)
					editText.setError(CheckFormatUtil.getResources()
							.getString(MResource.getIdByName(context, "string", "vivo_email_format_wrong")),
							CheckFormatUtil.getErrorIcon());
				else
					editText.setError(null, null);
	
				return false;
			}
	}

	/**
	 * Accepts 3 to 50 measured units; on success it returns true without setting the pass icon or
	 * clearing an earlier error.
	 */
	public static boolean checkAccountNum(Context context, EditText editText,
			boolean mistakeCheck) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0 && mistakeCheck) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_account_num_empty_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}

		if (length > 50) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_account_num_formatmore_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		// The minimum is checked after the maximum, so with mistakeCheck false, empty text falls
		// through to here and has its error cleared.
		if (length < 3) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_account_num_formatless_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		return true;
	}

	/**
	 * Follows the same pattern as checkAccountNum with limits of 6 to 16 measured units; success
	 * also leaves the field's error state unchanged.
	 */
	public static boolean checkPassword(Context context, EditText editText,
			boolean mistakeCheck) {

		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0 && mistakeCheck) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_password_empty_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		if (length > 16) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_password_formatmore_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		if (length < 6) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_password_formatless_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);

			return false;
		}

		return true;
	}
	public static boolean checkRegisterPassword(Context context, EditText editText,
			boolean mistakeCheck) {

		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_password_empty_wrong")),
						CheckFormatUtil.getErrorIcon());
			return false;
		}
		if (length > 16) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_password_formatmore_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		
	    // Looping up to the measured length stays within str, because every character at or below
	    // 127 measures one unit and the first one outside 33 to 127 returns. Spaces and control
	    // characters are rejected before the minimum-length test, so "ab c" gets the format
	    // message, not the too-short one.
	    for (int i = 0; i < length; i++) {
	    	char temp = str.charAt(i);
	    	if(temp <= 32|| temp > 127){
	    		editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_password_format_wrong")),
						CheckFormatUtil.getErrorIcon());
		    	return false;
	    	}	
	    }	
		if (length < 6) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_password_formatless_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);

			return false;
		}
		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;
	}

	/**
	 * Unlike checkEmail, this does not trim. A null argument measures 0 and returns false instead
	 * of throwing.
	 */
	public static boolean isEmail(String email) {
		boolean reEmail = false;
		String regEx = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		int length = CheckFormatUtil.computeStringLength(email);
		if (length == 0) {
			reEmail = false;
		} else if (email.contains("@")) {
			if (email.matches(regEx)) {
				reEmail = true;
			}
		}
		return reEmail;
	}

	/**
	 * Returns true only when every character is an ASCII digit, which includes the empty string; a
	 * null argument throws NullPointerException.
	 */
	public static boolean isPureNum(String number) {
		boolean pureNum = false;
		int len = number.length();
		int count = 0;
		for (int i = 0; i < len; i++) {
			char c = number.charAt(i);
			if (c >= '0' && c <='9'){
				count++;
			}
		}
		if (count == len){
			pureNum = true;
		}
		return pureNum;
	}
	public static boolean checkPhoneEmail(Context context, EditText editText,
			boolean mistakeCheck) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		if (length == 0 && mistakeCheck) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_username_empty_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		// The "@" alone selects the path; each delegate reloads the icons and re-reads the field.
		if (str.contains("@")) {
			return CheckFormatUtil.checkEmail(context, editText, mistakeCheck);
		}else {
			return CheckFormatUtil.checkMobileNumber(context, editText,
					mistakeCheck);
		}
	}

	/**
	 * Allows at most 15 and at least 3 measured units. The first character must be an ASCII
	 * letter, a digit or a character from 0x4E00 to 0x9F9F; later ones may also be an underscore.
	 * All-digit names are refused. For example, "a_1" passes, "_ab" fails on its first character,
	 * and "123" fails as all digits.
	 */
	public static boolean checkUserName(Context context, EditText editText,
			boolean mistakeCheck) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);
		

		if (length > 15) {
			editText.setError(CheckFormatUtil.getResources().getString(
					MResource.getIdByName(context, "string", "vivo_username_format_wrong")),
					CheckFormatUtil.getErrorIcon());
			return false;
		}
		int strlen = str.length();

		int count = 0; 
		for (int i = 0; i < strlen; i++) {
			char c = str.charAt(i);
			if (i == 0){
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <='9') ||  (c >= 0x4e00 && c <= 0x9f9f)){
					continue;
				} else {
					editText.setError(CheckFormatUtil.getResources().getString(
							MResource.getIdByName(context, "string", "vivo_username_format_wrong")),
							CheckFormatUtil.getErrorIcon());
				return false;		
				}
			}else {
			if ((c >= 'a' && c <= 'z') || (c >= '0' && c <='9') || (c >= 'A' && c <= 'Z') 
					|| (c == '_') || (c >= 0x4e00 && c <= 0x9f9f)){
				continue;
			} else {
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_username_format_wrong")),
						CheckFormatUtil.getErrorIcon());
			return false;		
			}
		  }
		}
		// Empty text reaches this test without any length message: 0 digits equals 0 characters,
		// so it is treated as all digits.
		strlen = str.length();
		count = 0;
		for (int i = 0; i < strlen; i++) {
			char c = str.charAt(i);
			if (c >= '0' && c <='9'){
				count++;
			}
		}
		if (count == strlen){
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_username_pure_num_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		
	
		if (length < 3) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_username_format_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;
	}

	public static boolean checkMobileNumber(Context context, EditText editText,
			boolean mistakeCheck) {
		CheckFormatUtil.loadIndicatorIcons(context);
		String str = editText.getEditableText().toString().trim();
		int length = CheckFormatUtil.computeStringLength(str);

		if (length == 0) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_phone_num_empty_wrong")),
						CheckFormatUtil.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		// Here a length other than 11, whether too long or too short, follows mistakeCheck, unlike
		// the other checks, which report over-long input either way.
		if ((length != 11) || !str.substring(0, 1).equals("1")) {
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_phone_num_format_wrong")), CheckFormatUtil
						.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= '0' && c <= '9'){
				count++;
			}
		}
		// Digits measure one unit each, so a digit count equal to the measured length means every
		// character is a digit. For example, "13800138000" passes and "1380013800a" fails with 10
		// of 11.
		if (count != length){
			if (mistakeCheck)
				editText.setError(CheckFormatUtil.getResources().getString(
						MResource.getIdByName(context, "string", "vivo_phone_num_format_wrong")), CheckFormatUtil
						.getErrorIcon());
			else
				editText.setError(null, null);
			return false;
		}
		editText.setError(null, CheckFormatUtil.getPassIcon());
		return true;

	}

	private static void loadIndicatorIcons(Context context) {
		resources = context.getResources();
		// The bounds are set from the intrinsic size because setError with a Drawable draws it
		// using the bounds already set on it.
		errorIcon = resources.getDrawable(
				MResource.getIdByName(context, "drawable", "vivo_indicator_input_error"));
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon
				.getIntrinsicHeight());
		passIcon = resources.getDrawable(
				MResource.getIdByName(context, "drawable", "vivo_indicator_input_pass"));
		passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(), passIcon
				.getIntrinsicHeight());
	}

	/**
	 * Counts 1 for each character whose default-charset encoding is one byte and 2 otherwise.
	 * Under UTF-8, "ab" plus one non-ASCII character measures 4, and null measures 0.
	 */
	public static int computeStringLength(CharSequence seq) {
		int length = 0;
		String temp;
		if (seq != null) {
			int len = seq.length();
			for (int i = 0; i < len; i++) {
				temp = String.valueOf(seq.charAt(i));
				if (temp.getBytes().length == 1) {
					length = length + 1;
				} else {
					length = length + 2;
				}

			}
		}
		return length;
	}

	private static Resources getResources() {
		return resources;
	}

	private static Drawable getErrorIcon() {
		return errorIcon;
	}

	private static Drawable getPassIcon() {
		return passIcon;
	}

}
