/*
 * Reply for the latest app version, extending ResponseResult; its fields have only getters, and
 * toString prints build, versionName and url.
 */
package com.ixnezo.shoushua.data;

/**
 * 最新版本信息
 * build : 版本号（versionCode），versionName : 版本名称，url : 安装包下载地址
 */
public class AndroidVersion extends ResponseResult {

    private int build;
    private String versionName;
    private String url;

    public int getBuild() {
        return build;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AndroidVersion{build=" + build + ", versionName='" + versionName + "', url='" + url + "'}";
    }
}
