/*
 * Sort key choices: modification date, file size or file name.
 */
package com.velvovik.library.data;

public enum OrderType {
    /** 根据最后修改日期排序 */
    LAST_DATELINE,
    /** 根据文件大小排序 */
    FILESIZE,
    /** 根据文件名称排序 */
    FILENAME,
}
