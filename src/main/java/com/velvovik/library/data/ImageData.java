/*
 * Holds one media-library image that ImageProvider builds from a MediaStore row, with all values
 * set once in the constructor.
 */
package com.velvovik.library.data;

/**
 * 媒体库中的一张图片
 */
public class ImageData {

    private String path;//本地绝对路径
    private String filedate;
    private long filesize;
    /**
     * MediaProvider multiplies the MediaStore seconds by 1000 for this value, while filedate keeps
     * the same seconds as text.
     */
    private long dateline;//毫秒

    public ImageData(String path, String filedate, long filesize, long dateline) {
        this.path = path;
        this.filedate = filedate;
        this.filesize = filesize;
        this.dateline = dateline;
    }

    public String getPath() {
        return path;
    }

    public String getFiledate() {
        return filedate;
    }

    public long getFilesize() {
        return filesize;
    }

    public long getDateline() {
        return dateline;
    }
}
