/*
 * Lists audio files from the external MediaStore, turning each row into an AudioData through the
 * shared query in MediaProvider.
 */
package com.velvovik.library.provider;

import android.content.Context;
import android.provider.MediaStore;

import com.velvovik.library.data.AudioData;

/**
 * 媒体库中的音频
 */
public class AudioProvider extends MediaProvider {

    public AudioProvider(Context context) {
        super(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    Object create(String path, String filedate, long filesize, long dateline) {
        return new AudioData(path, filedate, filesize, dateline);
    }
}
