/*
 * Declares an activity with no members that relies entirely on BaseActionBarActivity.
 */
package com.ixnezo.shoushua.activity;

import com.velvovik.library.BaseActionBarActivity;

public class StreamActivity extends BaseActionBarActivity {
}
