/*
 * Validates text typed into EditText fields, such as phone numbers, e-mail addresses, account
 * names, passwords and user names, and reports the result on the field with setError, using either
 * an error icon plus message or a pass icon. Most checks first call loadIndicators, which reloads
 * the shared static Resources and both icon drawables from the given context. Lengths mostly come
 * from computeStringLength, which counts a character as 1 when its default-charset encoding is one
 * byte and as 2 otherwise. In several checks the isFormat flag decides whether an empty or
 * too-short entry shows an error or just clears it, while an over-long entry is flagged either
 * way.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckFormatUtil {

    /**
     * Shared by all checks and overwritten by loadIndicators on each call, so they hold whatever
     * the most recent context supplied; they are null until the first check runs.
     */
    private static Resources resources = null;
    private static Drawable errorIcon = null;
    private static Drawable passIcon = null;

    /**
     * Only the computed length is tested: exactly 11 passes, whatever the characters are. Empty
     * input shows an error only when isFormat is set, and more than 11 is always an error.
     */
    public static boolean checkPhoneNum(Context context, EditText editText, boolean isFormat) {
        loadIndicators(context);
        boolean pass = false;
        String phoneNum = editText.getEditableText().toString().trim();
        int len = computeStringLength(phoneNum);
        if (len == 0) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_phone_num_empty_wrong")), errorIcon);
            }
        } else if (len < 11) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_phone_num_format_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        } else if (len > 11) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_phone_num_format_wrong")), errorIcon);
        } else {
            editText.setError(null, passIcon);
            pass = true;
        }
        return pass;
    }
    
    /**
     * Fails only when the trimmed text is empty and isFormat is set, showing the caller's message.
     * An empty field with isFormat false still gets the pass icon and returns true.
     */
    public static boolean checksize(Context context, EditText editText, boolean isFormat, String emptyError) {
        boolean pass = false;
        loadIndicators(context);
        String size = editText.getEditableText().toString().trim();
        int len = computeStringLength(size);
        if (len == 0 && isFormat) {
            editText.setError(emptyError, errorIcon);
            return pass;
        }
        editText.setError(null, passIcon);
        pass = true;
        return pass;
    }

    /**
     * Passes any computed length up to 15 without checking for digits. For example, 16 ASCII
     * characters fail, and an empty field passes when isFormat is false.
     */
    public static boolean checkIMEI(Context context, EditText editText, boolean isFormat, String emptyError) {
        loadIndicators(context);
        boolean pass = false;
        String size = editText.getEditableText().toString().trim();
        int len = computeStringLength(size);
        if (len == 0 && isFormat) {
            editText.setError(emptyError, errorIcon);
        } else if (len > 15) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_imei_formatmore_wrong")), errorIcon);
        } else {
            editText.setError(null, passIcon);
            pass = true;
        }
        return pass;
    }
    
    /**
     * Applies the same rules as checkIMEI, including the same over-length message for more than
     * 15.
     */
    public static boolean checkSubAccountRename(Context context, EditText editText, boolean isFormat, String emptyError) {
        loadIndicators(context);
        boolean pass = false;
        String size = editText.getEditableText().toString().trim();
        int len = computeStringLength(size);
        if (len == 0 && isFormat) {
            editText.setError(emptyError, errorIcon);
        } else if (len > 15) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_imei_formatmore_wrong")), errorIcon);
        } else {
            editText.setError(null, passIcon);
            pass = true;
        }
        return pass;
    }

    /**
     * Silent variant: it returns the verdict without touching the field's error state. Input up to
     * 50 passes only if it contains '@' and matches the pattern.
     */
    public static boolean checkEmail(Context context, EditText editText) {
        loadIndicators(context);
        boolean pass = false;
        String mail = editText.getEditableText().toString().trim();
        int len = computeStringLength(mail);
        if (len == 0) {
            return pass;
        } else if (len > 50) {
            return pass;
        } else if (mail.contains("@")) {
            if (mail.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
                pass = true;
            }
        }
        return pass;
    }

    /**
     * Empty input with isFormat false has no '@', so it falls to the final branch and only clears
     * the error. Input without '@' always fails.
     */
    public static boolean checkEmail(Context context, EditText editText, boolean isFormat) {
    	loadIndicators(context);
        boolean pass = false;
        String mail = editText.getEditableText().toString().trim();
        int len = computeStringLength(mail);
        if (len == 0 && isFormat) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_email_empty_wrong")), errorIcon);
        } else if (len > 50) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_email_formatmore_wrong")), errorIcon);
        } else if (mail.contains("@")) {
            if (!mail.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
                if (isFormat) {
                    editText.setError(resources.getString(MResource.getIdByName(context,
                            "string", "vivo_email_format_wrong")), errorIcon);
                } else {
                    editText.setError(null, null);
                }
            } else {
                editText.setError(null, passIcon);
                pass = true;
            }
        } else {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_email_format_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        }
        return pass;
    }

    /**
     * This check uses the raw char count, not computeStringLength, so a CJK character counts as 1
     * here. Lengths from 3 to 50 pass, but no pass icon is set.
     */
    public static boolean checkAccountNum(Context context, EditText editText, boolean isFormat) {
    	loadIndicators(context);
        boolean pass = false;
        String account = editText.getEditableText().toString().trim();
        int len = account.length();
        if (len == 0 && isFormat) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_account_num_empty_wrong")), errorIcon);
        } else if (len > 50) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_account_num_formatmore_wrong")), errorIcon);
            // Over-long input is cut back to its first 50 chars in the field, and the cursor is
            // moved to the end of the shortened text.
            account = account.substring(0, 50);
            editText.setText(account);
            editText.setSelection(account.length());
        } else if (len < 3) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_account_num_formatless_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        } else {

            pass = true;
        }
        return pass;
    }

    /**
     * A computed length from 6 to 16 passes; empty and short input are flagged only with isFormat,
     * and more than 16 is always flagged.
     */
    public static boolean checkPassword(Context context, EditText editText, boolean isFormat) {
    	loadIndicators(context);
        boolean pass = false;
        String password = editText.getEditableText().toString().trim();
        int len = computeStringLength(password);
        if (len == 0 && isFormat) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_password_empty_wrong")), errorIcon);
        } else if (len > 16) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_password_formatmore_wrong")), errorIcon);
        } else if (len < 6) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_password_formatless_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        } else {

            pass = true;
        }
        return pass;
    }

    /**
     * Checks run in this order: empty, then longer than 16, then a scan of every character, then
     * shorter than 6. So a bad character is reported before a short length. Empty input with
     * isFormat false returns false without changing the field.
     */
    public static boolean checkRegisterPassword(Context context, EditText editText,
            boolean isFormat) {
    	loadIndicators(context);
        boolean pass = false;
        String password = editText.getEditableText().toString().trim();
        int len = computeStringLength(password);
        if (len == 0) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_password_empty_wrong")), errorIcon);
            }
        } else if (len > 16) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_password_formatmore_wrong")), errorIcon);
        } else {
            int ch;
            for (int i = 0; i < len; i++) {
                ch = password.charAt(i);
                // Only codes from 33 to 127 are allowed, so spaces inside the password and any
                // non-ASCII character fail. For example, "abc de" stops here at the space.
                if (ch <= 32 || ch > 127) {
                    editText.setError(resources.getString(MResource.getIdByName(context,
                            "string", "vivo_password_format_wrong")), errorIcon);
                    return pass;
                }
            }

            if (len < 6) {
                if (isFormat) {
                    editText.setError(resources.getString(MResource.getIdByName(context,
                            "string", "vivo_password_formatless_wrong")), errorIcon);
                } else {
                    editText.setError(null, null);
                }
            } else {

                editText.setError(null, passIcon);
                pass = true;
            }

        }
        return pass;
    }

    /**
     * Uses the same pattern as checkEmail, but with no 50-character cap and no UI. A null or empty
     * value gives false, because computeStringLength returns 0 for it.
     */
    public static boolean isEmail(String value) {
        boolean pass = false;
        int len = computeStringLength(value);
        if (len == 0) {
            return pass;
        } else {
            if (value.contains("@")) {
                if (value.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
                    pass = true;
                }
            }
        }
        return pass;
    }

    /**
     * Counts the digits and compares that count with the length, so an empty string returns true.
     */
    public static boolean isPureNum(String str) {
        int len = str.length();
        int num = 0;
        char ch;
        for (int i = 0; i < len; i++) {
            ch = str.charAt(i);
            if (ch < '0' || ch > '9') {
            } else {
                num++;
            }
        }
        return num == len;
    }

    /**
     * Sends the text to the e-mail check if it contains '@' and to the mobile-number check
     * otherwise. Empty input with isFormat false reaches checkMobileNumber, which clears the
     * error.
     */
    public static boolean checkPhoneEmail(Context context, EditText editText, boolean isFormat) {
        loadIndicators(context);
        boolean pass = false;
        String str = editText.getEditableText().toString().trim();
        int len = computeStringLength(str);
        if (len == 0 && isFormat) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_username_empty_wrong")), errorIcon);
        } else if (str.contains("@")) {
            pass = checkEmail(context, editText, isFormat);
        } else {
            pass = checkMobileNumber(context, editText, isFormat);
        }
        return pass;
    }

    /**
     * Rules: computed length at most 15. The first char must be an ASCII letter, a digit or in
     * 0x4E00–0x9F9F, and later chars may also be '_'. The name must not be all digits, and its
     * computed length must be at least 3. For example, a two-char CJK name has computed length 4
     * under UTF-8 and passes, while "ab" and "123" fail.
     */
    public static boolean checkUserName(Context context, EditText editText, boolean isFormat) {
    	
        boolean pass = false;
        loadIndicators(context);
        String str = editText.getEditableText().toString().trim();
        int len = computeStringLength(str);
        if (len > 15) {
            editText.setError(resources.getString(MResource.getIdByName(context,
                    "string", "vivo_username_format_wrong")), errorIcon);
            return pass;
        }
        int strLen = str.length();
        char ch;
        int num = 0;
        for (int i = 0; i < strLen; i++) {
            ch = str.charAt(i);
            if (i == 0) {
                if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                        || (ch >= 0x4e00 && ch <= 0x9f9f)) {
                    // ok
                } else {
                    editText.setError(resources.getString(MResource.getIdByName(context,
                            "string", "vivo_username_format_wrong")), errorIcon);
                    return pass;
                }
            } else {
                if ((ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z')
                        || (ch == '_') || (ch >= 0x4e00 && ch <= 0x9f9f)) {
                    // ok
                } else {
                    editText.setError(resources.getString(MResource.getIdByName(context,
                            "string", "vivo_username_format_wrong")), errorIcon);
                    return pass;
                }
            }
            if (ch < '0' || ch > '9') {
            } else {
                num++;
            }
        }
        
        // Empty input also ends up here, since zero digits equal zero chars, so it gets the
        // pure-number message when isFormat is set.
        if (num == strLen) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_username_pure_num_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        } else if (len < 3) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_username_format_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        } else {
            editText.setError(null, passIcon);
            pass = true;
        }
        return pass;
    }

    /**
     * Passes only 6 to 16 ASCII letters or digits on the trimmed text. It logs the length, sets no
     * error and does not load the icons.
     */
    public static boolean checkPwd(Context context, EditText editText) {
        String pwd = editText.getEditableText().toString().trim();
        VivoLog.e("---------------pwd length: "
                + pwd.length());
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]{6,16}");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * Accepts any run of ASCII digits, including an empty string, with no length limit.
     */
    public static boolean checkVerifyNum(Context context, EditText editText) {
        String verify = editText.getEditableText().toString().trim();
        VivoLog.e("---------------verifyNum length: " + verify.length());
        int len = verify.length();
        char ch;
        for (int i = 0; i < len; i++) {
            ch = verify.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Silent mobile check: it passes only an exactly 11-long, all-digit string starting with '1',
     * and never touches the field's error state.
     */
    public static boolean checkMobileNumber(Context context, EditText editText) {
    	loadIndicators(context);
        boolean pass = false;
        String phoneNo = editText.getEditableText().toString().trim();
        int len = computeStringLength(phoneNo);
        if (len == 0) {
            return pass;
        } else if (len == 11 && phoneNo.startsWith("1")) {
            int num = 0;
            char ch;
            for (int i = 0; i < phoneNo.length(); i++) {
                ch = phoneNo.charAt(i);
                if (ch < '0' || ch > '9') {
                } else {
                    num++;
                }
            }
            if (num != len) {
                return pass;
            }
            pass = true;
        }
        return pass;
    }

    /**
     * Same rule as the two-argument version, for example "13800138000" passes and "23800138000"
     * takes the final branch. Here failures set an error only when isFormat is set, and success
     * sets the pass icon.
     */
    public static boolean checkMobileNumber(Context context, EditText editText, boolean isFormat) {
        loadIndicators(context);
        boolean pass = false;
        String phoneNo = editText.getEditableText().toString().trim();
        int len = computeStringLength(phoneNo);
        if (len == 0) {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_phone_num_empty_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
            return pass;
        } else if (len == 11 && phoneNo.startsWith("1")) {
            int num = 0;
            char ch;
            for (int i = 0; i < phoneNo.length(); i++) {
                ch = phoneNo.charAt(i);
                if (ch < '0' || ch > '9') {
                } else {
                    num++;
                }
            }
            if (num != len) {
                if (isFormat) {
                    editText.setError(resources.getString(MResource.getIdByName(context,
                            "string", "vivo_phone_num_format_wrong")), errorIcon);
                } else {
                    editText.setError(null, null);
                }
                return pass;
            }else{
            	editText.setError(null, passIcon);
            	pass = true;
            }
        } else {
            if (isFormat) {
                editText.setError(resources.getString(MResource.getIdByName(context,
                        "string", "vivo_phone_num_format_wrong")), errorIcon);
            } else {
                editText.setError(null, null);
            }
        }

        return pass;
    }

    /**
     * Reloads both drawables on every check. Bounds are set to their intrinsic size because
     * setError(CharSequence, Drawable) needs bounds already set on the icon.
     */
    private static void loadIndicators(Context context) {
        resources = context.getResources();

        errorIcon = resources.getDrawable(MResource.getIdByName(context,
                "drawable", "vivo_indicator_input_error"));
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
                errorIcon.getIntrinsicHeight());

        passIcon = resources.getDrawable(MResource.getIdByName(context,
                "drawable", "vivo_indicator_input_pass"));
        passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(),
                passIcon.getIntrinsicHeight());
    }

    /**
     * Each char is encoded on its own with the default charset: 1 if it takes one byte, else 2.
     * For example, "ab" plus one CJK char gives 1+1+2 = 4. Null gives 0.
     */
    public static int computeStringLength(CharSequence text) {
        int len = 0;
        if (text != null) {
            len = text.length();
            int res = 0;
            for (int i = 0; i < len; i++) {
                String str = String.valueOf(text.charAt(i));
                if (str.getBytes().length == 1) {
                    res += 1;
                } else {
                    res += 2;
                }
            }

            return res;
        }
        return len;
    }
}
