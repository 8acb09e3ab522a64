/*
 * Checks text typed into EditText fields (email, account number, password, registration password,
 * username, mobile number) and marks each field through setError with an error message or a pass
 * icon. Every check first reloads the shared static Resources and indicator drawables. It then
 * measures the trimmed text with countCharWidth and tests its limits in a fixed order, returning
 * false at the first failure. showErrorState decides whether soft failures (empty, too short, bad
 * format) show their message or clear the error; input over the maximum width always shows its
 * error. isEmail and isPureNum are plain string tests with no UI.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class CheckFormatUtil {
	/**
	 * These are static and are overwritten by loadIndicatorDrawables at the start of every check,
	 * so they hold whatever the last caller's context loaded.
	 */
	private static Resources resources = null;
	private static Drawable passDrawable = null;
	private static Drawable errorDrawable = null;

	public static boolean checkEmail(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String emailTxt = editText.getEditableText().toString().trim();

		int tempCount = countCharWidth(emailTxt);
		// With showErrorState false, an empty field is not reported here; it then fails the '@'
		// test below, which clears the error instead.
		if(tempCount == 0 && showErrorState){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_email_empty_wrong")),
					errorDrawable);
			return false;
		}

		if(tempCount > 50){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_email_formatmore_wrong")),
					errorDrawable);
			return false;

		}

		if(!emailTxt.contains("@")){
			if(showErrorState){
				editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_email_format_wrong")),
						errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}

		String regEx = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		if(!emailTxt.matches(regEx)){
			if(showErrorState){
				editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_email_format_wrong")),
						errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}else{
			editText.setError(null, passDrawable);
			return true;
		}
	}

	/**
	 * Accepts any characters at a width of 3 to 50 units; on success it sets no pass icon and
	 * leaves the current error state as it is.
	 */
	public static boolean checkAccountNum(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String accountNum = editText.getEditableText().toString().trim();

		int tempCount = countCharWidth(accountNum);
		if(tempCount == 0 && showErrorState){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_account_num_empty_wrong")),
					errorDrawable);
			return false;
		}

		if(tempCount > 50){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_account_num_formatmore_wrong")),
					errorDrawable);
			return false;

		}

		// With showErrorState false, empty input also ends here, since 0 < 3, and has its error
		// cleared.
		if(tempCount < 3){
			if(showErrorState){
				editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_account_num_formatless_wrong")),
						errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}

		return true;
	}

	/**
	 * Login passwords only need a width of 6 to 16 units with any characters; success does not
	 * touch the error state.
	 */
	public static boolean checkPassword(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String passwordTxt = editText.getEditableText().toString().trim();

		int tempCount = countCharWidth(passwordTxt);
		if(tempCount == 0 && showErrorState){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_password_empty_wrong")),
					errorDrawable);
			return false;
		}

		if(tempCount > 16){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_password_formatmore_wrong")),
					errorDrawable);
			return false;

		}

		if(tempCount < 6){
			if(showErrorState){
				editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_password_formatless_wrong")),
						errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}

		return true;
	}

	public static boolean checkRegisterPassword(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String passwordTxt = editText.getEditableText().toString().trim();

		int tempCount = countCharWidth(passwordTxt);

		// Unlike the other checks, an empty field with showErrorState false returns false without
		// touching the error state.
		if(tempCount == 0){
			if(showErrorState){
				editText.setError(
						resources.getString(MResource.getIdByName(context, "string", "vivo_password_empty_wrong")),
						errorDrawable);
			}
			return false;
		}

		if(tempCount > 16){
			editText.setError(
					resources.getString(MResource.getIdByName(context, "string", "vivo_password_formatmore_wrong")),
					errorDrawable);
			return false;
		}

		// Only codes 0x21 to 0x7f pass, so a space or any non-ASCII char always shows the format
		// error, whatever showErrorState is.
		for(int i = 0; i < tempCount; i++){
            char at = passwordTxt.charAt(i);
            if(at <= 0x20 || at > 0x7f){
				editText.setError(
						resources.getString(MResource.getIdByName(
								context, "string", "vivo_password_format_wrong")), errorDrawable);
				return false;
            }
        }

		if(tempCount < 6){
			if(showErrorState){
				editText.setError(
						resources.getString(MResource.getIdByName(
								context, "string", "vivo_password_formatless_wrong")), errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}

		editText.setError(null, passDrawable);
		return true;
	}

	/**
	 * A null str gives width 0 and returns false before contains is reached; otherwise the same
	 * pattern as checkEmail is applied.
	 */
	public static boolean isEmail(String str) {
        /*-- A rudimentary regex check to detect if this is an email address or not */
		boolean isEmail = true;
		if (countCharWidth(str) == 0 || !(str.contains("@"))){
			isEmail = false;
		}else{
			String regEx = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
			if(!(str.matches(regEx))){
				isEmail = false;
			}
		}
		return isEmail;
	}

	/**
	 * An empty string returns true, since both counts are 0.
	 */
	public static boolean isPureNum(String userName){
		boolean isPureNum = false;
		int length = userName.length();
		int numLength=0;
        for (int i = 0; i < length; i++) {
            char at = userName.charAt(i);
            if(at >= '0' && at <= '9'){
            	numLength++;
            }
        }
        if(numLength == length){
        	isPureNum = true;
        }
		return isPureNum;
	}

	/**
	 * Routes by the presence of '@'; an empty field with showErrorState false has no '@', so
	 * checkMobileNumber clears its error.
	 */
	public static boolean checkPhoneEmail(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String phoneEmailTxt = editText.getEditableText().toString().trim();

		int len = countCharWidth(phoneEmailTxt);
		if(len == 0 && showErrorState){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_username_empty_wrong")),
					errorDrawable);
			return false;
		}

		if(phoneEmailTxt.contains("@")){
			return checkEmail(context, editText, showErrorState);
		}else{
			return checkMobileNumber(context, editText, showErrorState);
		}
	}

	/**
	 * Username check;
	 * @param showErrorState : if it's false, a purely numeric or too short name clears the error instead of showing it;
	 * a too long name or a disallowed character always shows the error.
	 */
	public static boolean checkUserName(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String userName = editText.getEditableText().toString().trim();

		// This is a width, not a char count: seven Chinese characters give 14 and pass, eight give
		// 16 and fail.
		int length = countCharWidth(userName);
		if(length > 15){
			editText.setError(resources.getString(MResource.getIdByName(context, "string", "vivo_username_format_wrong")),
					errorDrawable);
			return false;
		}else{
			int numLength = 0;
			int allLength = userName.length();
			for(int i = 0; i < allLength; i++){
				char at = userName.charAt(i);
				// The first char may be an ASCII letter, a digit or a CJK char in 0x4e00 to
				// 0x9f9f; later chars may also be '_'.
				if(i == 0){
	                if((at >= 'a' && at <= 'z') || (at >= 'A' && at <= 'Z')
	                		|| (at >= '0' && at <= '9') || (at >= 0x4e00 && at <= 0x9f9f)){
	                }else{
	    				editText.setError(
	    						resources.getString(MResource.getIdByName(
	    								context, "string", "vivo_username_format_wrong")), errorDrawable);
	    				return false;
	                }
				}else{
	                if((at >= 'a' && at <= 'z') || (at >= '0' && at <= '9')
	                	|| (at >= 'A' && at <= 'Z') || (at == '_')
	                	|| (at >= 0x4e00 && at <= 0x9f9f)){
	                }else{
	    				editText.setError(
	    						resources.getString(MResource.getIdByName(
	    								context, "string", "vivo_username_format_wrong")), errorDrawable);
	    				return false;
	                }
				}
                if(at >= '0' && at <= '9'){
                	numLength++;
                }
			}
			// An empty name also lands here, since 0 equals 0, so it gets the pure-number message
			// or a cleared error and never reaches the length test.
			if(numLength == allLength){
				if(showErrorState){
					editText.setError(
							resources.getString(MResource.getIdByName(
									context, "string", "vivo_username_pure_num_wrong")), errorDrawable);
				}else{
					editText.setError(null, null);
				}
				return false;
			}
		}

		// Minimum width is 3: one Chinese character (width 2) or "ab" fails, while two Chinese
		// characters (width 4) pass.
		if(length < 3){
			if(showErrorState){
				editText.setError(
						resources.getString(MResource.getIdByName(
								context, "string", "vivo_username_format_wrong")), errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}

		editText.setError(null, passDrawable);
		return true;
	}

	public static boolean checkMobileNumber(Context context, EditText editText, boolean showErrorState){
		loadIndicatorDrawables(context);
		String mobileNum = editText.getEditableText().toString().trim();

		int len = countCharWidth(mobileNum);
		// Empty input always fails, either showing the empty message or clearing the error.
		if(len == 0){
			if(showErrorState){
				editText.setError(
					resources.getString(MResource.getIdByName(context, "string", "vivo_phone_num_empty_wrong")),
					errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}

		// A valid number is exactly 11 digits starting with "1"; a multi-byte char raises the
		// width, so it fails either the 11 test or the digit count.
		if(len == 11 && mobileNum.startsWith("1")){
			int numLength=0;
			for (int i = 0; i < mobileNum.length(); i++) {
				char at = mobileNum.charAt(i);
				if(at >= '0' && at <= '9'){
					numLength++;
				}
			}
			if(numLength != len){
				if(showErrorState){
					editText.setError(resources.getString(MResource.getIdByName(
							context, "string", "vivo_phone_or_email_format_wrong")), errorDrawable);
				}else{
					editText.setError(null, null);
				}
				return false;
			}

			editText.setError(null, passDrawable);
			return true;
		}else{
			if(showErrorState){
				editText.setError(resources.getString(MResource.getIdByName(
						context, "string", "vivo_phone_or_email_format_wrong")), errorDrawable);
			}else{
				editText.setError(null, null);
			}
			return false;
		}
	}

	/**
	 * The drawables are reloaded on every call from the given context, and their bounds are set to
	 * their intrinsic size because TextView.setError with a Drawable expects the bounds to be set
	 * already.
	 */
	private static void loadIndicatorDrawables(Context context){
		resources = context.getResources();
		errorDrawable = resources.getDrawable(
				MResource.getIdByName(context, "drawable", "vivo_indicator_input_error"));
		errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
		passDrawable = resources.getDrawable(
				MResource.getIdByName(context, "drawable", "vivo_indicator_input_pass"));
		passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(), passDrawable.getIntrinsicHeight());
	}

    /**
    * 获得当前字符串的长度，注意一个汉字占2个字符
    * @param str 需要计算长度的字符串
    * @return 当前字符串的长度
    */
    private static int countCharWidth(CharSequence str){
			// Each char is encoded with the platform default charset; one byte counts 1 and
			// anything longer counts 2, so "ab中" has width 1 + 1 + 2 = 4.
			int width = 0;
			if(str != null){
		        for (int i = 0; i < str.length(); i++) {
		            String temp = String.valueOf(str.charAt(i));
		            if (temp.getBytes().length == 1) {
		                width++;
		            } else {
		                width += 2;
		            }
		        }
			}
        return width;
    }

}
