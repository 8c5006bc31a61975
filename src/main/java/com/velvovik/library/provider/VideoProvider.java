/*
 * Lists videos from the external MediaStore, turning each row into a VideoData through the shared
 * query in MediaProvider.
 */
package com.velvovik.library.provider;

import android.content.Context;
import android.provider.MediaStore;

import com.velvovik.library.data.VideoData;

/**
 * 媒体库中的视频
 */
public class VideoProvider extends MediaProvider {

    public VideoProvider(Context context) {
        super(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    Object create(String path, String filedate, long filesize, long dateline) {
        return new VideoData(path, filedate, filesize, dateline);
    }
}
