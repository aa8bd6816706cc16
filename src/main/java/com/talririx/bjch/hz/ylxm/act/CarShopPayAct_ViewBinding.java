/*
 * Butter Knife binder for CarShopPayAct. It fills the list, refresh layout, progress bar and a
 * submit-label TextView, and sends debounced clicks on the submit view to the activity's onClick.
 * unbind() nulls the fields, removes the listener and throws if it is called twice.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talririx.bjch.hz.ylxm.R;

public class CarShopPayAct_ViewBinding<T extends CarShopPayAct> implements Unbinder {
  protected T target;

  private View viewSubmit;

  @UiThread
  public CarShopPayAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // mSubmit is the TextView tv_money_submit, which is a separate view from the clickable
    // R.id.submit bound below. Text set on mSubmit does not change which view receives clicks.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_money_submit, "field 'mSubmit'", TextView.class);
    // submit has no field, so viewSubmit is the only reference kept for removing its listener.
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
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mProgressbar = null;
    target.mSubmit = null;

    // Removing the listener releases the listener's captured reference to target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
