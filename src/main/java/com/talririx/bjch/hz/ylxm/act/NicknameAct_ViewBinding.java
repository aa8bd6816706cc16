/*
 * Binds the name input and the total text of a NicknameAct, and routes taps on the right_text view
 * to the activity's onClick through a debounced listener. unbind clears both fields, detaches that
 * listener and drops the target.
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

public class NicknameAct_ViewBinding<T extends NicknameAct> implements Unbinder {
  protected T target;

  private View viewRightText;

  @UiThread
  public NicknameAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // right_text is kept only in viewRightText and not on the activity, so that unbind can later
    // call setOnClickListener(null) on it.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    viewRightText = view;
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
    // Guards against a repeat unbind, which would otherwise reach the already-nulled
    // viewRightText.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mTotal = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;

    this.target = null;
  }
}
