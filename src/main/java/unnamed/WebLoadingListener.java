package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** A JLWebView's page events; each has an empty default, so a host overrides only what it uses. */
public interface WebLoadingListener {
    default void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    default void onLoadResource(WebView webView, String url) {
    }

    /**
     * Carries the page title along with the url.
     */
    default void onPageFinished(WebView webView, String url, String title) {
    }

    default void onReceivedTitle(WebView webView, String title) {
    }

    default void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
    }

    default void onProgressChanged(WebView webView, int newProgress) {
    }

    default void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
    }
}
