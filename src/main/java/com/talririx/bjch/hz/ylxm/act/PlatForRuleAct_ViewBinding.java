/*
 * Binds PlatForRuleAct's image view and scroll view from a source view, failing if either is
 * missing or of the wrong type; unbind nulls both fields and the target.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

import library.PullToRefreshScrollView;

public class PlatForRuleAct_ViewBinding<T extends PlatForRuleAct> implements Unbinder {
  protected T target;

  @UiThread
  public PlatForRuleAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mRule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'mRule'", ImageView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRule = null;
    target.mPullToRefreshScrollView = null;

    this.target = null;
  }
}
