/*
 * Binds four views of NoCardActivity by id into its fields, casting each to EditText or Button.
 * findRequiredView fails if an id is absent from the source.
 */
package com.ixnezo.shoushua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.xiumin.shoushua.R;

public class NoCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnezo.shoushua.activity.NoCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.credit_num_edit1, "field 'mET_CreditNum'");
    target.mET_CreditNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.nocard_cvv, "field 'nocardCvv'");
    target.nocardCvv = (EditText) view;
    view = finder.findRequiredView(source, R.id.nocard_phoneNum, "field 'nocardPhoneNum'");
    target.nocardPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.nocard_submit, "field 'nocardSubmit'");
    target.nocardSubmit = (Button) view;
  }

  /**
   * Clears the same four fields, so the activity no longer holds the views after unbinding.
   */
  public static void reset(com.ixnezo.shoushua.activity.NoCardActivity target) {
    target.mET_CreditNum = null;
    target.nocardCvv = null;
    target.nocardPhoneNum = null;
    target.nocardSubmit = null;
  }
}
