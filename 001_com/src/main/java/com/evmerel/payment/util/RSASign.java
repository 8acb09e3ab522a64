/*
 * Single static check that rebuilds an RSA public key from its X.509 bytes and verifies the
 * signature over the content encoded in Constants.DEFAULT_CHARSET.
 */
package com.evmerel.payment.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA check of a signed pay result: SHA1withRSA over the content, with the X.509 public key and
 * the signature both given in Base64 (whitespace inside them is skipped).
 */
public class RSASign {

	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	/**
	 * @param content   the signed text
	 * @param publicKey the Base64 public key
	 * @param sign      the Base64 signature
	 * @return true only when the signature matches; any failure gives false
	 */
	public static boolean verify(String content, String publicKey, String sign) {
		try {
			// Bad Base64, a malformed key or an unknown algorithm all throw and are caught, giving
			// false.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(pubKey);
			// The content must be encoded in the same charset the signer used, or the check fails.
			signature.update(content.getBytes(Constants.DEFAULT_CHARSET));
			// A null content or signature throws NullPointerException, also caught and turned into
			// false.
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
