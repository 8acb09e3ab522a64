/*
 * Stateless string helpers: length counting where non-ASCII characters weigh more, masking of
 * names, phones, emails and passwords with asterisks, image file naming and an email format check.
 * The masking methods log the masked and hidden parts, and some return both as a two-element
 * array.
 */
package com.vivo.account.base.Utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FunctionUtils {
	/**
	 * Counts from the end: ASCII letters and digits weigh 1, other letters such as CJK weigh 2,
	 * anything else 1; "ab中" gives 4, and null or empty gives 0.
	 */
	public static int strlen(String str) {
		if (str == null || str.length() <= 0) {
			return 0;
		}
		int strLen = 0;
		char c = ' ';
		for (int i = str.length() - 1; i >= 0; i--) {
			c = str.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
					|| (c >= 'A' && c <= 'Z')) {
				strLen++;
			} else {
				if (Character.isLetter(c)) {
					strLen = strLen + 2;
				} else {
					strLen++;
				}
			}
		}
		return strLen;
	}

	/**
	 * Weighs chars below 127 as 1 and the rest as 3, and returns true as soon as the running
	 * weight passes len; with len 4, "ab中" reaches 1, 2, then 5 and returns true. An empty string
	 * returns false and null throws.
	 */
	public static boolean isRestrictString(String str, int len) {

		boolean t = false;
		int a = 0;
		char c;
		int b = 0;
		int l = str.length();

		for (int i = 0; i < l; i++) {
			c = str.charAt(i);
			if (c < 127 && c >= 0) {
				a++;
			} else {
				b++;
			}
			if (a + b * 3 == len + 1) {
				t = true;
				break;
			}
			if (a + b * 3 > len) {
				t = true;
				break;
			}

		}

		return t;
	}

	/**
	 * Same weights as isRestrictString over the whole string; "ab中" gives 5.
	 */
	public static int strlength(String str) {
		int a = 0;
		char c;
		int b = 0;
		int l = str.length();
		for (int i = 0; i < l; i++) {
			c = str.charAt(i);
			if (c < 127 && c >= 0) {
				a++;
			} else {
				b++;
			}
		}
		return a + b * 3;
	}

	public static String setImageName() {
		Date date = new Date(System.currentTimeMillis());
		// Second resolution, so two calls within one second give the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	public static String reverse(String source) {
		// Recursion depth equals the string length, one frame per character.
		if (source.length() == 0) {
			return "";
		} else {
			return source.charAt(source.length() - 1)
					+ reverse(source.substring(0, source.length() - 1));
		}
	}

	public static String getImageName(String temps) {
		String name = "";
		try {
			// With no '/' lastIndexOf gives -1, so the whole string is kept; a null input lands in
			// the catch and yields the fixed default name.
			name = temps.substring(temps.lastIndexOf("/") + 1, temps.length());
		} catch (Exception e) {
			name = "imageName.jpg";
			e.printStackTrace();
		}
		return name;
	}

	public static boolean continueLoad(int lastVisible, int total) {
		if (lastVisible < total) {
			return false;
		} else {
			return true;
		}

	}

	public static int computeStringLength(CharSequence str) {
		int strLen = 0;
		if (str != null) {
			final int N = str.length();
			for (int i = 0; i < N; i++) {
				String s=String.valueOf(str.charAt(i));
				// A char that encodes to one byte in the default charset counts 1, any other 2;
				// each half of a surrogate pair is counted on its own.
				if(s.getBytes().length==1){
					strLen+=1;
				}else{
					strLen+=2;
				}
			}
		}
		return strLen;
	}
	
	public static String hideSomeCharOfNameOrPhone(String str){
		if (str == null||"".equals(str)){
			return null;
		}
		String hideString = "";
		int length=str.length();
		if(length==1){
			return "*";
		}
		// Hides half the length, at most 4, centred: "13812345678" has length 11, hides 4 chars
		// from index 3 and gives "138****5678".
		int hideLength = length / 2;
		if(hideLength>4){
			hideLength = 4;
		}
		int startLength = (length-hideLength)/2;
		String startString = str.substring(0, startLength);
		String endString = str.substring(startLength + hideLength);
		StringBuilder estr = new StringBuilder("");
		for (int i = 0; i < hideLength; i++) {
			estr.append("*");
		}
		hideString = str.substring(startLength,
				startLength + hideLength);
		Log.d("FunctionUtils", "start+middle+end+estr="+startString+estr+endString);
		Log.d("FunctionUtils", "hideString="+ hideString);
		return startString + estr+endString;
	}
	public static String[] hideSomeCharOfPassword(String str){
		if (str == null||"".equals(str)){
			return null;
		}
		String hideString = "";
		int length=str.length();
		if(length==1){
			return new String[]{"*", str};
		}
		// Keeps the first and last char: "abcd" gives {"a**d", "bc"}, and length 2 hides nothing.
		int endLength=1;
		int startLength = 1;
		int hideLength = length-endLength-startLength;
		String startString = str.substring(0, startLength);
		String endString = str.substring(length-endLength);
		StringBuilder estr = new StringBuilder("");
		for (int i = 0; i < hideLength; i++) {
			estr.append("*");
		}
		hideString = str.substring(startLength,
				startLength + hideLength);
		Log.d("FunctionUtils", "start+middle+end+estr="+startString+estr+endString);
		return new String[]{startString + estr+endString, hideString};
	}
	public static String hideSomeCharOfEmail(String str){
		if (str == null||"".equals(str)){
			return null;
		}
		int length=str.length();
		if(length==1){
			return "*";
		}
		
		String startString="";
		String midString=str;
		String endString="";
		if(str.contains("@")&&(str.lastIndexOf("@")>0)){
			midString=str.substring(0, str.lastIndexOf("@"));
			endString=str.substring(str.lastIndexOf("@"));
			length = midString.length();
		}
		if(length==1){
			return "*"+endString;
		}
		int hideLength = length / 2;
		if(hideLength>4){
			hideLength = 4;
		}
		int startLength = (length-hideLength)/2;
		startString = midString.substring(0, startLength);
		endString = midString.substring(startLength + hideLength)+endString;
		StringBuilder estr = new StringBuilder("");
		for (int i = 0; i < hideLength; i++) {
			estr.append("*");
		}
		String hideString = midString.substring(startLength,
				startLength + hideLength);
		Log.d("FunctionUtils", "start+middle+end+estr="+startString+estr+endString);
		Log.d("FunctionUtils", "hideString="+ hideString);
		return startString + estr+endString;
	}
	public static String[] transformString(String str){
		String mstr="******************************";
		String beforString=str;
		String afterString="";
		String hideString="";
		int length=str.length();
		if(length<2){
			Log.d("FunctionUtils", "beforTransform="+beforString+", afterTransform="+str+", replaceString="+hideString);
			return new String[]{str, hideString};
		}
		int hideLength = 0;
		// Hides ceil(length/3) chars near the middle: "abcdefg" hides 3 from index 2 giving
		// {"ab***fg", "cde"}, and "abcde" hides 2 from index 2 giving "ab**e".
		if(length%3!=0){
			hideLength=length/3+1;
		}else{
			hideLength = length/3;
		}
		int start=0;
		int end=0;
		
		if(length%2==0&&hideLength%2==0){
			start=(length/2)-(hideLength/2);
		}else if(length%2!=0&&hideLength%2!=0){
			start=(length/2)-(hideLength/2);
		}else if(length%2!=0&&hideLength%2==0){
			start=(length/2)-(hideLength/2)+1;
		}else if(length%2==0&&hideLength%2!=0){
			start=(length/2)-(hideLength/2);
		}
		end=start+hideLength-1;
		
		if(hideLength>mstr.length()){
			 afterString=str.substring(0, start-1)+mstr+str.substring(end+1, length-1); 
		}else{
			 afterString=str.substring(0, start)+mstr.substring(0, hideLength)+str.substring(end+1, length); 
		}
	
		hideString=str.substring(start, end+1);
		
		Log.d("FunctionUtils", "beforTransform="+beforString+", afterTransform="+afterString+", replaceString="+hideString);
		return new String[]{afterString, hideString}; 
	}
	
	public static boolean isNull(String string){
		// Whitespace-only strings also count as null.
		if(string==null||string.trim().equals("")){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	public static boolean isPhone(String string){
		if(isNull(string)){
			return false;
		}
		return false;
	}
	public static boolean isEmail(String email){
		if(!email.contains("@"))
			return false;
		int len = computeStringLength(email);
		if(len<=0||len>50)
			return false;
		if(email.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")){
			return true;
		}else{
			return false;
		}
	}
}
