package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import q5.ViewBinding;

/**
 * Fixed shape: getRoot returns the LinearLayout root, never the WebView inside it.
 */
public final class WebViewBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final WebView webView;

  public WebViewBinding(final LinearLayout rootView, final WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
