/*
 * Sort direction: one of two constants, ascending or descending order.
 */
package com.velvovik.library.data;

public enum OrderMethod {
    /** 递增排序 */
    ASC,
    /** 递减排序 */
    DECS
}
