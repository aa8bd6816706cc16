/*
 * Binds the views of a HomeShopSearchAct to its fields and click handler, and later undoes that
 * binding. The constructor looks up four required views in the source view and assigns them to the
 * target's fields. It also sets debounced listeners on two more views, and both listeners forward
 * every click to target.onClick. The binding keeps those two views so unbind can detach them.
 * unbind clears the fields and listeners and drops the target, so a second call throws.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talririx.bjch.hz.ylxm.R;

public class HomeShopSearchAct_ViewBinding<T extends HomeShopSearchAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener; the target has no field for this view.
   */
  private View viewFrameConfirm;

  private View viewSearchBack;

  @UiThread
  public HomeShopSearchAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source lacks the id or the view has another type, so a
    // layout change surfaces here at bind time rather than later as a null field; the quoted
    // string names the field in that failure message.
    target.mService = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mService'", EditText.class);
    target.mSearchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'mSearchRecycle'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mdata = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mdata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frameConfirm, "method 'onClick'");
    viewFrameConfirm = view;
    // DebouncingOnClickListener filters out repeated taps before calling doClick, so a fast double
    // tap does not run target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBack, "method 'onClick'");
    viewSearchBack = view;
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
    // Makes unbind single-use: the target reference is cleared at the end, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mService = null;
    target.mSearchRecycle = null;
    target.mSmartRefreshLayout = null;
    target.mdata = null;

    viewFrameConfirm.setOnClickListener(null);
    viewFrameConfirm = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;

    this.target = null;
  }
}
