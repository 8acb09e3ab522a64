/*
 * A client implements both overloads of this callback. Which one HttpConnect calls depends on
 * whether the request asked for text or for a decoded Bitmap.
 */
package com.vivo.account.base.net;

import android.graphics.Bitmap;

/**
 * Receives the result of an HttpConnect request: a status (300 on success, 2xx codes for the
 * network errors HttpConnect tells apart) with the answer as text, or as a picture when the
 * request asked for one.
 */
public interface HttpResponed {

    void respond(HttpConnect connect, Object tag, int connStatus, String in);

    void respond(HttpConnect connect, Object tag, int connStatus, Bitmap in);
}
