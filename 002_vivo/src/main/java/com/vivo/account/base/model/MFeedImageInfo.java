/*
 * A Serializable pair of a name string, which starts empty, and an android.net.Uri, which starts
 * null, each with a getter and setter.
 */
package com.vivo.account.base.model;

import android.net.Uri;

import java.io.Serializable;

public class MFeedImageInfo implements Serializable {
    private String name = "";
    private Uri uri = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
