/*
 * Butter Knife binder for HapperAct. It binds one plain view, holerview, as mHolerview. It
 * attaches debounced listeners to eight views (memberCenter, introduction, medical, strategic,
 * hapBack, vipUpgrade, diaCar and membercare) that all call the activity's one onClick. unbind()
 * nulls the field, removes all eight listeners and throws if it is called a second time.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class HapperAct_ViewBinding<T extends HapperAct> implements Unbinder {
  protected T target;

  /**
   * Each of the eight private view fields is kept only so unbind() can detach its listener.
   */
  private View viewMemberCenter;

  private View viewIntroduction;

  private View viewMedical;

  private View viewStrategic;

  private View viewHapBack;

  private View viewVipUpgrade;

  private View viewDiaCar;

  private View viewMembercare;

  @UiThread
  public HapperAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView does no cast, so any view type with this id satisfies the binding.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    // The debounced listener drops a click that arrives, on any debounced view, before its posted
    // re-enable has run. So two quick taps on different items start only the first.
    view = Utils.findRequiredView(source, R.id.memberCenter, "method 'onClick'");
    viewMemberCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction, "method 'onClick'");
    viewIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical, "method 'onClick'");
    viewMedical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.strategic, "method 'onClick'");
    viewStrategic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hapBack is bound like every other item, so whatever back behavior it has lives in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.hapBack, "method 'onClick'");
    viewHapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipUpgrade, "method 'onClick'");
    viewVipUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diaCar, "method 'onClick'");
    viewDiaCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, and a missing id throws at once. The listeners already attached above
    // stay on their views.
    view = Utils.findRequiredView(source, R.id.membercare, "method 'onClick'");
    viewMembercare = view;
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
    // A second call throws here before anything changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHolerview = null;

    // Every listener is removed before its reference is dropped, so no view keeps an anonymous
    // listener that captures target.
    viewMemberCenter.setOnClickListener(null);
    viewMemberCenter = null;
    viewIntroduction.setOnClickListener(null);
    viewIntroduction = null;
    viewMedical.setOnClickListener(null);
    viewMedical = null;
    viewStrategic.setOnClickListener(null);
    viewStrategic = null;
    viewHapBack.setOnClickListener(null);
    viewHapBack = null;
    viewVipUpgrade.setOnClickListener(null);
    viewVipUpgrade = null;
    viewDiaCar.setOnClickListener(null);
    viewDiaCar = null;
    viewMembercare.setOnClickListener(null);
    viewMembercare = null;

    // Nulling target last is what makes the check above catch a repeated unbind().
    this.target = null;
  }
}
