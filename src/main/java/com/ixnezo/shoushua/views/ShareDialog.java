/*
 * Declares ShareDialog, an empty class with no members or behavior.
 */
package com.ixnezo.shoushua.views;

public class ShareDialog {

}
