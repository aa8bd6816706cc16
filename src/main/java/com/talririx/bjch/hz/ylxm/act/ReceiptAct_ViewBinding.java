/*
 * Looks up ReceiptAct's tab strip and pager in the source view by id and assigns them to its
 * fields. findRequiredViewAsType throws if a view is missing or has the wrong type.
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

public class ReceiptAct_ViewBinding<T extends ReceiptAct> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiptAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mIndicatorCourse = Utils.findRequiredViewAsType(source, R.id.receiptMagicIndicator, "field 'mIndicatorCourse'", MagicIndicator.class);
    target.mVpCourse = Utils.findRequiredViewAsType(source, R.id.receiptCourse, "field 'mVpCourse'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicatorCourse = null;
    target.mVpCourse = null;

    this.target = null;
  }
}
