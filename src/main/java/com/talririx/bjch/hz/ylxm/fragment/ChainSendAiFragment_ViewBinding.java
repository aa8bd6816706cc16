/*
 * Binding for ChainSendAiFragment: it fills the animation image, question box and answer text
 * fields, and sends clicks on the send button to onClick. unbind reverses this by clearing the
 * fields, detaching the listener and dropping the target. viewSendAi is kept only so unbind can
 * reach the button.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class ChainSendAiFragment_ViewBinding<T extends ChainSendAiFragment> implements Unbinder {
  protected T target;

  private View viewSendAi;

  /**
   * target is final because the anonymous click listener captures it.
   */
  @UiThread
  public ChainSendAiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.iv_login_anim, "field 'mAnim'", ImageView.class);
    target.mContentSend = Utils.findRequiredViewAsType(source, R.id.contentSend, "field 'mContentSend'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendAi, "method 'onClick'");
    viewSendAi = view;
    // DebouncingOnClickListener drops a click that comes in before its reset runs on the main
    // thread, so a fast double tap reaches onClick once.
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

    target.mAnim = null;
    target.mContentSend = null;
    target.mContent = null;

    // Removing the listener breaks the button's link to the fragment that the anonymous listener
    // captured.
    viewSendAi.setOnClickListener(null);
    viewSendAi = null;

    this.target = null;
  }
}
