/*
 * MD5-hashes a string into lowercase hex, returning all 32 digits, or the middle 16 (characters 8
 * to 23) for any other length.
 */
package com.vivo.account.base.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * MD5加密32位
	 */
	public static String encode32(String plainText){
	    return md5Hex(plainText, (byte) 32);
	  } 

	private static String md5Hex(String plainText, byte length) {
		byte[] secretBytes = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			secretBytes = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	
		StringBuffer sb = new StringBuffer();
		// 字节数组转成16进制字符串
		for (byte b : secretBytes) {
			int bt = b;
			// Adding 256 maps a signed byte to 0..255, and values below 16 get a leading 0, so
			// every byte gives two digits: -1 gives "ff", 5 gives "05".
			if (b < 0) { // 将负数转换为正数
				bt = b + 256;
			}
			if (bt < 16) {
				sb.append(0);
			}
			sb.append(Integer.toHexString(bt));
		}
		String plainText32 = sb.toString();
		if (32 == length) {
			return plainText32;
		} else {
			return plainText32.substring(8, 24);
		}
	}

}
