/*
 * Binds SplashAct's single ViewPager into the activity's mViewPager and clears it again in unbind.
 * No click handlers are set, so this class keeps no view fields.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class SplashAct_ViewBinding<T extends SplashAct> implements Unbinder {
  protected T target;

  @UiThread
  public SplashAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
