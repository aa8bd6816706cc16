/*
 * Wires PayPwdAct's layout into its fields and click handling. The constructor looks up three
 * EditText fields, the bind-phone TextView and the progress bar in the given source view and
 * stores them on the target. It also routes clicks on the bind-phone and submit views to the
 * target's one onClick method. Both clicked views are kept here so unbind can detach their
 * listeners. unbind may run only once, and afterwards the target's view fields are null.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class PayPwdAct_ViewBinding<T extends PayPwdAct> implements Unbinder {
  protected T target;

  private View bindPhoneView;

  private View submitView;

  @UiThread
  public PayPwdAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    View view;
    // One lookup serves both the mBindPhone field and its click listener, and the description
    // string names both uses so an error for a missing view points at each.
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'onClick'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mForgetSms = Utils.findRequiredViewAsType(source, R.id.forgetSms, "field 'mForgetSms'", EditText.class);
    target.mSetPwd = Utils.findRequiredViewAsType(source, R.id.setPwd, "field 'mSetPwd'", EditText.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // The submit view is needed only for its click listener and no target field holds it, so
    // submitView keeps it for unbind to detach.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mBindPhone = null;
    target.mForgetSms = null;
    target.mSetPwd = null;
    target.mProgressbar = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
