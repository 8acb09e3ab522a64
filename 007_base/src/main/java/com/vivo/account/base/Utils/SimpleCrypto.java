/*
 * Encrypts and decrypts text with AES and carries the ciphertext as uppercase hex. encrypt turns
 * key and message into bytes with the platform default charset, runs the cipher and hex-encodes
 * the result; decrypt reverses this through toByte and rebuilds the string in that charset, so
 * both sides must share key and charset. The key bytes must have a valid AES length such as 16, 24
 * or 32, or init throws InvalidKeyException.
 */
package com.vivo.account.base.Utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {

	/**
	 * 加密
	 * 
	 * @param key
	 *            密钥
	 * @param message
	 *            明文
	 * @return Hex字符
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static String encrypt(String key, String message)
			throws InvalidKeyException, NoSuchAlgorithmException,
 BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyBytes = key.getBytes();
		byte[] data = message.getBytes();
		SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher;
			// The bare algorithm name leaves mode and padding to the provider default, so decrypt
			// must run with the same defaults to read the result.
			cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, signingKey);
		byte[] encrypted = cipher.doFinal(data);
		return toHex(encrypted);
	}

	/**
	 * 解密
	 * 
	 * @param key
	 *            密钥
	 * @param encryptedText
	 *            Hex编码密文
	 * @return 明文
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static String decrypt(String key, String encryptedText)
			throws InvalidKeyException, NoSuchAlgorithmException,
 BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyBytes = key.getBytes();
		byte[] encrypted = toByte(encryptedText);
		SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, signingKey);
		byte[] decrypted = cipher.doFinal(encrypted);
		String msg = new String(decrypted);
		return msg;
	}

	/**
	 * 将字符串的字节转换为十六进制字符串
	 * 
	 * @param txt
	 *            字符串
	 * @return 十六进制字符串
	 */
	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	/**
	 * 将十六进制字符串转换成原来的字符串
	 * 
	 * @param hex
	 *            十六进制字符串
	 * @return 原字符串
	 */
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	public static byte[] toByte(String hexString) {
		// Each pair of hex digits becomes one byte; an odd trailing digit is dropped, and a
		// non-hex pair throws NumberFormatException. "7F" gives 127, while "AB" gives 171, which
		// byteValue wraps to -85.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer
					.valueOf(hexString.substring(2 * i, 2 * i + 2), 16)
					.byteValue();
		return result;
	}

	public static String toHex(byte buf[]) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++)
			appendHex(result, buf[i]);

		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		String HEX = "0123456789ABCDEF";
		// Shifting a negative byte sign-extends, so the mask keeps only four bits: byte -85 gives
		// -6 & 0xf = 10 and -85 & 0xf = 11, written "AB".
		sb.append(HEX.charAt(b >> 4 & 0xf)).append(HEX.charAt(b & 0xf));
	}

	public static void main(String[] args) throws InvalidKeyException,
 NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Round-trips a sample string to show that decrypt returns what encrypt was given.
		String src = "sample.name";
		String key = "1111111111111111";
		String message = SimpleCrypto.encrypt(key, src);
		System.out.println(message);
		System.out.println(SimpleCrypto.decrypt(key, message));
	}

}
