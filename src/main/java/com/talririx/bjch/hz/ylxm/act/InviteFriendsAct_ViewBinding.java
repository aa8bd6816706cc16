/*
 * Binds the image, text and holder views of an InviteFriendsAct to its fields. It also makes the
 * copy, share_back and submit views forward debounced clicks to the target's onClick. Those three
 * views are held privately so unbind can remove their listeners before dropping the target. After
 * unbind, a repeat call throws.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class InviteFriendsAct_ViewBinding<T extends InviteFriendsAct> implements Unbinder {
  protected T target;

  private View viewCopy;

  private View viewShareBack;

  private View viewSubmit;

  @UiThread
  public InviteFriendsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.url, "field 'mUrl'", ImageView.class);
    target.mCategoricalCode = Utils.findRequiredViewAsType(source, R.id.categoricalCode, "field 'mCategoricalCode'", TextView.class);
    // Bound as a plain View, so only the id's presence is checked.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    // All three listeners call the same onClick; the target distinguishes copy, share_back and
    // submit by the view it receives.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_back, "method 'onClick'");
    viewShareBack = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUrl = null;
    target.mCategoricalCode = null;
    target.mHolerview = null;

    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewShareBack.setOnClickListener(null);
    viewShareBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
