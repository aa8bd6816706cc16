/*
 * Binds ShopCard's annotated view fields and its onClick handler to views found in a given root
 * view, and later undoes that binding. The constructor looks up each required view by id and casts
 * it, then puts debouncing click listeners on the settle and right_text views that forward to
 * target.onClick. Those two views are kept so unbind can detach their listeners. unbind nulls
 * every bound field and listener and then target, so a second call throws IllegalStateException.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talririx.bjch.hz.ylxm.R;

public class ShopCard_ViewBinding<T extends ShopCard> implements Unbinder {
  protected T target;

  private View view2131165882;

  private View view2131165825;

  @UiThread
  public ShopCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClear'", TextView.class);
    target.mPriceall = Utils.findRequiredViewAsType(source, R.id.priceall, "field 'mPriceall'", TextView.class);
    target.mDelect = Utils.findRequiredViewAsType(source, R.id.delect, "field 'mDelect'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.checkBoxall, "field 'selectAll'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cardRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.settle, "method 'onClick'");
    view2131165882 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself after a
    // handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131165825 = view;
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

    target.mSmartRefreshLayout = null;
    target.mClear = null;
    target.mPriceall = null;
    target.mDelect = null;
    target.selectAll = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    view2131165882.setOnClickListener(null);
    view2131165882 = null;
    view2131165825.setOnClickListener(null);
    view2131165825 = null;

    this.target = null;
  }
}
