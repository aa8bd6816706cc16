/*
 * Looks up five views of a NewSubjectAct layout (a pull-to-refresh scroll view, an image and three
 * text views) and stores each in the matching activity field. No click handlers are installed, and
 * unbind nulls the same five fields and then the target.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import library.PullToRefreshScrollView;

public class NewSubjectAct_ViewBinding<T extends NewSubjectAct> implements Unbinder {
  protected T target;

  @UiThread
  public NewSubjectAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mPulltorefreshscrollview = Utils.findRequiredViewAsType(source, R.id.pulltorefreshscrollview, "field 'mPulltorefreshscrollview'", PullToRefreshScrollView.class);
    // Each lookup casts to the stated class, so a url view that is not an ImageView fails here
    // with IllegalStateException rather than later in the activity.
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.url, "field 'mUrl'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'mTitleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPulltorefreshscrollview = null;
    target.mUrl = null;
    target.mTitle = null;
    target.mTime = null;
    target.mTitleContent = null;

    this.target = null;
  }
}
