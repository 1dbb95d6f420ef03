/*
 * Stand-in for PhotoPick-Master's photo viewer (see PhotoPickConfig): the image opens in the
 * device's image viewer.
 */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhotoPagerConfig {

    public static class Builder {
        private final Activity activity;
        private String url;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addSingleBigImageUrl(String url) {
            this.url = url;
            return this;
        }

        public PhotoPagerConfig build() {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
            return new PhotoPagerConfig();
        }
    }
}
