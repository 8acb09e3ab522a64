/*
 * Stand-in for the signing library's Wave: the library is absent here. getM2 signs a request's
 * parameter values (or a whole GET address, as one value): the MD5 (lower-case hex) of the values
 * in their order, each followed by '&', then a fixed salt. Same values, same signature; any
 * changed value changes it.
 */
package com.vivo.md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class Wave {

    private static final String SALT = "wave-stand-in";

    private Wave() {
    }

    /** Signs one value, e.g. a GET address with its query: the same as a list of that one value. */
    public static String getM2(String value) {
        return getM2(Collections.singletonList(value));
    }

    public static String getM2(List<?> values) {
        StringBuilder seed = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                seed.append(value == null ? "" : value.toString()).append('&');
            }
        }
        seed.append(SALT);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is missing", e);
        }
    }
}
