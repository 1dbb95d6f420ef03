/*
 * Stand-in for PhotoPick-Master's picker (com.awen.photo), which no registry here serves: with
 * no gallery to show, a single pick hands back the newest image file of the device's pictures
 * folder; when there is none, nothing is picked. The display options are accepted and unused.
 */
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.os.Environment;

import com.awen.photo.photopick.bean.PhotoResultBean;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickConfig {
    public static final int MODE_SINGLE_PICK = 1;

    public static class Builder {
        private OnPhotoResultCallback callback;

        public interface OnPhotoResultCallback {
            void onResult(PhotoResultBean result);
        }

        public Builder(Activity activity) {
        }

        public Builder pickMode(int mode) {
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            return this;
        }

        public Builder clipPhoto(boolean clipPhoto) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder showGif(boolean showGif) {
            return this;
        }

        public Builder setOnPhotoResultCallback(OnPhotoResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public PhotoPickConfig build() {
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png|gif|webp)"));
            File newest = null;
            for (File file : files == null ? new File[0] : files) {
                if (newest == null || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
            if (newest != null && callback != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(newest.getAbsolutePath());
                callback.onResult(new PhotoResultBean(paths));
            }
            return new PhotoPickConfig();
        }
    }
}
