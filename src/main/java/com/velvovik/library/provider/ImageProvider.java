/*
 * Lists images from the external MediaStore, turning each row into an ImageData through the shared
 * query in MediaProvider.
 */
package com.velvovik.library.provider;

import android.content.Context;
import android.provider.MediaStore;

import com.velvovik.library.data.ImageData;

/**
 * 媒体库中的图片
 */
public class ImageProvider extends MediaProvider {

    public ImageProvider(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    Object create(String path, String filedate, long filesize, long dateline) {
        return new ImageData(path, filedate, filesize, dateline);
    }
}
