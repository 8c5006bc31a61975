/*
 * Holds one audio file's path, date text, size and time; the constructor is the only way to set
 * them, and nothing reads them back.
 */
package com.velvovik.library.data;

/**
 * 媒体库中的一个音频文件
 */
public class AudioData {

    private String path;//本地绝对路径
    private String filedate;
    private long filesize;
    private long dateline;//毫秒

    public AudioData(String path, String filedate, long filesize, long dateline) {
        this.path = path;
        this.filedate = filedate;
        this.filesize = filesize;
        this.dateline = dateline;
    }
}
