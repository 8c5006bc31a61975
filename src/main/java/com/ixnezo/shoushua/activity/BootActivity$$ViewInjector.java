/*
 * Binds BootActivity's login button. inject finds the required view R.id.login_btn through the
 * Butter Knife finder and stores it in loginBtn, and reset sets that field back to null.
 */
package com.ixnezo.shoushua.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.xiumin.shoushua.R;

// Generated code from Butter Knife. Do not modify!
public class BootActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnezo.shoushua.activity.BootActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = (Button) view;
  }

  public static void reset(com.ixnezo.shoushua.activity.BootActivity target) {
    target.loginBtn = null;
  }
}
