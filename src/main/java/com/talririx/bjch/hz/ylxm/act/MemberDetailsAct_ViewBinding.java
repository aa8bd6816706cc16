/*
 * Binds the product detail views of a MemberDetailsAct. Eleven views are assigned to the target's
 * fields, and seven clickable views forward debounced clicks to the target's onClick. The
 * clickable views are held in private fields so unbind can remove their listeners once the target
 * fields are cleared. Field names do not always match their ids, so the quoted message names the
 * field.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.banner.ShopBanner;

public class MemberDetailsAct_ViewBinding<T extends MemberDetailsAct> implements Unbinder {
  protected T target;

  /**
   * The lookups below pair these fields with views: view2131165655 holds minus, view2131165242
   * add, view2131165928 submit, view2131165380 commodityShop, view2131165379 commodityService,
   * view2131165377 commodityCard and view2131165659 model.
   */
  private View view2131165655;

  private View view2131165242;

  private View view2131165928;

  private View view2131165380;

  private View view2131165379;

  private View view2131165377;

  private View view2131165659;

  @UiThread
  public MemberDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view at shopBanner must be a ShopBanner or a subclass, or binding fails here.
    target.mShopBanner = Utils.findRequiredViewAsType(source, R.id.shopBanner, "field 'mShopBanner'", ShopBanner.class);
    target.mMallName = Utils.findRequiredViewAsType(source, R.id.mallName, "field 'mMallName'", TextView.class);
    target.mMallPrice = Utils.findRequiredViewAsType(source, R.id.mallPrice, "field 'mMallPrice'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'mFee'", TextView.class);
    // mIndicator is bound to indicator_ly3, so searches by field name will not find the id.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_ly3, "field 'mIndicator'", LinearLayout.class);
    target.mCommodityNumber = Utils.findRequiredViewAsType(source, R.id.commodityNumber, "field 'mCommodityNumber'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mRecycleUrl = Utils.findRequiredViewAsType(source, R.id.recycle_url, "field 'mRecycleUrl'", RecyclerView.class);
    target.mRlParameter = Utils.findRequiredViewAsType(source, R.id.rl_parameter, "field 'mRlParameter'", RelativeLayout.class);
    // mModel is the TextView tv_model; the separate model view below only receives a click
    // listener, and both ids must be present in the layout.
    target.mModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mModel'", TextView.class);
    // All seven listeners call the same onClick, so the target tells minus, add, submit and the
    // others apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.minus, "method 'onClick'");
    view2131165655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131165242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131165928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityShop, "method 'onClick'");
    view2131165380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityService, "method 'onClick'");
    view2131165379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityCard, "method 'onClick'");
    view2131165377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model, "method 'onClick'");
    view2131165659 = view;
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
    // Single-use guard; target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShopBanner = null;
    target.mMallName = null;
    target.mMallPrice = null;
    target.mDes = null;
    target.mFee = null;
    target.mIndicator = null;
    target.mCommodityNumber = null;
    target.mNumber = null;
    target.mRecycleUrl = null;
    target.mRlParameter = null;
    target.mModel = null;

    // Listeners are removed before the references are dropped, since each one captures target.
    view2131165655.setOnClickListener(null);
    view2131165655 = null;
    view2131165242.setOnClickListener(null);
    view2131165242 = null;
    view2131165928.setOnClickListener(null);
    view2131165928 = null;
    view2131165380.setOnClickListener(null);
    view2131165380 = null;
    view2131165379.setOnClickListener(null);
    view2131165379 = null;
    view2131165377.setOnClickListener(null);
    view2131165377 = null;
    view2131165659.setOnClickListener(null);
    view2131165659 = null;

    this.target = null;
  }
}
