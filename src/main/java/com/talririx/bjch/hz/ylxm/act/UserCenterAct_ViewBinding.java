/*
 * Binds UserCenterAct's layout. Eight views are stored in the activity's fields, and eleven more
 * views, none of which has a field on the activity, are wired so that a click calls the activity's
 * onClick. The eleven are held in this class's private fields only so that unbind can remove their
 * listeners. The constructor must be given the view tree that holds every id used here. unbind may
 * run once; after it, the activity's eight fields are null and the listeners are gone.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterAct_ViewBinding<T extends UserCenterAct> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind, this field also serves as the
   * already-unbound flag.
   */
  protected T target;

  private View viewHap;

  private View viewPolicyOrder;

  private View viewKinsfolk;

  private View viewPromotion;

  private View viewStructure;

  private View viewShell;

  private View viewPoint;

  private View viewExperience;

  private View viewHappiness;

  private View viewQuery;

  private View viewUserBack;

  @UiThread
  public UserCenterAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar must be a CircleImageView from the circleimageview library; the lookup fails at
    // bind time if the layout puts another view type under this id.
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
    target.mInterestsNumber = Utils.findRequiredViewAsType(source, R.id.interestsNumber, "field 'mInterestsNumber'", TextView.class);
    target.mHappinessNumber = Utils.findRequiredViewAsType(source, R.id.happinessNumber, "field 'mHappinessNumber'", TextView.class);
    target.mPointNumber = Utils.findRequiredViewAsType(source, R.id.pointNumber, "field 'mPointNumber'", TextView.class);
    target.mShellfish = Utils.findRequiredViewAsType(source, R.id.shellfish, "field 'mShellfish'", TextView.class);
    // mHolerview is bound without a type check, so any view found under holerview is accepted as
    // long as it exists.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    // The click targets are found as plain View with no type check, because only
    // setOnClickListener, which every View has, is called on them.
    view = Utils.findRequiredView(source, R.id.hap, "method 'onClick'");
    viewHap = view;
    // Each of the eleven listeners sends the clicked view to the same onClick, so adding a
    // clickable id here also means adding its case to the activity's onClick. The debouncing
    // listener drops a click that arrives before the previous one has been let through on the main
    // thread, even when that earlier click was on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policyOrder, "method 'onClick'");
    viewPolicyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kinsfolk, "method 'onClick'");
    viewKinsfolk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion, "method 'onClick'");
    viewPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.structure, "method 'onClick'");
    viewStructure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shell, "method 'onClick'");
    viewShell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point, "method 'onClick'");
    viewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.experience, "method 'onClick'");
    viewExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.happiness, "method 'onClick'");
    viewHappiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "method 'onClick'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBack, "method 'onClick'");
    viewUserBack = view;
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
    // Once target is null, a repeat call stops here instead of failing with a NullPointerException
    // on viewHap, which was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these removes the activity's references to its views, so the activity object by
    // itself no longer keeps the view tree reachable.
    target.mCircle = null;
    target.mUserName = null;
    target.mCode = null;
    target.mInterestsNumber = null;
    target.mHappinessNumber = null;
    target.mPointNumber = null;
    target.mShellfish = null;
    target.mHolerview = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener captures the activity and a view still holding one would keep the activity
    // reachable.
    viewHap.setOnClickListener(null);
    viewHap = null;
    viewPolicyOrder.setOnClickListener(null);
    viewPolicyOrder = null;
    viewKinsfolk.setOnClickListener(null);
    viewKinsfolk = null;
    viewPromotion.setOnClickListener(null);
    viewPromotion = null;
    viewStructure.setOnClickListener(null);
    viewStructure = null;
    viewShell.setOnClickListener(null);
    viewShell = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;
    viewExperience.setOnClickListener(null);
    viewExperience = null;
    viewHappiness.setOnClickListener(null);
    viewHappiness = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;

    // This runs last because the check at the top of unbind relies on it to reject a second call.
    this.target = null;
  }
}
