package evderel.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewListener {
    void setTitleView(String title);

    void loadUrl(WebView webView, boolean isWebScheme, String scheme, String url);

    void onDownload(String url);

    /**
     * When isArray is true the chooser answers through fileCallback (Uri[]), otherwise through
     * uriCallback (Uri).
     */
    void onOpenFile(boolean isArray, ValueCallback<Uri[]> fileCallback, ValueCallback<Uri> uriCallback);

    void setCookie();

    interface TitleListener {
        void onLoadTitle(String title);
    }
}
