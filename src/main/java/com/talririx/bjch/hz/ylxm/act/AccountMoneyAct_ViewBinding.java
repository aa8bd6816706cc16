/*
 * Butter Knife binder for AccountMoneyAct. The constructor fills three of the activity's fields
 * from source and sends clicks on the BalaceBack, recharge and withdraw views to the activity's
 * one onClick method. unbind() undoes both steps and may run only once; the private view fields
 * exist solely so it can detach those listeners.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talririx.bjch.hz.ylxm.R;

public class AccountMoneyAct_ViewBinding<T extends AccountMoneyAct> implements Unbinder {
  protected T target;

  /**
   * This field holds the clickable view only so unbind() can remove its listener.
   */
  private View viewBalaceBack;

  private View viewRecharge;

  private View viewWithdraw;

  @UiThread
  public AccountMoneyAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or names a view of another
    // type, so the layout and the field types must agree.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.accountRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.accountSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // mHolerview is bound as a plain View with no cast.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    view = Utils.findRequiredView(source, R.id.BalaceBack, "method 'onClick'");
    viewBalaceBack = view;
    // The debouncing listener drops a click that arrives, on this or any other debounced view,
    // before its posted re-enable has run. All three views reach the same onClick, which must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onClick'");
    viewWithdraw = view;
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
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mHolerview = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    viewBalaceBack.setOnClickListener(null);
    viewBalaceBack = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;

    this.target = null;
  }
}
