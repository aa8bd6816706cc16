/*
 * Connects a SettleAct to its layout: the constructor finds the three bound views by id, failing
 * if one is missing, and routes taps on the back button to target.onClick. unbind undoes all of
 * this.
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

public class SettleAct_ViewBinding<T extends SettleAct> implements Unbinder {
  protected T target;

  private View settleBackView;

  @UiThread
  public SettleAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.settleSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.settleRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.settleBack, "method 'onClick'");
    settleBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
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
    // A second unbind finds target null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields is why SettleAct's reply callbacks check mSmartRefreshLayout for null.
    target.mHolerview = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    settleBackView.setOnClickListener(null);
    settleBackView = null;

    this.target = null;
  }
}
