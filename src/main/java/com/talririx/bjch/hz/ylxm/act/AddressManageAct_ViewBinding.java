/*
 * Butter Knife binder for AddressManageAct. It binds the RecyclerView and the right_text TextView,
 * and sends debounced clicks on right_text and rl_new_address to the activity's onClick. unbind()
 * reverses this and throws if it has already run.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class AddressManageAct_ViewBinding<T extends AddressManageAct> implements Unbinder {
  protected T target;

  private View viewRightText;

  private View viewRlNewAddress;

  @UiThread
  public AddressManageAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    // A single lookup serves both the right_text field and its listener; castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_new_address has only a click binding, so its view is kept just for unbind().
    view = Utils.findRequiredView(source, R.id.rl_new_address, "method 'onClick'");
    viewRlNewAddress = view;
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

    target.mRecycleView = null;
    // The field is nulled first, then the listener on the same view is removed below.
    target.right_text = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewRlNewAddress.setOnClickListener(null);
    viewRlNewAddress = null;

    this.target = null;
  }
}
