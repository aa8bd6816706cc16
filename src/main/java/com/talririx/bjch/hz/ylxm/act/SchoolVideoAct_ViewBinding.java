/*
 * Connects SchoolVideoAct's layout to the activity. The constructor looks up each view by id in
 * the given root, writes it into the activity's fields and points the clickable ones at the
 * activity's single onClick, and unbind undoes both. The five private View fields keep the
 * clickable views so that unbind can detach their listeners, including from views that have no
 * field on the activity. The constructor needs a view tree that already holds every id used here.
 * unbind may be called only once, and after it the activity's view fields are null.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class SchoolVideoAct_ViewBinding<T extends SchoolVideoAct> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  private View viewUrl;

  private View viewRlUrlStart;

  private View viewRightFl;

  private View viewRlUrl;

  private View viewSchoolBack;

  @UiThread
  public SchoolVideoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from source or the
    // view there has another type. A layout change that drops one of these ids therefore fails
    // here, at bind time, and not later on first use.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    // url is both a field and a click target, so it is found once as a plain View, then cast for
    // the field and kept for the listener; the quoted text only names the binding in the error
    // message.
    view = Utils.findRequiredView(source, R.id.url, "field 'mUrl' and method 'onClick'");
    target.mUrl = Utils.castView(view, R.id.url, "field 'mUrl'", WebView.class);
    viewUrl = view;
    // Every listener forwards to the same onClick, so the activity must tell the views apart by
    // id. The debouncing listener drops a click that arrives while an earlier one is still pending
    // on the main thread, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIVUrl = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'mIVUrl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_url_start, "field 'mStart' and method 'onClick'");
    target.mStart = Utils.castView(view, R.id.rl_url_start, "field 'mStart'", RelativeLayout.class);
    viewRlUrlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mCollect'", ImageView.class);
    target.mProgress_bar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgress_bar'", ProgressBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    // right_fl, rl_url and schoolBack have no field on the activity, so the private fields here
    // are their only references.
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'onClick'");
    viewRightFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_url, "method 'onClick'");
    viewRlUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolBack, "method 'onClick'");
    viewSchoolBack = view;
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
    // Without this check a repeat call would fail with a NullPointerException on viewUrl, which
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDes = null;
    target.mNumber = null;
    target.mUrl = null;
    target.mIVUrl = null;
    target.mStart = null;
    target.mCollect = null;
    target.mProgress_bar = null;
    target.mVideoView = null;

    // Each anonymous listener captures the activity, so the listener is removed before the view
    // reference is dropped; otherwise a view that outlives the activity would keep it reachable.
    viewUrl.setOnClickListener(null);
    viewUrl = null;
    viewRlUrlStart.setOnClickListener(null);
    viewRlUrlStart = null;
    viewRightFl.setOnClickListener(null);
    viewRightFl = null;
    viewRlUrl.setOnClickListener(null);
    viewRlUrl = null;
    viewSchoolBack.setOnClickListener(null);
    viewSchoolBack = null;

    this.target = null;
  }
}
