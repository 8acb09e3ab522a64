/*
 * Two static helpers: one formats a millisecond timestamp as a "yyyy/MM/dd" date in the default
 * time zone, the other downloads and decodes an image.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Utility {
    public static final String DEFAULT_CONTENT_MIME = "text/html; charset=UTF-8";


    public static String getSimpleDateString(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(new Date(time));
    }


    /**
     * Performs a blocking HTTP GET with a new DefaultHttpClient, so it must run off Android's main
     * thread. Returns null for a non-200 status, a missing entity or stream, a decode failure, an
     * out-of-memory error or a network exception.
     */
    public static Bitmap getBitmapFromNet(Context context, int samplesize, String url) {

        Bitmap bitmap = null;
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpResponse = httpClient.execute(httpGet);
            //请求和响应都成功了
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    try {

                        InputStream inputStream = entity.getContent();
                        if (inputStream != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // An inSampleSize of 4, for example, decodes at a quarter of the width
                            // and height; values of 1 or less keep full size.
                            options.inSampleSize = samplesize; // 数量级，压缩图片，pic设置大于1，生成的图片实际大小变小了
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        System.gc();
                    } finally {
                        // Consuming the content in finally lets the connection be released even
                        // when decoding throws.
                        entity.consumeContent();
                    }
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
