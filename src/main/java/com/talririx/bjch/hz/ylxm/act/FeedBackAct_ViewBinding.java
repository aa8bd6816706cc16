/*
 * Butter Knife binder for FeedBackAct. It binds the total TextView and two EditTexts, and sends
 * debounced clicks on submit and clear to the activity's onClick. unbind() nulls the fields,
 * removes both listeners and throws if it is called a second time.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class FeedBackAct_ViewBinding<T extends FeedBackAct> implements Unbinder {
  protected T target;

  private View viewSubmit;

  private View viewClear;

  @UiThread
  public FeedBackAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or of the wrong type.
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mProblem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'mProblem'", EditText.class);
    target.mPhoneMailbox = Utils.findRequiredViewAsType(source, R.id.phoneMailbox, "field 'mPhoneMailbox'", EditText.class);
    // submit and clear both reach one onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clear gets no field; viewClear is kept only for unbind().
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    viewClear = view;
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
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTotal = null;
    target.mProblem = null;
    target.mPhoneMailbox = null;

    // Detaching the listeners releases their captured references to target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClear.setOnClickListener(null);
    viewClear = null;

    this.target = null;
  }
}
