package com.nordenia.wlbcommon.companyplatform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The device's media store in these tests: the images the test puts on the device, newest last in IMAGES. */
public class DeviceImages extends ContentProvider {

    static final List<String> IMAGES = new ArrayList<String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED });
        boolean newestFirst = order != null && order.toLowerCase().contains("desc");
        for (int i = 0; i < IMAGES.size(); i++) {
            int at = newestFirst ? IMAGES.size() - 1 - i : i;
            cursor.addRow(new Object[] { IMAGES.get(at), 1000 + at });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
