/*
 * Builds random codes from SecureRandom, each character an uppercase letter, lowercase letter or
 * digit chosen by getRandomChar. The 16- and 3-character variants lowercase the result, and
 * createSixRandomNum uses digits only.
 */
package com.vivo.account.base.Utils;

import java.security.SecureRandom;

public class RandomCodeUtil {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String getRandomChar(){
		// Rounding a value in [0, 2) gives 0, 1 or 2: 0 picks A..Z (65 plus 0..25), 1 picks a..z
		// (97 plus 0..25), and 2 falls through to a digit 0..9.
		int ch=(int)Math.round(RANDOM.nextDouble()*2);
		switch (ch) {
		case 0:
			return String.valueOf((char)(Math.round(RANDOM.nextDouble()*25)+65));
		case 1:
			return String.valueOf((char)(Math.round(RANDOM.nextDouble()*25)+97));
		}
		return String.valueOf(Math.round(RANDOM.nextDouble()*9));
	}
	public static String getSixRandomCode(){
		String code="";
		for(int i=0;i<6;i++){
			code=code.concat(getRandomChar());
		}
		return code;
	}

	public static String getTwelveRandomCode(){
		String code="";
		for(int i=0;i<12;i++){
			code=code.concat(getRandomChar());
		}
		return code;
	}
	public static String get16RandomCode(){
		String code="";
		for(int i=0;i<16;i++){
			code=code.concat(getRandomChar());
		}
		return code.toLowerCase();
	}
	public static String getthreeRandomCode(){
		String code="";
		for(int i=0;i<3;i++){
			code=code.concat(getRandomChar());
		}
		return code.toLowerCase();
	}
	public static String createSixRandomNum(){
		String code="";
		for(int i=0;i<6;i++){
			code=code.concat(String.valueOf(Math.round(RANDOM.nextDouble()*9)));
		}
		return code;
	}
	public static void main(String[] args) {
		System.out.println(createSixRandomNum());
		System.out.println(Math.round(8.4));
		
	}
	
}
