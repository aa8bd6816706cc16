/*
 * Binds the list view found under source to the fragment and clears it on unbind. Unbind must
 * follow construction and may run only once.
 */
package com.talririx.bjch.hz.ylxm.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import library.PullToRefreshListView;

public class UserPendingOrderFragment_ViewBinding<T extends UserPendingOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserPendingOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout has no such view or the view is not a
    // PullToRefreshListView.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;

    this.target = null;
  }
}
