/*
 * Binds UserTokenAct's layout. The title, amount and total text views, a PullToRefreshListView and
 * a holerview of any type go into the activity's fields, and ccaBack gets a listener that forwards
 * clicks to the activity's onClick. unbind releases all of them, once.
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

public class UserTokenAct_ViewBinding<T extends UserTokenAct> implements Unbinder {
  protected T target;

  private View viewCcaBack;

  @UiThread
  public UserTokenAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    // Unlike the typed lookups above, findRequiredView only checks that the id exists, so
    // mHolerview may be any View.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    view = Utils.findRequiredView(source, R.id.ccaBack, "method 'onClick'");
    viewCcaBack = view;
    // Debounced: a click that arrives before the previous one is released on the main thread does
    // not reach onClick.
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
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mAmount = null;
    target.mTotal = null;
    target.mPullToRefreshListView = null;
    target.mHolerview = null;

    viewCcaBack.setOnClickListener(null);
    viewCcaBack = null;

    this.target = null;
  }
}
