/*
 * Binds a NearbyHospitalAct to its layout. The pull-to-refresh list and the search box go straight
 * into activity fields, while the back and confirm buttons get debounced listeners that call the
 * activity's single onClick with the tapped view. unbind reverses both parts: it nulls the fields,
 * removes the listeners and finally clears the target, and it refuses to run a second time.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import library.PullToRefreshListView;

public class NearbyHospitalAct_ViewBinding<T extends NearbyHospitalAct> implements Unbinder {
  protected T target;

  /**
   * Held here only so unbind can detach its listener; onClick receives the tapped view, so both
   * buttons share one handler.
   */
  private View viewHospitalBack;

  private View viewNameConfirm;

  @UiThread
  public NearbyHospitalAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.mSearchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'mSearchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hospitalBack, "method 'onClick'");
    viewHospitalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameConfirm, "method 'onClick'");
    viewNameConfirm = view;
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

    // Clearing these lets the activity stop holding view references once the layout is gone; the
    // listeners are removed next, and target is cleared last.
    target.mPullToRefreshListView = null;
    target.mSearchName = null;

    viewHospitalBack.setOnClickListener(null);
    viewHospitalBack = null;
    viewNameConfirm.setOnClickListener(null);
    viewNameConfirm = null;

    this.target = null;
  }
}
