/*
 * Connects BankAct to its layout for ButterKnife. It looks up the four EditText fields and the
 * progress bar in the given source view. It routes clicks on the submit button to the activity's
 * onClick through a debouncing listener. unbind undoes each of these steps and may run only once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class BankAct_ViewBinding<T extends BankAct> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public BankAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or is not of the
    // expected view type, so a layout missing any of these ids fails at bind time.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", EditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'mBankName'", EditText.class);
    target.mOpenBank = Utils.findRequiredViewAsType(source, R.id.openBank, "field 'mOpenBank'", EditText.class);
    target.mBankPhone = Utils.findRequiredViewAsType(source, R.id.bankPhone, "field 'mBankPhone'", EditText.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener ignores repeat clicks until the first has been dispatched, which
    // reduces duplicate submissions.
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
    // Guards against a second unbind; target is nulled at the end, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCard = null;
    target.mBankName = null;
    target.mOpenBank = null;
    target.mBankPhone = null;
    target.mProgressbar = null;

    // Detaching the listener before dropping the reference stops the button from calling into an
    // unbound activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
