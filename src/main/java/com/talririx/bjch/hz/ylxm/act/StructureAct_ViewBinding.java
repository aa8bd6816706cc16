/*
 * Connects a StructureAct to its layout: the constructor looks up the required views, stores them
 * in the activity's fields, and routes back-button clicks to target.onClick through a debouncing
 * listener. unbind reverses this and may be called only once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StructureAct_ViewBinding<T extends StructureAct> implements Unbinder {
  protected T target;

  private View structureBackView;

  @UiThread
  public StructureAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the text names the field or method
    // in that error.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    target.mIndicatorStructure = Utils.findRequiredViewAsType(source, R.id.indicatorStructure, "field 'mIndicatorStructure'", MagicIndicator.class);
    target.mVpStructure = Utils.findRequiredViewAsType(source, R.id.vpStructure, "field 'mVpStructure'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.structureBack, "method 'onClick'");
    structureBackView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // been handled.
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHolerview = null;
    target.mIndicatorStructure = null;
    target.mVpStructure = null;

    // Removing the listener drops the anonymous listener's reference to target.
    structureBackView.setOnClickListener(null);
    structureBackView = null;

    this.target = null;
  }
}
