/*
 * Declares callBack, an empty interface with no methods to implement.
 */
package com.ixnezo.shoushua.views;

public interface callBack {
}
