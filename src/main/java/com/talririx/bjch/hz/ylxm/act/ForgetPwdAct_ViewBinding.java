/*
 * Wires the views of a ForgetPwdAct layout into the activity's fields and sends clicks on the
 * bind_phone and submit views to the activity's onClick. unbind undoes all of it. The constructor
 * must run on the UI thread once the views exist under source. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind can run only once: it nulls target and throws on
 * a second call.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class ForgetPwdAct_ViewBinding<T extends ForgetPwdAct> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View mBindPhoneView;

  private View mSubmitView;

  @UiThread
  public ForgetPwdAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    // findRequiredView throws if the id is absent, and the quoted description goes into that error
    // message. This one view both fills a field and receives clicks.
    View view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'onClick'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    mBindPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so quick double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mForgetSms = Utils.findRequiredViewAsType(source, R.id.forgetSms, "field 'mForgetSms'", EditText.class);
    target.mSetPwd = Utils.findRequiredViewAsType(source, R.id.setPwd, "field 'mSetPwd'", EditText.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.forgetPwd, "field 'mForgetPwd'", CheckBox.class);
    target.mForgetName = Utils.findRequiredViewAsType(source, R.id.forgetName, "field 'mForgetName'", RelativeLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // Submit is bound only for its click, so no activity field gets it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mBindPhone = null;
    target.mForgetSms = null;
    target.mSetPwd = null;
    target.mForgetPwd = null;
    target.mForgetName = null;
    target.mProgressbar = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    mBindPhoneView.setOnClickListener(null);
    mBindPhoneView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;

    this.target = null;
  }
}
