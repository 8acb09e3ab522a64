/*
 * String helpers with no shared state: weighted length counts, asterisk masking for names, phone
 * numbers, emails and passwords, image file names and a few simple checks. The masking helpers
 * build a prefix, a run of asterisks and a suffix, and they log the masked result; some also log
 * or return the hidden part.
 */
package com.vivo.account.base.Utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FunctionUtils {
    /**
     * Scans from the end: ASCII letters and digits add 1, other letters (Character.isLetter) add 2
     * and anything else adds 1; for example "ab中" gives 4, and null gives 0.
     */
    public static int strlen(String string) {  
        int count = 0;  
        if (string == null)  
            return 0; 
        if(string.length()>0){
            for (int nTemp = string.length()-1; nTemp >= 0; nTemp--) {  
                char value = string.charAt(nTemp);  
                if ((value >= '0' && value <= '9') || (value >= 'a' && value <= 'z') || (value >= 'A' && value <= 'Z')) {  
                    count++;  
                } else {  
                    if (Character.isLetter(value))  
                        count += 2;  
                    else  
                        count++;  
                }  
            }  
        }
        return count;  
    }

    /**
     * Characters 0 to 126 weigh 1 and all others weigh 3; returns true as soon as the running
     * weight goes past maxLength. For example, with maxLength 5, "abc中" reaches 6 on its fourth
     * character and gives true.
     */
    public static boolean isRestrictString(String string, int maxLength) {
        int charLength = 0;
        int okChinese = 0;
        boolean overflow = false;
        int stringLength = string.length();
        for (int nTemp = 0; nTemp < stringLength; nTemp++) {
            char c = string.charAt(nTemp);
            // 一个汉字超过最大长度直接退出
            if (c < 127 && c >= 0) {
                charLength += 1;
            } else {
                okChinese++;
            }
            if ((charLength + okChinese * 3) == (maxLength + 1)) {
                overflow = true;
                break;
            }
            if ((charLength + okChinese * 3) > maxLength) {
                overflow = true;
                break;
            }
        }
        return overflow;
    }
    
    /**
     * Uses the same weights as isRestrictString but returns the full total; for example "ab中"
     * gives 5.
     */
    public static int strlength(String string) {
        int charLength = 0;
        int okChinese = 0;
        int stringLength = string.length();
        for (int nTemp = 0; nTemp < stringLength; nTemp++) {
            char c = string.charAt(nTemp);
            if (c < 127 && c >= 0) {
                charLength += 1;
            } else {
                okChinese++;
            }
        }
        return charLength + okChinese * 3;
    }
    
    /**
     * Names the image from the current local time as yyyyMMdd_HHmmss plus ".jpg", so two calls in
     * the same second return the same name.
     */
    public static String setImageName() {
        final Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
    
    /**
     * Recurses once per character, putting the last character in front of the reversed rest; "abc"
     * becomes 'c' + "ba" = "cba".
     */
    public static String reverse(String string){
        if(string.length() == 0){
            return "";
        }else{
            return string.charAt(string.length()-1) + reverse(string.substring(0,string.length()-1));
        }
    }

    /**
     * Returns the text after the last '/'; with no '/' the index is -1 + 1 = 0 and the whole path
     * is returned, and a null path throws inside the try, leaving the default name.
     */
    public static String getImageName(String imagePath) {
        String fileName = "imageName.jpg";
        try {
            fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1,
                    imagePath.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }
    
    /**
     * True once fileSize has reached or passed totalSize.
     */
    public static boolean continueLoad(int fileSize, int totalSize){
        if(fileSize<totalSize){
            return false;
        }
        return true;
    }
    
    /**
     * Counts 1 for each character that encodes to a single byte and 2 for each other character;
     * null gives 0.
     */
    public static int computeStringLength(CharSequence text){
        int length = 0;
        if(text!=null){
            for (int nTemp = 0; nTemp < text.length(); nTemp++) {
                if (String.valueOf(text.charAt(nTemp)).getBytes().length == 1)
                    length++;
                else
                    length += 2;
            }
        }
        return length;
    }
    
    /**
     * Masks half the length, capped at 4, starting near the middle; "13812345678" has length 11,
     * hideLength 5 capped to 4 and strindex (11-4)/2 = 3, giving "138****5678". Null or empty
     * input returns null.
     */
    public static String hideSomeCharOfNameOrPhone(String phoneString){
        if (phoneString == null || "".equals(phoneString)) {
            return null;
        } else {
            String mStartForPhoneNumber = null;
            String mEndForPhoneNumber = null;
            String estr = "";
            String hideString = null;
            int length = phoneString.length();
            if(length == 1){
                return "*";
            }
            int hideLength = length/2;
            if(hideLength > 4){
                hideLength = 4;
            }
            int strindex = (length-hideLength)/2;
            
            for (int i1 = 0; i1 < hideLength; i1++) {
                estr = estr + "*";
            }
            mStartForPhoneNumber = phoneString.substring(0, strindex);
            mEndForPhoneNumber = phoneString.substring(strindex + hideLength);
            hideString = phoneString.substring(strindex,strindex + hideLength);
            Log.d("FunctionUtils", "start+middle+end+estr=" + mStartForPhoneNumber + estr + mEndForPhoneNumber);
            Log.d("FunctionUtils", "hideString=" + hideString);
            return mStartForPhoneNumber + estr + mEndForPhoneNumber;
        }
    }
    
    /**
     * Keeps the first and last characters and returns {masked, hidden middle}; "secret" gives
     * {"s****t", "ecre"}, length 2 gives the text unchanged with "", and length 1 gives {"*",
     * original}.
     */
    public static String[] hideSomeCharOfPassword(String pwdString){
        if (pwdString == null || "".equals(pwdString)) {
            return null;
        } else {
            String mStartForPhoneNumber = null;
            String mEndForPhoneNumber = null;
            String estr = "";
            String hideString = null;
            int length = pwdString.length();
            if(length == 1){
                return new String[]{"*",pwdString};
            }
            int hideLength = length - 2;

            int strindex = 1;
            
            for (int i1 = 0; i1 < hideLength; i1++) {
                estr = estr + "*";
            }
            mStartForPhoneNumber = pwdString.substring(0, strindex);
            mEndForPhoneNumber = pwdString.substring(length-1);
            hideString = pwdString.substring(strindex,strindex + hideLength);
            Log.d("FunctionUtils", "start+middle+end+estr=" + mStartForPhoneNumber + estr + mEndForPhoneNumber);
            return new String[]{mStartForPhoneNumber + estr + mEndForPhoneNumber,hideString};
        }
    }
    
    public static String hideSomeCharOfEmail(String email){
        if (email == null || "".equals(email)) {
            return null;
        } else {
            if(email.length() == 1){
                return "*";
            }
            String mStartForEmail = null;
            String mEndForEamil = null;
            String estr = "";
            String hideString = null;
            String newString = email;
            String tag = "";
            if (email.contains("@")) {
                if(email.lastIndexOf("@")>0){
                    newString = email.substring(0,email.lastIndexOf("@"));
                    tag = email.substring(email.lastIndexOf("@"));
                }
            }
            int length = newString.length();
            if(length == 1){
                return "*"+tag;
            }
            int hideLength = length / 2;
            if(hideLength > 4){
                hideLength = 4;
            }
            int strindex = (length-hideLength)/2;

            for (int i1 = 0; i1 < hideLength; i1++) {
                estr = estr + "*";
            }
            mStartForEmail = newString.substring(0, strindex);
            mEndForEamil = newString.substring(strindex + hideLength);
            hideString = newString.substring(strindex,strindex + hideLength);
            Log.d("FunctionUtils", "start+middle+end+estr=" + mStartForEmail + estr + mEndForEamil + tag);
            Log.d("FunctionUtils", "hideString=" + hideString);
            return mStartForEmail + estr + mEndForEamil + tag;
        }
    }
    
    /**
     * Masks ceil(length/3) characters placed around the centre and returns {masked, replaced};
     * "abcdef" gives start 2 and {"ab**ef", "cd"}, "abcdefg" gives {"ab***fg", "cde"}, and text
     * shorter than 2 comes back unchanged with "".
     */
    public static String[] transformString(String string){
        String replaceString = "";
        String mStar = "******************************";
        String newString = "";
        int length = string.length();
        int repaceLength = 0;
        int startIndex = 0;
        if(length < 2){
            newString = string;
        } else {
            if (length % 3 != 0) {
                repaceLength = length / 3 + 1;
            } else {
                repaceLength = length / 3;
            }
            if(length%2 == 0 && repaceLength%2 == 0){
                startIndex = length/2-repaceLength/2;
            } else if (length%2 !=0 && repaceLength%2 !=0){
                startIndex = length/2-repaceLength/2;
            } else if (length%2 !=0 && repaceLength%2 ==0){
                startIndex = length/2-repaceLength/2+1;
            } else if (length%2 ==0 && repaceLength%2 !=0){
                startIndex = length/2-repaceLength/2;
            }
            int endIndex = startIndex + repaceLength-1;
            if (repaceLength > mStar.length()) {
                newString = string.substring(0, startIndex-1) + mStar
                        + string.substring(endIndex+1, length-1);
            } else {
                newString = string.substring(0, startIndex) + mStar.substring(0, repaceLength)
                        + string.substring(endIndex+1,length);
            }
            replaceString = string.substring(startIndex,endIndex+1);
        }
        Log.d("FunctionUtils", "beforTransform=" + string
                + ", afterTransform=" + newString+", replaceString="+replaceString);
        return new String[] {newString,replaceString};
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isNull(String str) {
        boolean isNull = false;
        if (str == null || str.trim().equals("")) {
            isNull = true;
        }
        return isNull;
    }
    
    public static boolean isPhone(String str){
        if(FunctionUtils.isNull(str)){
            
        }
        return false;
    }
    
    /**
     *检测是否是正确的邮箱 
     * @param str
     * @return
     */
    public static boolean isEmail(String str){
        // Needs an '@', a computeStringLength weight from 1 to 50 and a match of the same pattern
        // that CheckFormatUtil uses.
        boolean isEmail = false;
        int emailLength = FunctionUtils.computeStringLength(str);
        if (str.contains("@")) {
            if (emailLength > 0 && emailLength <= 50) {
                if (str.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
                    isEmail = true;
                }
            }
        }
        return isEmail;
    }

}
