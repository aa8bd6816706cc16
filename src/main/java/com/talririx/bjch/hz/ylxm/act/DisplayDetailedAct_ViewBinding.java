/*
 * Butter Knife binder for DisplayDetailedAct. It fills a CircleImageView, two TextViews, the
 * collect ImageView, a RecyclerView and a SmartRefreshLayout. It sends debounced clicks on
 * disPlayCollect, searchBack and search_content to the activity's onClick. unbind() clears the
 * fields and listeners and throws if it is called twice.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talririx.bjch.hz.ylxm.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class DisplayDetailedAct_ViewBinding<T extends DisplayDetailedAct> implements Unbinder {
  protected T target;

  private View viewDisPlayCollect;

  private View viewSearchBack;

  private View viewSearchContent;

  @UiThread
  public DisplayDetailedAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCircleDetails = Utils.findRequiredViewAsType(source, R.id.circleDetails, "field 'mCircleDetails'", CircleImageView.class);
    target.mDisplayName = Utils.findRequiredViewAsType(source, R.id.displayName, "field 'mDisplayName'", TextView.class);
    target.mDisplayNumber = Utils.findRequiredViewAsType(source, R.id.displayNumber, "field 'mDisplayNumber'", TextView.class);
    // disPlayCollect is both a field and a click source. It is found once, castView checks that it
    // is an ImageView for mDisPlayCollect, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.disPlayCollect, "field 'mDisPlayCollect' and method 'onClick'");
    target.mDisPlayCollect = Utils.castView(view, R.id.disPlayCollect, "field 'mDisPlayCollect'", ImageView.class);
    viewDisPlayCollect = view;
    // The three click sources share one onClick, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups come after the collect binding, so a missing collect view throws before they
    // run.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchBack, "method 'onClick'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_content has a listener but no field, so it is reachable here only through
    // viewSearchContent.
    view = Utils.findRequiredView(source, R.id.search_content, "method 'onClick'");
    viewSearchContent = view;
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
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleDetails = null;
    target.mDisplayName = null;
    target.mDisplayNumber = null;
    // The field is nulled here, and the listener on the same view is removed below through
    // viewDisPlayCollect.
    target.mDisPlayCollect = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Listeners go before the references, so no view keeps a listener that captures target.
    viewDisPlayCollect.setOnClickListener(null);
    viewDisPlayCollect = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchContent.setOnClickListener(null);
    viewSearchContent = null;

    this.target = null;
  }
}
