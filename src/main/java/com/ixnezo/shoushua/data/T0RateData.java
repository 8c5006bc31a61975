/*
 * Subclass of ResponseResult that adds no fields or methods of its own.
 */
package com.ixnezo.shoushua.data;

public class T0RateData extends ResponseResult {
}
