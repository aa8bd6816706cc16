/*
 * Butter Knife binder for CommodityDetailsAct. The constructor fills eleven fields: the indicator
 * row, the ShopBanner, the RecyclerView, text views and a parameter row. It then attaches
 * debounced listeners to seven views that all call the activity's one onClick. None of those seven
 * clickable views is also a field. unbind() nulls the fields, removes every listener and clears
 * target, and throws if it is called a second time.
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

public class CommodityDetailsAct_ViewBinding<T extends CommodityDetailsAct> implements Unbinder {
  protected T target;

  /**
   * Each private view field exists only so unbind() can detach the listener set on that view.
   */
  private View viewAdd;

  private View viewSubmit;

  private View viewMinus;

  private View viewCommodityShop;

  private View viewCommodityCard;

  private View viewCommodityService;

  private View viewModel;

  @UiThread
  public CommodityDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws at bind time if its id is missing or the view type differs, so the
    // layout and these field types must agree.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_ly3, "field 'mIndicator'", LinearLayout.class);
    target.mShopBanner = Utils.findRequiredViewAsType(source, R.id.shopBanner, "field 'mShopBanner'", ShopBanner.class);
    target.mMallPrice = Utils.findRequiredViewAsType(source, R.id.mallPrice, "field 'mMallPrice'", TextView.class);
    target.mMallName = Utils.findRequiredViewAsType(source, R.id.mallName, "field 'mMallName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    // mNumber (R.id.number) and mCommodityNumber (R.id.commodityNumber) are two separate
    // TextViews. Changing one does not update the other.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'mFee'", TextView.class);
    target.mRlParameter = Utils.findRequiredViewAsType(source, R.id.rl_parameter, "field 'mRlParameter'", RelativeLayout.class);
    target.mRecycleUrl = Utils.findRequiredViewAsType(source, R.id.recycle_url, "field 'mRecycleUrl'", RecyclerView.class);
    target.mCommodityNumber = Utils.findRequiredViewAsType(source, R.id.commodityNumber, "field 'mCommodityNumber'", TextView.class);
    // mModel is the TextView tv_model, while clicks are bound to the separate view R.id.model
    // below.
    target.mModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mModel'", TextView.class);
    // add and minus are separate views that share onClick. The activity must check the view id to
    // decide which way to change the count.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    // The debounced listener drops a click that arrives, on any debounced view, before its posted
    // re-enable has run. So a fast double tap on add counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'onClick'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityShop, "method 'onClick'");
    viewCommodityShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityCard, "method 'onClick'");
    viewCommodityCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityService, "method 'onClick'");
    viewCommodityService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // model is bound last; the binding order has no effect on how clicks are dispatched.
    view = Utils.findRequiredView(source, R.id.model, "method 'onClick'");
    viewModel = view;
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
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.mShopBanner = null;
    target.mMallPrice = null;
    target.mMallName = null;
    target.mDes = null;
    target.mNumber = null;
    target.mFee = null;
    target.mRlParameter = null;
    target.mRecycleUrl = null;
    target.mCommodityNumber = null;
    target.mModel = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // anonymous listener, and through it the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewCommodityShop.setOnClickListener(null);
    viewCommodityShop = null;
    viewCommodityCard.setOnClickListener(null);
    viewCommodityCard = null;
    viewCommodityService.setOnClickListener(null);
    viewCommodityService = null;
    viewModel.setOnClickListener(null);
    viewModel = null;

    // Clearing target last marks the binder as unbound for the check above.
    this.target = null;
  }
}
