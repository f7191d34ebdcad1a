/*
 * A WebView for showing rich content that keeps http and https navigation inside itself and hands
 * every other URL scheme to an external app through a view intent. Only the two-argument
 * constructor, the one used when inflating from XML, enables JavaScript, DOM storage, zoom and
 * file access and installs the custom client. The other constructors keep the WebView defaults.
 * The view never consumes touch input itself.
 */
package com.valvotra.tangguoke.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvotra.tangguoke.MyApplication;

public class FuWenBenWebView extends WebView {
    public FuWenBenWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FuWenBenWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FuWenBenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        setWebViewClient(new MyClient());

        getSettings().setUseWideViewPort(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(true);
        /*设置初始化加载的时候图片大小自适应到屏幕窗口尺寸*/
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices skip the
        // call; false lets media start without a tap.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Mixed content mode exists from API 21; NEVER_ALLOW blocks http subresources inside https
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    public FuWenBenWebView(Context context) {
        super(context);
    }

    /**
     * Returning false means this view handles no touch, so user scrolling, zooming and link taps
     * never reach WebView handling, and the events fall back to the parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public class MyClient extends WebViewClient{

        private String TAG = MyClient.class.getSimpleName();

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i(TAG, "shouldOverrideUrlLoading: "+request.getUrl().toString().toLowerCase());
            if (request.getUrl().toString().toLowerCase().startsWith("http")) {
                loadUrl(request.getUrl().toString());
                return true;
            }
            try {
                //非http链接交给外部程序打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves it to the system to match a browsable
                // activity for the URI.
                intent.setComponent(null);
                intent.setSelector(null);
                getContext().startActivity(intent);
            }catch (Exception e){
                // Any failure, such as no app installed for the scheme, ends in a toast instead of
                // a crash.
                MyApplication.showToast("未安装相应程序");
            }
            // True is returned in every case, so the WebView never tries to load a non-http URL
            // itself.
            return true;
        }
    }
}
