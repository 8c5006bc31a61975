/*
 * Assigns SignatureActivity's three view fields from the views with matching ids, and clears them
 * again in reset.
 */
package com.ixnezo.shoushua.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixnezo.shoushua.views.PaintView;
import com.xiumin.shoushua.R;

public class SignatureActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SignatureActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and names the field in its message. The
        // sign_ll view must be a PaintView for the cast.
        view = finder.findRequiredView(source, R.id.sign_ll, "field 'signPv'");
        target.signPv = (PaintView) view;
        view = finder.findRequiredView(source, R.id.reset_btn, "field 'resetBtn'");
        target.resetBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
        target.submitBtn = (Button) view;
    }

    public static void reset(SignatureActivity target) {
        target.signPv = null;
        target.resetBtn = null;
        target.submitBtn = null;
    }
}
