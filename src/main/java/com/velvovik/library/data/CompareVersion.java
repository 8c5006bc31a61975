/*
 * Pairs a path with a version number and a dateline, all set through the constructor and
 * changeable through the setters.
 */
package com.velvovik.library.data;

public class CompareVersion {
    private String fullPath;
    private int version;
    private long dateline;

    public CompareVersion(String fullPath, int version, long dateline) {
        this.fullPath = fullPath;
        this.version = version;
        this.dateline = dateline;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    //get dateline
    public long getDateline() {
        return dateline;
    }

    //set dateline
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    //get version
    public int getVersion() {
        return version;
    }

    //set version
    public void setVersion(int version) {
        this.version = version;
    }

}
