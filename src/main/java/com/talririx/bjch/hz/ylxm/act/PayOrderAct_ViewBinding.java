/*
 * ButterKnife binder for PayOrderAct. Its constructor fills the activity's @BindView fields from
 * the inflated layout and wires the four @OnClick views to target.onClick. unbind undoes both.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class PayOrderAct_ViewBinding<T extends PayOrderAct> implements Unbinder {
  protected T target;

  /**
   * The views that carry click listeners are kept so that unbind can detach those listeners.
   */
  private View view2131165277;

  private View view2131165928;

  private View view2131165733;

  private View view2131165334;

  /**
   * findRequiredView and findRequiredViewAsType throw, naming the field or method, when the layout
   * lacks the id or the view has a different type. The layout must therefore contain every one of
   * these views.
   */
  @UiThread
  public PayOrderAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPaySelect = Utils.findRequiredViewAsType(source, R.id.pay_select, "field 'mPaySelect'", ImageView.class);
    target.mBalanceSelect = Utils.findRequiredViewAsType(source, R.id.balance_select, "field 'mBalanceSelect'", ImageView.class);
    target.mChatSelect = Utils.findRequiredViewAsType(source, R.id.chat_select, "field 'mChatSelect'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'mMoney'", TextView.class);
    // The balance row is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.balance, "field 'mBalance' and method 'onClick'");
    target.mBalance = Utils.castView(view, R.id.balance, "field 'mBalance'", RelativeLayout.class);
    view2131165277 = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first one
    // has been handled. This comes on top of the activity's own NoDoubleClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCcaPrice = Utils.findRequiredViewAsType(source, R.id.ccaPrice, "field 'mCcaPrice'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    view2131165733 = view;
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
    view = Utils.findRequiredView(source, R.id.chat, "method 'onClick'");
    view2131165334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind may run only once: target is cleared at the end, so a second call throws. Nulling the
   * fields and listeners stops the views and this binder from holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPaySelect = null;
    target.mBalanceSelect = null;
    target.mChatSelect = null;
    target.mMoney = null;
    target.mBalance = null;
    target.mCcaPrice = null;
    target.mProgressbar = null;

    view2131165277.setOnClickListener(null);
    view2131165277 = null;
    view2131165733.setOnClickListener(null);
    view2131165733 = null;
    view2131165928.setOnClickListener(null);
    view2131165928 = null;
    view2131165334.setOnClickListener(null);
    view2131165334 = null;

    this.target = null;
  }
}
