/*
 * Shows one guide or notice article. The tapped item is handed over in the static field content,
 * which AdapterGFGG and AdapterXSGL set before they start this screen. The title bar shows the
 * item's title; the page shows the item's HTML when it has any, and otherwise loads its pageURL.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.XSGLInfo;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ViewUtil;

public class WebDataActivity extends BaseActivity {
    /**
     * The item to show; it must be set before the screen starts.
     */
    public static XSGLInfo.DataBean content;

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
        ViewUtil.initTitleView(this, content.getTitle(), "", null, null);
        ViewUtil.initWebView(webView);
    }

    @Override
    public void initData() {
        super.initData();
        if (TextUtils.isEmpty(content.getContent())) {
            webView.loadUrl(content.getPageURL());
        } else {
            webView.loadDataWithBaseURL(content.getPageURL(), content.getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
