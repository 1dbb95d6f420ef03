/*
 * Stand-in for Umeng's share image (see ShareAction): an image URL or resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Object image;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, int resource) {
        image = resource;
    }
}
