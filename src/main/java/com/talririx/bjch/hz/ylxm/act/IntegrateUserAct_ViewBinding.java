/*
 * Binds the list, text and holder views of an IntegrateUserAct to its fields. It also makes the
 * submit and topIntegrate views forward debounced clicks to the target's onClick. Those two views
 * are kept privately so unbind can remove their listeners. unbind clears the target's fields and
 * drops the target, so a repeat call throws.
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
import library.PullToRefreshListView;

public class IntegrateUserAct_ViewBinding<T extends IntegrateUserAct> implements Unbinder {
  protected T target;

  private View viewSubmit;

  private View viewTopIntegrate;

  @UiThread
  public IntegrateUserAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    // mHolerview is bound as a plain View through findRequiredView, so only its presence is
    // checked, not its class.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    // submit and topIntegrate have no fields in the target; they exist here only to route clicks
    // into onClick, which must branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topIntegrate, "method 'onClick'");
    viewTopIntegrate = view;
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
    // Single-use guard: target becomes null at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mPullToRefreshListView = null;
    target.mTotal = null;
    target.mAmount = null;
    target.mHolerview = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTopIntegrate.setOnClickListener(null);
    viewTopIntegrate = null;

    this.target = null;
  }
}
