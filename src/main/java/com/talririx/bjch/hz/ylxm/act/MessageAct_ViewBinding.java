/*
 * Connects the three message rows of a MessageAct layout to its onClick method and later detaches
 * them. The constructor looks up each row, keeps it in a private field and installs a debouncing
 * click listener that forwards the clicked view. unbind removes every listener, drops the
 * references, and throws if called twice.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class MessageAct_ViewBinding<T extends MessageAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this row's listener; the activity itself has no field for the
   * row.
   */
  private View viewAccountMessage;

  private View viewActivityMessage;

  private View viewOrderMessage;

  @UiThread
  public MessageAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the "method 'onClick'" description,
    // if the layout lacks this id, so all three ids must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.accountMessage, "method 'onClick'");
    viewAccountMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityMessage, "method 'onClick'");
    viewActivityMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderMessage, "method 'onClick'");
    viewOrderMessage = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewAccountMessage.setOnClickListener(null);
    viewAccountMessage = null;
    viewActivityMessage.setOnClickListener(null);
    viewActivityMessage = null;
    viewOrderMessage.setOnClickListener(null);
    viewOrderMessage = null;

    this.target = null;
  }
}
