/*
 * Connects the annotated fields and the click handler of HospitalDetailsAct to the views of a
 * given layout, and releases them later. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also routes clicks on the submit view
 * through a debouncing listener to target.onClick. unbind clears those fields and that listener,
 * and it can run only once.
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

public class HospitalDetailsAct_ViewBinding<T extends HospitalDetailsAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View mSubmitView;

  @UiThread
  public HospitalDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing or the view has a different type.
    target.mNearbyUrl = Utils.findRequiredViewAsType(source, R.id.nearbyUrl, "field 'mNearbyUrl'", ImageView.class);
    target.mFlaunt = Utils.findRequiredViewAsType(source, R.id.flaunt, "field 'mFlaunt'", TextView.class);
    target.mNearName = Utils.findRequiredViewAsType(source, R.id.nearName, "field 'mNearName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHostDistance = Utils.findRequiredViewAsType(source, R.id.hostDistance, "field 'mHostDistance'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mFraction = Utils.findRequiredViewAsType(source, R.id.fraction, "field 'mFraction'", TextView.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", ImageView.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.five, "field 'mFive'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    mSubmitView = view;
    // Repeated clicks are filtered by the debouncing listener before the clicked view is passed to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNearbyUrl = null;
    target.mFlaunt = null;
    target.mNearName = null;
    target.mTitle = null;
    target.mHostDistance = null;
    target.mDes = null;
    target.mFraction = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;

    // Removing the listener stops later clicks from reaching the released activity.
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;

    this.target = null;
  }
}
