/*
 * Binds the RecyclerView of a KinsfolkAct to its field and forwards debounced clicks on the addKin
 * view to the target's onClick. The addKin view is kept so unbind can remove its listener. unbind
 * also clears the field and drops the target.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class KinsfolkAct_ViewBinding<T extends KinsfolkAct> implements Unbinder {
  protected T target;

  private View viewAddKin;

  @UiThread
  public KinsfolkAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecycleViewKin = Utils.findRequiredViewAsType(source, R.id.recycleViewKin, "field 'mRecycleViewKin'", RecyclerView.class);
    // addKin gets no field in the target; it only routes clicks.
    view = Utils.findRequiredView(source, R.id.addKin, "method 'onClick'");
    viewAddKin = view;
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
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleViewKin = null;

    viewAddKin.setOnClickListener(null);
    viewAddKin = null;

    this.target = null;
  }
}
