/*
 * Connects AlipayInfoAct to its layout for ButterKnife. It looks up the two EditText fields and
 * the right header text in the given source view. Clicks on that header text are routed to the
 * activity's onClick through a debouncing listener. unbind clears the fields and the listener and
 * may run only once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class AlipayInfoAct_ViewBinding<T extends AlipayInfoAct> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View rightTextView;

  @UiThread
  public AlipayInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or has the wrong view type.
    target.mApplyName = Utils.findRequiredViewAsType(source, R.id.applyName, "field 'mApplyName'", EditText.class);
    target.mApplyAccount = Utils.findRequiredViewAsType(source, R.id.applyAccount, "field 'mApplyAccount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched, which limits double saves from fast taps.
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
    // A second unbind throws, because target has already been set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyName = null;
    target.mApplyAccount = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
