/*
 * Pairs a LinearLayout root with a WebView. inflate builds it from the privacy-policy layout, and
 * getRoot returns the root.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import com.elnotor.v4appprofree.R;
import androidx.viewbinding.ViewBinding;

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

  /** The privacy-policy screen. */
  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the view comes back unattached.
    final View root = inflater.inflate(R.layout.activity_privacy_policy, null, false);
    // findViewById returns null if web_view is absent, and the binding would then hold a null
    // webView. A root that is not a LinearLayout throws ClassCastException.
    return new WebViewBinding((LinearLayout) root, (WebView) root.findViewById(R.id.web_view));
  }
}
