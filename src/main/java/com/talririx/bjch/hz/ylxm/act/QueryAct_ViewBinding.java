/*
 * Binds a QueryAct query form. Five views are stored in activity fields: the start and end time
 * labels, the smallQuery and maxQuery text views, and a progress bar. The selectStartTime,
 * selectEndTime and submitQuery views forward debounced taps to the activity's onClick. unbind,
 * which may run only once, nulls the five fields, detaches the three listeners and clears the
 * target.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class QueryAct_ViewBinding<T extends QueryAct> implements Unbinder {
  protected T target;

  private View viewSelectEndTime;

  private View viewSelectStartTime;

  private View viewSubmitQuery;

  @UiThread
  public QueryAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mStartTime and mEndTime are separate from the selectStartTime and selectEndTime views below;
    // these two get no listener here, while the select views receive the taps.
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTime'", TextView.class);
    target.mSmallQuery = Utils.findRequiredViewAsType(source, R.id.smallQuery, "field 'mSmallQuery'", TextView.class);
    target.mMaxQuery = Utils.findRequiredViewAsType(source, R.id.maxQuery, "field 'mMaxQuery'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // End time is wired before start time. The order matters only for which lookup fails first
    // when an id is absent, since each one throws on its own.
    view = Utils.findRequiredView(source, R.id.selectEndTime, "method 'onClick'");
    viewSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectStartTime, "method 'onClick'");
    viewSelectStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitQuery, "method 'onClick'");
    viewSubmitQuery = view;
    // Debouncing is shared across all ButterKnife listeners, so tapping submitQuery just after a
    // select view, before clicks are re-enabled, drops the second tap.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStartTime = null;
    target.mEndTime = null;
    target.mSmallQuery = null;
    target.mMaxQuery = null;
    target.mProgressBar = null;

    viewSelectEndTime.setOnClickListener(null);
    viewSelectEndTime = null;
    viewSelectStartTime.setOnClickListener(null);
    viewSelectStartTime = null;
    viewSubmitQuery.setOnClickListener(null);
    viewSubmitQuery = null;

    this.target = null;
  }
}
