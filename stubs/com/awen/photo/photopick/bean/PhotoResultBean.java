/*
 * Stand-in for PhotoPick's result (see PhotoPickConfig): the picked image paths.
 */
package com.awen.photo.photopick.bean;

import java.util.ArrayList;

public class PhotoResultBean {
    private final ArrayList<String> photoLists;

    public PhotoResultBean(ArrayList<String> photoLists) {
        this.photoLists = photoLists;
    }

    public ArrayList<String> getPhotoLists() {
        return photoLists;
    }
}
