/*
 * Shows a web page in a WebView, for example a banner item of type "WebPage". The URL comes in
 * the String extra "search". The title bar shows the page's own title once it is known, and back
 * closes the screen.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ViewUtil;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // A null TitleInterface makes back finish this screen.
        ViewUtil.initTitleView(this, "", "", null, null);
        ViewUtil.initWebView(webView);
        // Replaces the plain client of initWebView, to put the page title into the title bar.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ((TextView) findViewById(R.id.titleText)).setText(title);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        webView.loadUrl(getIntent().getStringExtra("search"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
