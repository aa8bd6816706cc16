/*
 * Binds WithdrawCompleteAct's layout. Eight views go into the activity's fields, and six click
 * targets get listeners that all call the activity's onClick. One of the six, all, is both a field
 * and a click target. The other five have no field on the activity and are kept only in this class
 * so that unbind can take their listeners off. unbind may be called once, and it leaves the
 * activity's eight fields null.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class WithdrawCompleteAct_ViewBinding<T extends WithdrawCompleteAct> implements Unbinder {
  protected T target;

  private View viewAll;

  private View viewGoBind;

  private View viewPay;

  private View viewBalance;

  private View viewSubmit;

  /**
   * Holds the right_text view; it is used only to remove that view's listener in unbind.
   */
  private View view2131165825;

  @UiThread
  public WithdrawCompleteAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRegisterUrl = Utils.findRequiredViewAsType(source, R.id.registerUrl, "field 'mRegisterUrl'", ImageView.class);
    target.mAmountRecharge = Utils.findRequiredViewAsType(source, R.id.amountRecharge, "field 'mAmountRecharge'", TextView.class);
    // The input must be an EditText; binding fails if the layout has another type under
    // inputMoney.
    target.mInputMoney = Utils.findRequiredViewAsType(source, R.id.inputMoney, "field 'mInputMoney'", EditText.class);
    // Looked up once as a plain View and then cast for the field, so the same instance gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onClick'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", TextView.class);
    viewAll = view;
    // A debouncing listener drops a second click that comes before the first is released on the
    // main thread, which keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPaySelect = Utils.findRequiredViewAsType(source, R.id.pay_select, "field 'mPaySelect'", ImageView.class);
    target.mBalanceSelect = Utils.findRequiredViewAsType(source, R.id.balance_select, "field 'mBalanceSelect'", ImageView.class);
    target.mRechargeHx = Utils.findRequiredViewAsType(source, R.id.rechargeHx, "field 'mRechargeHx'", RelativeLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.goBind, "method 'onClick'");
    viewGoBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance, "method 'onClick'");
    viewBalance = view;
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
    // If this lookup or any earlier one finds no view for its id, it throws IllegalStateException
    // and the constructor stops before the later steps.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131165825 = view;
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
    // Without this check a second call would fail with a NullPointerException on viewAll, which
    // was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegisterUrl = null;
    target.mAmountRecharge = null;
    target.mInputMoney = null;
    target.mAll = null;
    target.mPaySelect = null;
    target.mBalanceSelect = null;
    target.mRechargeHx = null;
    target.mProgressbar = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewGoBind.setOnClickListener(null);
    viewGoBind = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    view2131165825.setOnClickListener(null);
    view2131165825 = null;

    this.target = null;
  }
}
