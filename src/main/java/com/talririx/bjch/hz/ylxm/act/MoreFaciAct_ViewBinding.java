/*
 * Assigns the activity's mMoreFaci text view from the inflated layout and clears it on unbind,
 * which may be called only once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class MoreFaciAct_ViewBinding<T extends MoreFaciAct> implements Unbinder {
  protected T target;

  @UiThread
  public MoreFaciAct_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no moreFaci view or if that view is not a
    // TextView.
    target.mMoreFaci = Utils.findRequiredViewAsType(source, R.id.moreFaci, "field 'mMoreFaci'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoreFaci = null;

    this.target = null;
  }
}
