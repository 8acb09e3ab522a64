/*
 * Validates the text of EditText fields (email, account, password, registration password, user
 * name and mobile number) and reports each result through setError. Each check first calls
 * initIcons, which stores the resources and the error and pass icons in static fields. It then
 * reads the trimmed text, measures it with getCharLength and returns false after setting an error,
 * or true. isGetFocus decides whether a failure shows its message or clears the field's error
 * instead. Some checks show a message even when isGetFocus is false. isEmail and isPureNum are
 * plain string tests that never touch a view.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class CheckFormatUtil {
    /**
     * These three are overwritten on every check call, so they always hold values from the most
     * recent context passed in.
     */
    private static Resources resources = null;
    private static Drawable errorIcon = null;
    private static Drawable passIcon = null;

    /**
     * 检查邮箱 输入框
     * @param mContext
     * @param editText
     * @return boolean
     */
    public static boolean checkEmail(Context mContext, EditText editText,
            boolean isGetFocus) {
        initIcons(mContext);
        // Trimming first means a field holding only spaces counts as empty.
        String email = editText.getEditableText().toString().trim();
        // Length is measured in getCharLength units, one for each single-byte character and two
        // for any other.
        int email_length = getCharLength(email);
        // Without focus, empty text falls through: it has no "@", so the else branch clears the
        // error and returns false.
        if (email_length == 0 && isGetFocus) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_email_empty_wrong")),errorIcon);
            return false;
        }
        // The over-length error is shown whether or not the field has focus.
        if (email_length > 50) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_email_formatmore_wrong")),errorIcon);
            return false;
        }
        if (email.contains("@")) {
            if (!email.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")){
                if(isGetFocus){
                  editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_email_format_wrong")),errorIcon);
                }else{
                  // Passing null for both message and icon removes any error shown on the field.
                  editText.setError(null,null);
                }
                return false;
            }else{
                // A null message with the pass icon shows only the icon.
                editText.setError(null,passIcon);
                return true;
            }
        } else {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_email_format_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
    }

    /**
     * 检查 帐号输入框
     * @param mContext
     * @param editText
     * @return boolean
     */
    public static boolean checkAccountNum(Context mContext, EditText editText,
            boolean isGetFocus) {
        initIcons(mContext);
        String accountNum = editText.getEditableText().toString().trim();
        int accountNum_length = getCharLength(accountNum);
        // The same rule as the email check: the empty error appears only with focus, and without
        // focus empty text reaches the under-3 branch.
        if (accountNum_length == 0 && isGetFocus) {

            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_account_num_empty_wrong")),errorIcon);

            return false;
        }
        if (accountNum_length > 50) {

            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_account_num_formatmore_wrong")),errorIcon);
            return false;
        }
        // Accepted accounts are 3 to 50 units long with no character rules, and success leaves the
        // field's error state untouched.
        if (accountNum_length < 3) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_account_num_formatless_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
        return true;
    }

    /**
     * 检查密码输入框
     * @param mContext
     * @param editText
     * @return boolean
     */
    public static boolean checkPassword(Context mContext, EditText editText,
            boolean isGetFocus) {
        initIcons(mContext);
        String password = editText.getEditableText().toString().trim();
        int password_length = getCharLength(password);
        if (password_length == 0 && isGetFocus) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_empty_wrong")),errorIcon);
            return false;
        }
        // Login passwords must be 6 to 16 units long; no character set is checked here.
        if (password_length > 16) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_formatmore_wrong")),errorIcon);
            return false;
        }
        if (password_length < 6) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_formatless_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
        return true;
    }

    /**
     * 检查注册输入密码框
     * @param mContext
     * @param editText
     * @return boolean
     */
    public static boolean checkRegisterPassword(Context mContext,
            EditText editText, boolean isGetFocus) {
        initIcons(mContext);
        String password = editText.getEditableText().toString().trim();
        int password_length = getCharLength(password);
        // Unlike checkPassword, empty text always fails here; without focus, any earlier error is
        // left in place.
        if (password_length == 0) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_empty_wrong")),errorIcon);
            }
            return false;
        }
        if (password_length > 16) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_formatmore_wrong")),errorIcon);
            return false;
        }
        // Each character must have a code from 33 to 127, so inner spaces and non-ASCII characters
        // fail; this test runs before the minimum-length test, so "ab c" shows the format error
        // rather than the too-short one.
        for (int nTemp = 0; nTemp < password_length; nTemp++) {
            if (password.charAt(nTemp) <= 32 || password.charAt(nTemp) > 127) {
                editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_format_wrong")),errorIcon);
                return false;
            }
        }
        if (password_length < 6) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_password_formatless_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
            editText.setError(null,passIcon);
        return true;
    }

    public static boolean isEmail(String email) {
        // getCharLength returns 0 for null, so null input gives false without throwing.
        if (getCharLength(email) == 0) {
            return false;
        }
        if (email.contains("@")) {
            if (email.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"))
                return true;
        } 
        return false;
    }

    /**
     * Counts the digits and returns true when every character is a digit; empty text gives true
     * because both counts are 0, and null throws a NullPointerException from length().
     */
    public static boolean isPureNum(String num) {
        int len = num.length();
        int p = 0;
        for (int i = 0; i < len; i++) {
            char c = num.charAt(i);
            if (c >= '0' && c <= '9') {
                p++;
            }
        }
        if (p == len) {
            return true;
        }
        return false;
    }

    public static boolean checkPhoneEmail(Context mContext, EditText editText,
            boolean isGetFocus) {
        initIcons(mContext);
        String userName = editText.getEditableText().toString().trim();
        int userName_len = getCharLength(userName);
        // Empty text without focus goes to checkMobileNumber, which clears the error and returns
        // false.
        if (userName_len == 0 && isGetFocus) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_username_empty_wrong")),errorIcon);
            return false;
        }
        // An "@" anywhere routes the text to the email rules; anything else is judged as a mobile
        // number.
        if (userName.contains("@")) {
            return checkEmail(mContext, editText, isGetFocus);
        } else {
            return checkMobileNumber(mContext, editText, isGetFocus);
        }
    }

    /**
     * 检查用户名输入框
     * @param mContext
     * @param editText
     * @return boolean
     */
    public static boolean checkUserName(Context mContext,EditText editText,boolean isGetFocus) {
        initIcons(mContext);
        String userName = editText.getEditableText().toString().trim();
        int userName_len = getCharLength(userName);
        
        // The limit is 15 units, so seven CJK characters (14 units) fit but eight do not.
        if (userName_len > 15) {
            editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_username_format_wrong")),errorIcon);
            return false;
        }
        //1、只能以字母，数字或汉字开头
        //2、只能包括字母，数字，下划线或汉字
        int b = 0;
        for (int i = 0; i < userName.length(); i++) {
            char s = userName.charAt(i);
            // The first character must be an ASCII letter, a digit or a character from U+4E00 to
            // U+9F9F; later characters may also be an underscore.
            if(i == 0){
                if ((s >= 'a' && s <= 'z') || (s >= 'A' && s <= 'Z') || (s >= '0' && s <= '9') || (s >= '\u4e00' && s <= '\u9f9f')){
                }else{
                    editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_username_format_wrong")),errorIcon);
                    return false;
                }
            } else {
                if ((s >= 'a' && s <= 'z') || (s >= '0' && s <= '9') || (s >= 'A' && s <= 'Z') || s == '_' || (s >= '\u4e00' && s <= '\u9f9f')){
                }else{
                    editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_username_format_wrong")),errorIcon);
                    return false;
                }
            }
            // b counts digits so the check after the loop can reject names made only of digits; an
            // empty name also lands there, because b and the length are both 0.
            if(s >= '0' && s <= '9'){
                b++;
            } 
        }
        //不能为纯数字
        if (b == userName.length()) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_username_pure_num_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
        // A single CJK character counts as 2 units and fails here, while two CJK characters count
        // as 4 and pass.
        if (userName_len < 3) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_username_format_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
            editText.setError(null,passIcon);
        return true;
    }

    /**
     * 检查手机输入框
     * @param mContext
     * @param editText
     * @return boolean
     */
    public static boolean checkMobileNumber(Context mContext, EditText editText,
            boolean isGetFocus) {
        initIcons(mContext);
        String mobileNumber = editText.getEditableText().toString().trim();
        int mobile_len = getCharLength(mobileNumber);
        // Empty text always fails; the error message appears only with focus, and otherwise the
        // error is cleared.
        if (mobile_len == 0) {
            if(isGetFocus){
              editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_phone_num_empty_wrong")),errorIcon);
            }else{
              editText.setError(null,null);
            }
            return false;
        }
        // Accepts exactly 11 units beginning with "1"; for example "13800000000" passes, while a
        // multi-byte character makes the unit count differ from the digit count p, so that text
        // fails.
        if (mobile_len == 11 && mobileNumber.startsWith("1")) {
            int p = 0;
            for (int i = 0; i < mobileNumber.length(); i++) {
                char c = mobileNumber.charAt(i);
                if (c >= '0' && c <= '9') {
                    p++;
                }
            }
            if(p != mobile_len){
                if(isGetFocus){
                  editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_phone_or_email_format_wrong")),errorIcon);
                }else{
                  editText.setError(null,null);
                }
                return false;
            } else {
                editText.setError(null,passIcon);
                return true;
            }
        }
        // Any other length or leading character ends here.
        if(isGetFocus){
          editText.setError(resources.getString(MResource.getIdByName(mContext, "string", "vivo_phone_or_email_format_wrong")),errorIcon);
        }else{
          editText.setError(null,null);
        }
        return false;
    }

    /**
     * The bounds must be set because setError with a Drawable draws the icon at its existing
     * bounds; each drawable is fetched again on every call.
     */
    private static void initIcons(Context mContext) {
        resources = mContext.getResources();
        errorIcon = resources.getDrawable(MResource.getIdByName(mContext, "drawable", "vivo_indicator_input_error"));
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
        passIcon = resources.getDrawable(MResource.getIdByName(mContext, "drawable", "vivo_indicator_input_pass"));
        passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(), passIcon.getIntrinsicHeight());
    }

    // 单字节字符计1，其余计2
    private static int getCharLength(CharSequence text) {  
        // getCharLength: null gives 0; a non-ASCII character encodes to more than one byte in
        // UTF-8, the Android default, so it adds 2.
        int length = 0;  
        if(text!=null){
        for (int i = 0; i < text.length(); i++) {  
            if (String.valueOf(text.charAt(i)).getBytes().length == 1)  
                length++;  
            else  
                length += 2;  
  
        }  
        }
        return length;  
    }
}
