/*
 * Holds a listener, geolocation database path and cache mode taken from a Builder, then applies
 * them to any number of WebViews via setupWebView. Use builder(), its setters, build(), then
 * setupWebView. Every configured WebView shares the same listener, which loads pages itself
 * because this class intercepts all navigation.
 */
package evderel.webview;

import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Configures a WebView and routes its page events to a WebViewListener: every navigation goes to
 * loadUrl (the listener loads web pages itself), titles to setTitleView, downloads to onDownload,
 * file inputs to onOpenFile and each finished page to setCookie.
 */
public class WebViewSetup {
    /**
     * Receives every callback from each WebView configured by this instance.
     */
    private final WebViewListener listener;
    private final String locationDbPath;
    private final int cacheMode;

    private WebViewSetup(Builder builder) {
        this.listener = builder.listener;
        this.locationDbPath = builder.locationDbPath;
        this.cacheMode = builder.cacheMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Stays null unless setLocationDbPath was called.
        settings.setGeolocationDatabasePath(locationDbPath);
        settings.setCacheMode(cacheMode);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                boolean isWebScheme = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
                listener.loadUrl(view, isWebScheme, scheme, url);
                // Returning true stops the WebView from loading anything itself; loading is left
                // to the listener.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called on every finished page, after the default handling.
                listener.setCookie();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.setTitleView(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // fileChooserParams are not passed on; returning true leaves the listener to
                // answer filePathCallback, which WebView expects before it opens a chooser again.
                listener.onOpenFile(true, filePathCallback, null);
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Only the URL reaches the listener; the user agent, disposition, MIME type and
                // length are dropped.
                listener.onDownload(url);
            }
        });
    }

    public static final class Builder {
        private WebViewListener listener;
        private String locationDbPath;
        /**
         * Used unless setCacheMode is called.
         */
        private int cacheMode = WebSettings.LOAD_DEFAULT;

        private Builder() {
        }

        public Builder setWebViewClient(WebViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLocationDbPath(String locationDbPath) {
            this.locationDbPath = locationDbPath;
            return this;
        }

        public Builder setCacheMode(int cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public WebViewSetup build() {
            return new WebViewSetup(this);
        }
    }
}
