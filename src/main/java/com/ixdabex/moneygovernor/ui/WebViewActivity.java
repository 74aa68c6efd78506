/*
 * Hosts a web page in a WebViewFragment under a title bar, taking the URL, a url_on mode and a
 * from tag from the launching Intent. initData reads those extras and attaches the fragment;
 * onResume then fetches its WebView and loads the URL once, guarded by isOpen. The fragment calls
 * back into loadUrl to intercept two catch URLs and into setCookie to copy a user id and phone
 * from cookies into SharedHelper. A popup menu built in initPop offers reload and open-in-browser.
 * Back handling walks the WebView history before finishing, or jumps to MainActivity when opened
 * from advertising.
 */
package com.ixdabex.moneygovernor.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.host.adapter.PopupAdapter;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evderel.webview.WebViewFragment;
import evderel.webview.WebViewListener;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebViewListener {
    @BindView(R.id.title_relative_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.title_finish)
    RelativeLayout title_backs;
    /**
     * Created in initData, but its WebView is only fetched in onResume, so webView stays null
     * until the first resume.
     */
    private WebViewFragment webViewFragment;
    private String webUrl;
    private Bundle bundle;
    private Intent intent;
    private WebView webView;
    /**
     * Set after the first load so later resumes, such as returning from an external browser, do
     * not load webUrl again.
     */
    private boolean isOpen;
    private PopupWindow popupWindow;
    PopupAdapter popupAdapter;
    private ListView popuLv;
    /**
     * Read from the extras and left at 0 when they are absent; a value of 2 makes onLoadTitle show
     * a fixed title.
     */
    private int url_on = 0;
    private boolean isOther;
    private List<MarketPopupBean> popData = new ArrayList<>();
    /**
     * When true, the menu button finishes the activity instead of opening the popup.
     */
    private boolean isZmfAuth = false;
    /**
     * Equal to "advertising" when back actions should lead to MainActivity.
     */
    private String from;

    public WebViewActivity() {
    }

    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

        title_backs.setVisibility(View.VISIBLE);

        intent = getIntent();
        // Read straight from the Intent, so it falls back to false even when there is no extras
        // bundle.
        isZmfAuth = intent.getBooleanExtra("isZmAuth", false);
        bundle = intent.getExtras();
        // Without extras webUrl stays null, so onResume loads nothing and the popup menu only
        // shows a retry toast.
        if (null != bundle) {
            webUrl = bundle.getString("webUrl");
            url_on = bundle.getInt("url_on");
            from = getIntent().getStringExtra("from");
        }

        //窗口随输入法调整大小，进入时隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The commit is asynchronous, so the fragment's WebView is read later in onResume rather
        // than here.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        webViewFragment = WebViewFragment.newInstance();
        webViewFragment.setTitleListener(new TitleListener() {
            @Override
            public void onLoadTitle(String title) {

                //url_on为2时固定title
                if (url_on == 2) {
                    title_mid_tv.setText("产品介绍");
                } else {
                    title_mid_tv.setText(title == null ? "示例应用" : title);
                }
            }
        });
        ft.replace(R.id.web_view, webViewFragment);
        ft.commit();

        rlMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, but the load is guarded by isOpen, so the page is loaded
        // only on the first resume that has a non-empty URL.
        webView = webViewFragment.getWebView();
        if (!TextUtils.isEmpty(webUrl) && !isOpen) {
            webView.loadUrl(webUrl);
            isOpen = true;
        }
    }

    /**
     *  cookie值反序列化
     *
     * @param serialize
     * @return
     */
    private Map<String,String> onDeserialize(String serialize) {
        String[] temp = serialize.split("; ");
        Map<String, String> map = new HashMap<>();
        for (String s : temp) {
            String[] tt = s.split("=");
            if (tt.length == 2) {
                map.put(tt[0], tt[1]);
            }
        }
        return map;
    }
    @Override
    protected void initView() {
        // initPop must run first because it creates popupAdapter, which initMenuData notifies.
        initPop();
        initMenuData();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    /**
     * Item ids drive the popup click handler: id 0 reloads webUrl, and any other id opens it
     * outside the app.
     */
    private void initMenuData() {
        MarketPopupBean popupBean = new MarketPopupBean();
        popupBean.setId(0L);
        popupBean.setScreen_name("刷新");
        MarketPopupBean popupBean1 = new MarketPopupBean();
        popupBean1.setId(1L);
        popupBean1.setScreen_name("用浏览器打开");
        popData.add(popupBean);
        popData.add(popupBean1);
        popupAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_relative_back, R.id.title_finish, R.id.title_relative_menu})
    void webviewOnClickS(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                // From advertising, MainActivity is started first, and the history check below
                // still runs afterwards.
                if (from != null && from.equals("advertising")) {
                    toNextActivity();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_finish:
                if (from != null && from.equals("advertising")) {
                    toNextActivity();
                } else {
                    finish();
                }
                break;
            case R.id.title_relative_menu:
                //菜单
                if (isZmfAuth) {
                    finish();
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // Dims the window to half alpha; the popup's dismiss listener restores it
                        // to 1.
                        Utils.backgroundAlpha(this, 0.5f);
                        int xOffset = 0;
                        // Shows the popup 15 pixels higher than the bottom edge of the menu
                        // button.
                        int yOffset = -15;
                        // popupWindow is a non-null PopupWindow here, so the VdsAgent branch is
                        // the one taken.
                        if (!(popupWindow instanceof PopupWindow)) {
                            popupWindow.showAsDropDown(rlMenu, xOffset, yOffset);
                        } else {
                            VdsAgent.showAsDropDown(popupWindow, rlMenu, xOffset, yOffset);
                        }
                    }
                }
                break;
        }
    }


    /**
     * 设置webview处理
     * 拦截url,做相应处理
     */
    @Override
    public void loadUrl(WebView view, boolean isWebScheme, String scheme, String url) {
        // Matching is by substring, so query strings after a catch path still match. The bank-card
        // URL opens MainActivity with index 2 without finishing this activity; the product-details
        // URL returns RESULT_OK to the caller and closes.
        if (url.contains("http://web.example/app/catchurl/tobankcard.html")) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("index", 2);
            startActivity(intent);
        } else if (url.contains("http://web.example/app/catchurl/toproductdetails.html")){
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onOpenFile(boolean isArray, ValueCallback<Uri[]> fileCallback, ValueCallback<Uri> uriCallback) {
    }


    @Override
    public void onDownload(String url) {
    }
    /**
     * 将cookie中的用户信息保存到本地
     */
    @Override
    public void setCookie() {
        // Cookies are looked up for webUrl, not for the page currently shown, so nothing is saved
        // when webUrl is empty.
        if(!TextUtils.isEmpty(webUrl)){
            CookieManager cookieManager=CookieManager.getInstance();
            //拿到cookie
            String CookieStr=cookieManager.getCookie(webUrl);
            if (!TextUtils.isEmpty(CookieStr)) {
                Map<String, String> temp = onDeserialize(CookieStr);
                String zqxquserid = temp.get("zqxquserid");
                String zqxquserphone = temp.get("zqxquserphone");
                //如果拿到的cookie不为空
                if (!TextUtils.isEmpty(zqxquserid) && !TextUtils.isEmpty(zqxquserphone)) {
                    SharedHelper.setString(this, "user_id", zqxquserid);
                    SharedHelper.setString(WebViewActivity.this, "phone", zqxquserphone);
                    SharedHelper.setBoolean(WebViewActivity.this, "is_login", true);
                    //将获取到的cookie存到本地
                    Utils.onLoginSetCookie(webUrl, zqxquserid, zqxquserphone);
                }
            }
        }
    }

    @Override
    public void setTitleView(String title) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是首页广告启动进入的
        if (keyCode == KeyEvent.KEYCODE_BACK && from != null && from.equals("advertising")) {
            toNextActivity();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 点击返回键进入首页
     */
    private void toNextActivity() {
        // Reuses the intent field, replacing the launching Intent stored in initData.
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_listview, null);
        popupAdapter = new PopupAdapter(this, popData);
        popuLv = view.findViewById(R.id.popuLv);
        popuLv.setAdapter(popupAdapter);
        // The popup is 150 by 180 dp converted to pixels and focusable, so it takes touches until
        // it is dismissed.
        popupWindow = new PopupWindow(view, Utils.dip2px(WebViewActivity.this, 150), Utils.dip2px(WebViewActivity.this, 180), true);
        popupWindow.setContentView(view);
        // A background drawable together with outside-touchable lets a tap outside dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                VdsAgent.onItemClick(this, adapterView, view, position, id);
                // webUrl is checked rather than webView, so the toast appears only when no URL was
                // passed in.
                if (TextUtils.isEmpty(webUrl)) {
                    Utils.showToast(WebViewActivity.this, "请稍后再试");
                } else {
                    if (popData.get(position).getId() == 0) {
                        webView.loadUrl(webUrl);
                    } else {
                        // Other apps cannot read app assets, so asset URLs are reloaded in place
                        // instead of being sent to a browser.
                        if (webUrl.startsWith("file:///android_asset")) {
                            //离线h5，单独处理
                            webView.loadUrl(webUrl);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(webUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }
                    // Dismissing fires the listener that restores full window alpha.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(WebViewActivity.this, 1f);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same history walk as onKeyDown, but without the advertising redirect.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clients are detached and a blank page is loaded before destroy, so the page's content
        // and callbacks are released. The field is then nulled so later code sees no WebView.
        super.onDestroy();
        //释放资源
        if (this.webView != null) {
            this.webView.setWebViewClient(null);
            if (!(this.webView instanceof WebView)) {
                this.webView.setWebChromeClient(null);
            } else {
                VdsAgent.setWebChromeClient(this.webView, null);
            }
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


    }
}
