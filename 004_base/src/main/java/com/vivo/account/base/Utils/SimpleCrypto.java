/*
 * AES-encrypts strings with a key taken straight from the seed's bytes and carries the ciphertext
 * as uppercase hex; decrypt reverses encrypt by hex-decoding first. The hex helpers also work on
 * their own to convert between strings, byte arrays and hex.
 */
package com.vivo.account.base.Utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * This is a simple Crypto class Provides the basic functionalities
 */
public class SimpleCrypto {

    /**
     * Encrypt a string with AES algorithm, result is hex encoded
     */
    public static String encrypt(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The seed's bytes in the platform default charset are the key itself, so AES init throws
        // InvalidKeyException unless they are 16, 24 or 32 bytes long.
        byte[] rawKey = seed.getBytes();
        byte[] result = cleartext.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        // The bare "AES" transformation leaves mode and padding to the provider's default, and
        // decrypt must use the same string to read this output.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(result);
        return toHex(encrypted);
    }

    /**
     * Decrypt a hex encoded string with an AES key
     */
    public static String decrypt(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = seed.getBytes();
        byte[] enc = toByte(encrypted);
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] result = cipher.doFinal(enc);
        return new String(result);
    }

    /**
     * change string into hexidecimal format
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    /**
     * recover from hexidecimal format to string
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * change hex into its byte format converter
     */
    public static byte[] toByte(String hexString) {
        // Each byte takes two hex digits; with an odd length the last digit is ignored, so "A3F"
        // gives one byte.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * change from byte array to hex
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            byte b = buf[i];
            // The mask undoes sign extension: for -93 (0xA3), b >> 4 is 0xFA, masked to 0xA, so
            // the output is "A" then "3".
            result.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
        }
        return result.toString();
    }

    /**
     * hex digits used by the byte to hex converter
     */
    private final static String HEX = "0123456789ABCDEF";

    /**
     * Round-trips a sample text through encrypt and decrypt, printing the hex ciphertext and then
     * the recovered text.
     */
    public static void main(String[] arg) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        String cleartext = "sample.text";
        String seed = "1111111111111111";
        String ciphertext = encrypt(seed, cleartext);
        System.out.println(ciphertext);
        String clear = decrypt(seed, ciphertext);
        System.out.println(clear);
    }
}
