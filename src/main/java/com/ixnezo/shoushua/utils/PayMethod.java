/*
 * Enumerates the two payment methods, SCAN and FACE.
 */
package com.ixnezo.shoushua.utils;

public enum PayMethod {
    SCAN,
    FACE
}
