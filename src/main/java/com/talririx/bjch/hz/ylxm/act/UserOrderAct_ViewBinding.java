/*
 * Fills UserOrderAct's indicator and pager fields with views looked up by id in a source view, and
 * sets them back to null on unbind.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserOrderAct_ViewBinding<T extends UserOrderAct> implements Unbinder {
  protected T target;

  @UiThread
  public UserOrderAct_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.mIndicatorCourse = Utils.findRequiredViewAsType(source, R.id.indicatorCourse, "field 'mIndicatorCourse'", MagicIndicator.class);
    target.mVpCourse = Utils.findRequiredViewAsType(source, R.id.vpCourse, "field 'mVpCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicatorCourse = null;
    target.mVpCourse = null;

    this.target = null;
  }
}
