/*
 * Binds VerifyAct's phone, SMS, progress bar and bind-phone views by resource id into the target's
 * fields. Clicks on the bind-phone and submit views go to target.onClick through debouncing
 * listeners. unbind later clears those fields and listeners, so the binding is created once on the
 * UI thread and unbound at most once.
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

public class VerifyAct_ViewBinding<T extends VerifyAct> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove their click listeners; submit has no field on the target,
   * so submitView is its only handle here.
   */
  private View bindPhoneView;

  private View submitView;

  @UiThread
  public VerifyAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mForgetSms = Utils.findRequiredViewAsType(source, R.id.forgetSms, "field 'mForgetSms'", EditText.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'onClick'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A second unbind finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mForgetSms = null;
    target.mProgressbar = null;
    target.mBindPhone = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Clearing target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
