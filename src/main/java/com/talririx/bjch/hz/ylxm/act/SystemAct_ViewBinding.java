/*
 * Puts the layout's pullToRefreshListView into SystemAct's field. unbind sets that field and this
 * binding's target back to null. Only one view is bound, and no click handlers are set.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import library.PullToRefreshListView;

public class SystemAct_ViewBinding<T extends SystemAct> implements Unbinder {
  protected T target;

  @UiThread
  public SystemAct_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout lacks this id or the view there is not a
    // PullToRefreshListView.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: any call after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;

    this.target = null;
  }
}
