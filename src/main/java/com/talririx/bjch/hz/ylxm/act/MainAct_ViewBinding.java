/*
 * Binds three views of a MainAct to its fields by id, and unbind clears them again.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.talririx.bjch.hz.ylxm.R;

public class MainAct_ViewBinding<T extends MainAct> implements Unbinder {
  protected T target;

  @UiThread
  public MainAct_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id throws, so the layout must hold all three views, and the typed lookups also
    // require a ViewPager and an EasyNavigationBar.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_setup, "field 'mViewPager'", ViewPager.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", EasyNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHolerview = null;
    target.mViewPager = null;
    target.navigationBar = null;

    this.target = null;
  }
}
