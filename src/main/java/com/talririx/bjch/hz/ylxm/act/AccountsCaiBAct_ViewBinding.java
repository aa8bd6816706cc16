/*
 * Butter Knife binder for AccountsCaiBAct. It binds the EditText mNumber and sends debounced
 * clicks on the submit view to the activity's onClick. unbind() clears both and throws if it is
 * called a second time.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class AccountsCaiBAct_ViewBinding<T extends AccountsCaiBAct> implements Unbinder {
  protected T target;

  private View viewSubmit;

  @UiThread
  public AccountsCaiBAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws at bind time if R.id.number is absent or is not an EditText.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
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

    target.mNumber = null;

    // Detaching the listener releases its captured reference to target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
