/*
 * Builds request signatures from parameter values only, never keys: it collects values from a URL
 * query and/or a map, sorts them, joins each with a leading colon, removes 4-byte UTF-8 characters
 * and passes the text to the native waveStringNet, returning "3|" followed by the resulting
 * number. GET signs the URL's values, POST signs the map's values plus the URL's, and cookies sign
 * the map's values after URL-decoding them. Missing input, or input with no values, yields an
 * empty string.
 */
package com.vivo.account.base.Utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/** 波形图参数加密 */
public class Vw {
    static {
        // Runs once, when the class initialises; if the library cannot be loaded, initialisation
        // fails and no method of the class can be used.
        System.loadLibrary("vivo_sdk_wave");
    }

    /**
     * 波形加密编码
     *
     * @param str
     * @return
     */
    public native static long waveStringNet(String str);

    /***
     * 获取post参数的签名
     *
     * @param strUrl
     * @param hashParam
     * @return
     */
    public static String getValueForPostRequest(String strUrl, HashMap hashParam) {
        // Both inputs are required: an empty URL or a null map returns an empty signature rather
        // than signing the other part alone.
        if (TextUtils.isEmpty(strUrl)) {
            Log.e("Account.Wave", "url is empty ", new Throwable());
            return "";
        }

        if (hashParam == null) {
            Log.e("Account.Wave", "postParams is null", new Throwable());
            return "";
        }

        ArrayList<String> arrUrl = parseUrlValues(strUrl);
        // Map values are taken as given, without the URL-decoding applied to cookie values.
        ArrayList<String> arrParam = collectMapValues(hashParam, false);
        // Appending after the map values is harmless for the result, because signSortedList sorts
        // the whole list.
        if ((null != arrUrl) && !arrUrl.isEmpty()) {
            arrParam.addAll(arrUrl);
        }

        return signSortedList(arrParam);
    }

    /***
     * 获取get的签名
     *
     * @param StrUrl url 中包含的是所有参数合并在一起；
     *               GET请求的参数包含在url里面，POST请求的参数sign value 不含url
     * @return
     */
    public static String getValueForGetRequest(String StrUrl) {
        String strSign = "";

        if (TextUtils.isEmpty(StrUrl)) {
            Log.e("Account.Wave", "url is empty ", new Throwable());
            return strSign;
        }

        // For GET the whole query string carries the parameters, so only the URL is signed.
        ArrayList<String> arrUrl = parseUrlValues(StrUrl);
        strSign = signSortedList(arrUrl);
        return strSign;
    }

    /***
     * 获取cookies 的签名
     *
     * @param cookiesParams
     * @return
     */
    public static String getValueForCookies(HashMap cookiesParams) {
        if (cookiesParams == null) {
            Log.e("Account.Wave", "cookiesParams is null", new Throwable());
            return "";
        }

        // Cookie values are URL-decoded first, so an encoded value and its plain form sign alike.
        ArrayList<String> arrListCookie = collectMapValues(cookiesParams, true);
        String strSign = signSortedList(arrListCookie);
        return strSign;
    }

    /****
     * 获取 url 中参数的value
     *
     * @param strUrl
     * @return
     */
    private static ArrayList<String> parseUrlValues(String strUrl) {
        ArrayList<String> listParamValues = new ArrayList<String>();
        String strKeyValues = "";
        String strValue = "";
        // Only the text between the first and any second '?' is parsed. A URL ending in '?' splits
        // into one piece, the index-1 read throws, and the caught exception leaves the text empty,
        // giving an empty list.
        if (strUrl.contains("?")) {
            try {
                strKeyValues = strUrl.split("\\?")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a '?', the whole string is treated as the query, so a bare a=1&b=2 works
            // too.
            strKeyValues = strUrl;
        }

        if ((TextUtils.isEmpty(strKeyValues)) || (!strKeyValues.contains("="))) {
            Log.e("Account.Wave", "keyUrl is empty");
            return listParamValues;
        }

        String[] arrKeyValue = strKeyValues.split("&");
        HashMap<String, String> mapRepeat = new HashMap<String, String>();
        String[] keyValue = null;
        for (int i = 0; i < arrKeyValue.length; i++) {
            // A pair like k= splits to just the key, because split drops trailing empty strings,
            // so it takes the length-1 branch and contributes an empty value, like a bare k.
            keyValue = arrKeyValue[i].split("=");
            if (keyValue.length > 1) {
                if (TextUtils.isEmpty(keyValue[1])) {
                    keyValue[1] = "";
                }

                strValue = keyValue[1];
                try {
                    // Values are decoded before signing, so + and %20 both become a space.
                    strValue = URLDecoder.decode(strValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (mapRepeat.containsKey(keyValue[0])) {
                    listParamValues.remove(mapRepeat.get(keyValue[0]));
                } else {
                    listParamValues.add(strValue);
                }
                mapRepeat.put(keyValue[0], strValue);
            } else if (keyValue.length == 1) {
                strValue = "";
                if (mapRepeat.containsKey(keyValue[0])) {
                    listParamValues.remove(mapRepeat.get(keyValue[0]));
                } else {
                    listParamValues.add(strValue);
                }
                mapRepeat.put(keyValue[0], strValue);
            }
        }
        mapRepeat.clear();
        return listParamValues;
    }

    /**
     * 获取map中的参数value
     *
     * @param mapParams
     * @param blDecode
     * @return
     */
    private static ArrayList<String> collectMapValues(HashMap mapParams, boolean blDecode) {

        ArrayList<String> arrParamValues = new ArrayList<String>();

        if ((mapParams == null) || mapParams.isEmpty()) {
            return arrParamValues;
        }

        // Each value is read as a String, and a null value is signed as an empty string.
        Set<Entry<String, String>> set = mapParams.entrySet();
        Entry<String, String> entry = null;
        String strValue = null;
        for (Iterator<Entry<String, String>> it = set.iterator(); it.hasNext();) {
            entry = (Entry<String, String>) it.next();
            strValue = entry.getValue();

            if (strValue == null) {
                strValue = "";
            }
            // Only the cookie path passes true.
            if (blDecode) {
                try {
                    strValue = URLDecoder.decode(strValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            arrParamValues.add(strValue);
        }
        return arrParamValues;
    }

    /**
     * 将参数升序排序后转化为签名
     *
     * @param arrParamValues
     * @return
     */
    private static String signSortedList(ArrayList<String> arrParamValues) {
        String strSign = "";
        if ((null == arrParamValues) || (arrParamValues.size() <= 0)) {
            return strSign;
        }
        // Natural String order makes the signature independent of map iteration and query order;
        // the caller's list is sorted in place.
        Collections.sort(arrParamValues);
        String[] arrPrams = new String[arrParamValues.size()];
        for (int i = 0; i < arrParamValues.size(); i++) {
            arrPrams[i] = arrParamValues.get(i);
        }
        strSign = buildSign(arrPrams);
        return strSign;
    }

    /***
     * 调用波形编码 并获取签名
     *
     * @param params
     * @return
     */
    private static String buildSign(Object... params) {
        String result = "";
        // Never true on the paths here, since signSortedList always passes a filled array.
        if (null == params) {
            Log.e("Account.Wave", "getSign  params contains null!");
            return result;
        }

        try {
            StringBuffer sb = new StringBuffer();
            if (params != null) {
                for (Object obj : params) {
                    if (obj == null) {
                        obj = "";
                    }
                    // Every value gets a leading colon, so sorted values 10, a, b become :10:a:b,
                    // and an empty value still adds a lone colon.
                    sb.append(":").append(obj.toString());
                }
            }
            String waveStr = stripFourByteChars(sb.toString());
            long sign = waveStringNet(waveStr);
            // The signature is the literal 3, a bar, then the native result in decimal; an
            // exception above returns the empty string instead.
            result = "3" + "|" + sign;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * 剔除 4 字节字符；<br />
     * 4 字节 UTF-8 编码的 Unicode符号（如 emoji）在做波形编码之前被去掉。
     *
     * @param str 原 utf-8 编码字符串
     * @return 字符串
     */
    private static String stripFourByteChars(String str) {
        // 字符串去掉4字节字符的串
        try {
            List<Byte> resultBytes = new ArrayList<Byte>();
            byte[] strBytes = str.getBytes("utf-8");
            int i = 0;
            int len = strBytes.length;
            int flags;
            while (i < len) {
                byte b = strBytes[i++];
                // Masking with 0xF8 keeps the top five bits; 11110 marks the lead byte of a 4-byte
                // UTF-8 sequence, used for characters such as emoji.
                flags = b & 0xF8;
                // The lead and its three following bytes are dropped only when all three are
                // present, so "a", an emoji, "b" becomes "ab"; a lead byte too near the end is
                // kept.
                if (flags == 0xF0 && (len - i >= 3)) {
                    // 4 字节 utf-8 编码特征：11110xxx xxxxxxxx xxxxxxxx xxxxxxxx
                    b = strBytes[i++];
                    i += 2; // 跳过接下来的 3 个字节
                    continue;
                }
                resultBytes.add(b);
            }
            flags = resultBytes.size();
            byte[] tmp = new byte[flags];
            for (int j = 0; j < tmp.length; j++) {
                tmp[j] = resultBytes.get(j);
            }
            // On any exception the method returns an empty string, and buildSign then signs empty
            // text.
            return new String(tmp, "utf-8");
        } catch (Exception e) {
            Log.e("Account.Wave", e.getMessage(), new Throwable());
        }
        return "";
    }
}
