package evderel.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewListener {
    void setTitleView(String title);

    void loadUrl(WebView webView, boolean isWebScheme, String scheme, String url);

    void onDownload(String url);

    /**
     * When is is true the chooser answers through callback (Uri[]), otherwise through callback2
     * (Uri).
     */
    void onOpenFile(boolean is, ValueCallback<Uri[]> callback, ValueCallback<Uri> callback2);

    void setCookie();

    interface TitleListener {
        void onLoadTitle(String title);
    }
}
