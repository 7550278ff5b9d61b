/*
 * Once the base activity's binding has run, this puts WebViewActivity's web view, progress bar and
 * error view from the inflated layout into the activity's fields, and nulls those fields again on
 * unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

/** ButterKnife's binding for WebViewActivity's @BindView fields (the generated class is missing). */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is not in the
    // layout, so a layout that lacks one of these views fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.auq, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.acz, "field 'mProgressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredView(source, R.id.sh, "field 'errorView'");
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind fails here because the first one nulled target before it cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.errorView = null;
    super.unbind();
  }
}
