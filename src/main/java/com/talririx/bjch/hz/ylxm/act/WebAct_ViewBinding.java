/*
 * Binds the webView id of WebAct's layout into mWebView, failing at bind time if the view is
 * missing or is not a WebView, and sets the field back to null in unbind.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class WebAct_ViewBinding<T extends WebAct> implements Unbinder {
  protected T target;

  @UiThread
  public WebAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; after target is set to null, another call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
