/*
 * Builds a signature string for request parameters from their values, never their keys. The values
 * are sorted, each is put behind a colon, and the joined text is passed to a native routine. The
 * three public methods take values from a URL query, from a POST map plus the URL query, or from a
 * cookie map that is decoded once. All three then go through sortAndSign, computeSign and
 * stripSupplementaryChars, in that order. An empty URL or a null map gives an empty string.
 */
package com.evmerel.payment.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Vw
{
	private static final String TAG = "Account.Wave";

	/**
	 * The library loads when the class is first used; if it is missing, that first use fails with
	 * a linkage error.
	 */
	static
	{
		System.loadLibrary("vivo_sdk_wave");
	}

	/**
	 * post请求中，计算wave值
	 * @param url
	 * @param postParams
	 * @return
	 */
	public static String getValueForPostRequest(String url, HashMap postParams)
	{
		if (TextUtils.isEmpty(url))
		{
			Log.e(TAG, "url is empty ", new Throwable());
			return "";
		}

		if (postParams == null)
		{
			Log.e(TAG, "postParams is null", new Throwable());
			return "";
		}

		ArrayList<String> getUrlApKeys = extractQueryValues(url);
		ArrayList<String> postApKeys = collectMapValues(postParams, false);
		// apKeys is the same list object as postApKeys, so the URL values are appended to it;
		// their order is irrelevant because sortAndSign sorts. Example: POST {a=2} with "?b=1"
		// signs over ":1:2".
		ArrayList<String> apKeys = postApKeys;

		if (getUrlApKeys != null && !getUrlApKeys.isEmpty())
		{
			apKeys.addAll(getUrlApKeys);
		}

		String sign = sortAndSign(apKeys);
		return sign;
	}

	/**
	 * get请求中，计算Wave值
	 * @param url
	 * @return
	 */
	public static String getValueForGetRequest(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			Log.e(TAG, "url is empty ", new Throwable());
			return "";
		}

		return sortAndSign(extractQueryValues(url));
	}

	/**
	 * 如果请求体中有cookie参数的话，cookie的wave由这里计算，取值时会decode一次
	 * @param cookiesParams
	 * @return
	 */
	public static String getValueForCookies(HashMap cookiesParams)
	{
		if (cookiesParams == null)
		{
			Log.e(TAG, "cookiesParams is null", new Throwable());
			return "";
		}

		ArrayList<String> cookiesApKeys = collectMapValues(cookiesParams, true);
		String sign = sortAndSign(cookiesApKeys);
		return sign;
	}

	/**
	 * 解析url 的参数值并加入到列表中，重复的参数会被去掉，参数值会进行urldecode
	 * @param url
	 * @return ArrayList<String>
	 */
	private static ArrayList<String> extractQueryValues(String url)
	{
		ArrayList<String> apKeys = new ArrayList<String>();
		String patterns = "";

		// Only the text between the first and second '?' is used. A URL ending in '?' splits into
		// one element, so result[1] throws, the exception is caught, and patterns stays empty. A
		// URL with no '?' is parsed whole.
		if (url.contains("?"))
		{
			String[] result;
			try
			{
				// 解析URL的参数
				result = url.split("\\?");
				patterns = result[1];
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			patterns = url;
		}

		if (!TextUtils.isEmpty(patterns) && patterns.contains("="))
		{
			String[] params = patterns.split("&");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			for (int i = 0; i < params.length; i++)
			{
				// split drops trailing empty strings, so "a=" takes the length-1 branch, and
				// "a=b=c" keeps only "b".
				String[] arrItem = params[i].split("=");
				if (arrItem.length > 1)
				{
					// 参数value可能为空
					if (TextUtils.isEmpty(arrItem[1]))
					{
						arrItem[1] = "";
					}

					String value = arrItem[1];
					try
					{
						value = URLDecoder.decode(value, "UTF-8");
					}
					catch (UnsupportedEncodingException ex)
					{
						ex.printStackTrace();
					}

					// A repeated key removes the value recorded for that key and adds nothing.
					// "a=1&a=2" therefore ends with an empty list. A third "a=3" tries to remove
					// "2", which is absent.
					if (paramsMap.containsKey(arrItem[0]))
					{
						apKeys.remove(paramsMap.get(arrItem[0]));
					}
					else
					{
						apKeys.add(value);
					}

					paramsMap.put(arrItem[0], value);
				}
				else if (arrItem.length == 1)
				{
					if (paramsMap.containsKey(arrItem[0]))
					{
						apKeys.remove(paramsMap.get(arrItem[0]));
					}
					else
					{
						apKeys.add("");
					}

					paramsMap.put(arrItem[0], "");
				}
			}

			paramsMap.clear();
			return apKeys;
		}
		else
		{
			Log.e(TAG, "keyUrl is empty");
		}

		return apKeys;
	}

	/**
	 * 把参数添加到列表中  despiteParamKey  表示参数是cookie参数，true表示需要解码，false表示不需要解码
	 */
	private static ArrayList<String> collectMapValues(HashMap paramsMap, boolean despiteParamKey)
	{
		ArrayList<String> apkeys = new ArrayList<String>();

		if (paramsMap == null || paramsMap.isEmpty())
		{
			return apkeys;
		}

		// Each value becomes "" when it is null and is URL-decoded when despiteParamKey is true,
		// so a cookie value "a%20b" adds "a b".
		Iterator iter = paramsMap.entrySet().iterator();

		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			String value = (String) entry.getValue() == null ? "" : (String) entry.getValue();

			if (despiteParamKey)
			{
				try
				{
					value = URLDecoder.decode(value, "UTF-8");
				}
				catch (UnsupportedEncodingException ex)
				{
					ex.printStackTrace();
				}
			}

			apkeys.add(value);
		}

		return apkeys;
	}

	/**
	 * 把列表中的参数进行排序，然后调用getSign 进行wave的计算
	 * 
	 * @param apKeys
	 * @return
	 */
	private static String sortAndSign(ArrayList<String> apKeys)
	{
		String sign = "";

		if (apKeys != null && apKeys.size() > 0)
		{
			// This sorts the caller's list in place by UTF-16 code units, so ["b","B","a"] becomes
			// ["B","a","b"].
			Collections.sort(apKeys);
			String[] keys = new String[apKeys.size()];

			for (int i = 0; i < apKeys.size(); i++)
			{
				keys[i] = apKeys.get(i);
			}

			sign = computeSign(keys);
		}
		return sign;
	}

	/**
	 * 调用Native方法waveStringNet() 进行wave计算，返回计算结果。
	 * @param params
	 * @return
	 */
	private static String computeSign(Object... params)
	{
		if (params == null)
		{
			Log.e(TAG, "getSign  params contains null!");
			return "";
		}

		try
		{
			StringBuffer waveSeed = new StringBuffer();
			if (null != params)
			{
				for (Object s : params)
				{
					if (s == null)
					{
						s = "";
					}
					// Every value gets a leading colon, including the first: ["1","x"] gives
					// ":1:x", and a null element adds only ":".
					waveSeed.append(":").append(s.toString());
				}
			}

			String seedData = waveSeed.toString();

			// 过滤emoji参数
			seedData = stripSupplementaryChars(seedData);

			String signVule;
			long wave = waveStringNet(seedData);
			// A native return of 42 gives "3|42"; any exception gives "".
			signVule = "3|" + wave;
			return signVule;
		}
		catch (Exception ex)
		{

			ex.printStackTrace();
			return "";
		}
	}

	private static String stripSupplementaryChars(String wordSeed)
	{
		try
		{
			List<Byte> byteArray = new ArrayList<Byte>();
			byte[] bytes = wordSeed.getBytes("utf-8");

			for (int i = 0, n = bytes.length; i < n; i++)
			{
				byte current = bytes[i];
				// A lead byte 11110xxx starts a four-byte UTF-8 character such as an emoji. That
				// byte and the three after it are skipped only when four bytes remain. "a😀b" (61
				// F0 9F 98 80 62) becomes "ab".
				if ((current & 0xF8) == 0xF0 && n - i >= 4)
				{// 4字节UTF-8序列，整体跳过
					i += 3;
				}
				else
				{
					byteArray.add(current);
				}
			}

			byte[] result = new byte[byteArray.size()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = byteArray.get(i);
			}
			return new String(result, "utf-8");
		}
		catch (Exception ex)
		{
			Log.e(TAG, ex.getMessage(), new Throwable());
		}
		return "";
	}

	public static native long waveStringNet(String paramString);
}
