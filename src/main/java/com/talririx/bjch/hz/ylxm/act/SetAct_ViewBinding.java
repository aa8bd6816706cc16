/*
 * Binds SetAct's layout. Two text views go into the activity's fields, and six views that have no
 * field on the activity get a listener that calls the activity's onClick; each of the six is kept
 * in a private field of this class. unbind clears the two fields, takes the listeners off the six
 * views and drops the activity, and it may run only once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class SetAct_ViewBinding<T extends SetAct> implements Unbinder {
  protected T target;

  private View viewChangePhone;

  private View viewLoginBtn;

  private View viewPayBtn;

  private View viewAbout;

  private View viewSubmit;

  private View viewClean;

  @UiThread
  public SetAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id or the view is not a
    // TextView, so the activity never runs bound with these fields null.
    target.mCleanNumber = Utils.findRequiredViewAsType(source, R.id.cleanNumber, "field 'mCleanNumber'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    // Click targets are looked up as plain View because only setOnClickListener, which every View
    // has, is used on them.
    view = Utils.findRequiredView(source, R.id.changePhone, "method 'onClick'");
    viewChangePhone = view;
    // All six listeners call the one onClick, which has to switch on the clicked view's id.
    // Because they are debouncing listeners, a second click that arrives before the first is
    // released on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payBtn, "method 'onClick'");
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "method 'onClick'");
    viewClean = view;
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
    // Without this guard a second call would fail with a NullPointerException on viewChangePhone,
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCleanNumber = null;
    target.mPhone = null;

    // Each listener holds the activity, so it is taken off the view before the reference to the
    // view is dropped.
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClean.setOnClickListener(null);
    viewClean = null;

    this.target = null;
  }
}
