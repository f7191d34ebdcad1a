/*
 * Static helpers that wire Android views: title bars, a three-option sort bar with a layout
 * toggle, banners, tabs, web views, the soft keyboard, image loading and unit conversions. Most
 * methods look views up by fixed resource ids, either in a passed view or in an activity's decor
 * view, so the caller's layout must already be inflated and contain those ids. Clicks go to
 * callback interfaces declared here (Paixu, LoadImage, TextChange) or start activities through
 * MyApplication. Banner data reaches those activities through static fields on the target
 * activity. The only shared mutable state is the static downX, which carries a swipe's start
 * position between the touch events of linkRecycleViewAndTabLayoutForViewPager.
 */
package com.valvotra.tangguoke.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhouwei.mzbanner.MZBannerView;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.holder.NetworkImageHolderView;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.goods.DianPuActivity;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.ui.activity.other.WebActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ViewUtil {
    /**
     * Log tag for bannerClick and editTextLinkTextView; the image-loading listeners declare their
     * own TAG, which shadows this one.
     */
    private static final String TAG = "ViewUtil";

    /**
     * Looks up the title bar inside v and forwards back and detail-text clicks to titleInterface.
     * There is no null check here, unlike the Activity overload, so titleInterface must be
     * non-null or the first click throws.
     */
    public static void initTitleView(View v, String text, String detailText, TitleInterface titleInterface) {
        ImageView backImage = v.findViewById(R.id.backImage);
        TextView titleText = v.findViewById(R.id.titleText);
        TextView titleDetail = v.findViewById(R.id.titleDetail);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleInterface.backClick();
            }
        });
        titleText.setText(text);
        titleDetail.setText(detailText);
        titleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleInterface.titleDetailClick();
            }
        });
    }

    /**
     * Searches the window's decor view, so setContentView must already have run. A non-null draw
     * shows iv_right with that drawable and hides the detail text; null does the reverse.
     * titleInterface may be null: back then finishes the activity, and the detail and right-image
     * clicks do nothing.
     */
    public static void initTitleView(Activity context, String text, String detailText, Drawable draw, TitleInterface titleInterface) {
        View rootView = context.getWindow().getDecorView();
        ImageView backImage = rootView.findViewById(R.id.backImage);
        TextView titleText = rootView.findViewById(R.id.titleText);
        TextView titleDetail = rootView.findViewById(R.id.titleDetail);
        ImageView rightImage = rootView.findViewById(R.id.iv_right);
        if (draw == null) {
            rightImage.setVisibility(View.GONE);
            titleDetail.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageDrawable(draw);
            titleDetail.setVisibility(View.GONE);
        }
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleInterface != null) {
                    titleInterface.backClick();
                } else {
                    context.finish();
                }
            }
        });
        titleText.setText(text);
        titleDetail.setText(detailText);
        titleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleInterface != null) {
                    titleInterface.titleDetailClick();
                }
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleInterface != null) {
                    titleInterface.rightImageClick();
                }
            }
        });
    }

    /**
     * Sets up a sort bar of three options plus a layout toggle in the activity's decor view. The
     * sort state lives only in the views: each click reads the drawable an ImageView currently
     * shows, compares it with the drawables loaded below, and from that picks the next icon and
     * the Paixu callback.
     */
    public static void initPaixu(Activity activity, Paixu paixu) {
        View rootView = activity.getWindow().getDecorView();

        TextView tv_zonghe = rootView.findViewById(R.id.tv_zonghe);
        TextView tv_juanhou = rootView.findViewById(R.id.tv_juanhou);
        TextView tv_xiaoliang = rootView.findViewById(R.id.tv_xiaoliang);
        TextView[] textViews = new TextView[]{tv_zonghe, tv_juanhou, tv_xiaoliang};

        ImageView iv_zonghe = rootView.findViewById(R.id.iv_zonghe);
        ImageView iv_juanhou = rootView.findViewById(R.id.iv_juanhou);
        ImageView iv_xiaoliang = rootView.findViewById(R.id.iv_xiaoliang);
        ImageView iv_order = rootView.findViewById(R.id.iv_order);

        // Each drawable is loaded once and the same instance is reused. Drawable does not override
        // equals, so the comparisons in the listener are identity checks against exactly these
        // objects.
        Drawable arrowDownGray = ContextCompat.getDrawable(activity, R.drawable.down_gray);
        Drawable arrowUpRed = ContextCompat.getDrawable(activity, R.drawable.up_red);
        Drawable arrowDownRed = ContextCompat.getDrawable(activity, R.drawable.down_red);
        Drawable sortGray = ContextCompat.getDrawable(activity, R.drawable.list_comp_bottom_gray);
        Drawable sortUp = ContextCompat.getDrawable(activity, R.drawable.list_comp_top);
        Drawable sortDown = ContextCompat.getDrawable(activity, R.drawable.list_comp_bottom);
        ImageView[] imageViews = new ImageView[]{iv_zonghe, iv_juanhou, iv_xiaoliang};

        // Initial state: all labels black, the first option's arrow gray-down, and the other two
        // showing the gray sort icon.
        for (TextView textView : textViews) {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
        for (ImageView imageView : imageViews) {
            if (imageView.getId() == R.id.iv_zonghe) {
                imageView.setImageDrawable(arrowDownGray);
            } else {
                imageView.setImageDrawable(sortGray);
            }
        }

        // The first option is then marked active with a red down arrow, and zonghexuanzhong()
        // fires once before any click. Its label still stays black.
        iv_zonghe.setImageDrawable(arrowDownRed);
        paixu.zonghexuanzhong();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every sort branch first resets all labels to black and the other options' icons
                // to gray. It then updates the clicked option's icon and turns its label red.
                switch (v.getId()) {
                    case R.id.ly_zonghe:
                        for (TextView textView : textViews) {
                            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                        }
                        for (ImageView imageView : imageViews) {
                            if (imageView.getId() != R.id.iv_zonghe) {
                                imageView.setImageDrawable(sortGray);
                            }
                        }
                        // The first option cycles red-down to red-up without a callback, then
                        // red-up back to red-down with zonghezhankan(). From gray (after another
                        // option was active), it goes to red-up and calls zonghezhankan().
                        if (iv_zonghe.getDrawable().equals(arrowDownRed)) {
                            iv_zonghe.setImageDrawable(arrowUpRed);
                        } else if (iv_zonghe.getDrawable().equals(arrowUpRed)) {
                            iv_zonghe.setImageDrawable(arrowDownRed);
                            paixu.zonghezhankan();
                        } else {
                            iv_zonghe.setImageDrawable(arrowUpRed);
                            paixu.zonghezhankan();
                        }
                        tv_zonghe.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        break;

                    case R.id.ly_juanhou:
                        for (TextView textView : textViews) {
                            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                        }
                        for (ImageView imageView : imageViews) {
                            if (imageView.getId() == R.id.iv_zonghe) {
                                imageView.setImageDrawable(arrowDownGray);
                            } else if (imageView.getId() != R.id.iv_juanhou) {
                                imageView.setImageDrawable(sortGray);
                            }
                        }

                        // Gray or up switches to down and calls juanhouDown(); down switches to up
                        // and calls juanhouUp(). For example, three clicks starting from gray give
                        // down, then up, then down. A drawable matching none of the three leaves
                        // both the icon and the callback untouched.
                        if (iv_juanhou.getDrawable().equals(sortDown)) {
                            iv_juanhou.setImageDrawable(sortUp);
                            paixu.juanhouUp();
                        } else if (iv_juanhou.getDrawable().equals(sortGray)) {
                            iv_juanhou.setImageDrawable(sortDown);
                            paixu.juanhouDown();
                        } else if (iv_juanhou.getDrawable().equals(sortUp)) {
                            iv_juanhou.setImageDrawable(sortDown);
                            paixu.juanhouDown();
                        }
                        tv_juanhou.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        break;

                    case R.id.ly_xiaoliang:
                        for (TextView textView : textViews) {
                            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                        }
                        for (ImageView imageView : imageViews) {
                            if (imageView.getId() == R.id.iv_zonghe) {
                                imageView.setImageDrawable(arrowDownGray);
                            } else if (imageView.getId() != R.id.iv_xiaoliang) {
                                imageView.setImageDrawable(sortGray);
                            }
                        }

                        // Same three-state cycle as the second option, calling xiaoliangDown() or
                        // xiaoliangUp().
                        if (iv_xiaoliang.getDrawable().equals(sortDown)) {
                            iv_xiaoliang.setImageDrawable(sortUp);
                            paixu.xiaoliangUp();
                        } else if (iv_xiaoliang.getDrawable().equals(sortGray)) {
                            iv_xiaoliang.setImageDrawable(sortDown);
                            paixu.xiaoliangDown();
                        } else if (iv_xiaoliang.getDrawable().equals(sortUp)) {
                            iv_xiaoliang.setImageDrawable(sortDown);
                            paixu.xiaoliangDown();
                        }
                        tv_xiaoliang.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        break;

                    case R.id.ly_order:
                        // The toggle keeps its state in the view's selected flag: unselected
                        // becomes selected and sends zhanshifangshi(2), selected becomes
                        // unselected and sends zhanshifangshi(1). It never touches the sort icons
                        // or labels.
                        if (iv_order.isSelected()) {
                            iv_order.setSelected(false);
                            paixu.zhanshifangshi(1);
                        } else {
                            iv_order.setSelected(true);
                            paixu.zhanshifangshi(2);
                        }
                        break;
                }
            }
        };

        // Clicks are taken on the ly_* containers, not on the text or image views, and the switch
        // above dispatches on those container ids.
        rootView.findViewById(R.id.ly_zonghe).setOnClickListener(onClickListener);

        rootView.findViewById(R.id.ly_juanhou).setOnClickListener(onClickListener);

        rootView.findViewById(R.id.ly_xiaoliang).setOnClickListener(onClickListener);

        rootView.findViewById(R.id.ly_order).setOnClickListener(onClickListener);
    }

    public static void setTextViewColor(TextView v, int color, Context context) {
        // color is a color resource id resolved through the context, not an ARGB value.
        v.setTextColor(ContextCompat.getColor(context, color));
    }

    public static void initWebView(WebView webView) {
        // Enables JavaScript, DOM storage and multiple windows, and installs plain chrome and view
        // clients so navigation stays in this WebView. It also turns on wide-viewport overview
        // scaling, file access and zoom, and allows media to play without a gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient());

        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists from API 17 and setMixedContentMode from API
        // 21, so these guards skip them on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Shows error in red on the field's error popup. The text is inserted into the HTML as is, so
     * markup characters in it are interpreted. The flags form of Html.fromHtml exists from API 24;
     * older releases use the one-argument form.
     */
    public static void setError(EditText editText, String error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            editText.setError(Html.fromHtml("<font color='red'>" + error + "</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            editText.setError(Html.fromHtml("<font color='red'>" + error + "</font>"));
        }
    }

    /**
     * Same red HTML rendering as setError, but written as the TextView's own text.
     */
    public static void setText(TextView errorText, String error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            errorText.setText(Html.fromHtml("<font color='red'>" + error + "</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            errorText.setText(Html.fromHtml("<font color='red'>" + error + "</font>"));
        }
    }

    /**
     * Returns true only when the field is non-blank and exactly 11 characters long; otherwise it
     * sets a red error and returns false. The blank check trims, but the length check counts the
     * raw text including spaces. Only emptiness and length are tested.
     */
    public static boolean checkCheckPhone(EditText phoneText) {
        if (TextUtils.isEmpty(phoneText.getText().toString().trim())) {
            setError(phoneText, "请输入手机号");
            return false;
        } else if (phoneText.length() != 11) {
            setError(phoneText, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Applies the same item-type routing to whichever of the two banners is non-null. "WebPage"
     * opens WebActivity with the string "search" and the page URL. "Single" hands the first goods
     * entry to GoodsDetalActivity through its static homeInfo. "Multiple" hands the whole banner
     * to DianPuActivity through its static bannerInfo. Other types do nothing. Click positions
     * index bannerInfos, so the list must match the banner pages in order.
     */
    public static void bannerClick(MZBannerView bannerView, ConvenientBanner convenientBanner, List<BannerInfo.DataBean> bannerInfos) {
        if (bannerView != null) {
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int po) {
                    // Any exception is caught and printed, so the click does nothing. Examples are
                    // an out-of-range position, a null item type, or an empty goods list for
                    // "Single".
                    try {
                        Log.i(TAG, "onPageClick: " + po + "____" + bannerInfos.get(po).getBannerItemType());
                        BannerInfo.DataBean banner = bannerInfos.get(po);
                        if (banner.getBannerItemType().equals("WebPage")) {
                            MyApplication.startActivityContentIntentString(WebActivity.class, "search", banner.getPageURL());
                        } else if (banner.getBannerItemType().equals("Single")) {
                            // The static field is assigned before the activity is started, because
                            // this is the only channel the data takes here.
                            GoodsDetalActivity.homeInfo = banner.getGoodsList().get(0);
                            MyApplication.startActivityFromApp(GoodsDetalActivity.class);
                        } else if (banner.getBannerItemType().equals("Multiple")) {
                            DianPuActivity.bannerInfo = banner;
                            MyApplication.startActivityFromApp(DianPuActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (convenientBanner != null) {
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int po) {
                    try {
                        BannerInfo.DataBean banner = bannerInfos.get(po);
                        Log.i(TAG, "onPageClick: " + po + "____" + bannerInfos.get(po).getBannerItemType());
                        // This listener skips null or empty item types before comparing and logs
                        // exceptions instead of printing them. Otherwise its routing matches the
                        // MZBannerView listener.
                        if (!TextUtils.isEmpty(banner.getBannerItemType())) {
                            if (banner.getBannerItemType().equals("WebPage")) {
                                MyApplication.startActivityContentIntentString(WebActivity.class, "search", banner.getPageURL());
                            } else if (banner.getBannerItemType().equals("Single")) {
                                GoodsDetalActivity.homeInfo = banner.getGoodsList().get(0);
                                MyApplication.startActivityFromApp(GoodsDetalActivity.class);
                            } else if (banner.getBannerItemType().equals("Multiple")) {
                                DianPuActivity.bannerInfo = banner;
                                MyApplication.startActivityFromApp(DianPuActivity.class);
                            }
                        }
                    } catch (Exception e) {
                        Log.i(TAG, "onItemClick: " + e.toString());
                    }
                }
            });
        }
    }

    /**
     * Gives every tab an equal share of the strip (width 0, weight 1) with the given side margins.
     * Reads the private mTabStrip field by reflection; a TabLayout without it is left unchanged.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // COMPLEX_UNIT_PX returns the value unchanged, so leftDip and rightDip are applied as
        // pixels; the int cast truncates.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, rightDip, Resources.getSystem().getDisplayMetrics()));
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip's space equally: with four tabs, each gets a
            // quarter of the width left after all margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void hide_keyboard_from(Context context, View view) {
        // The view only supplies a window token. HIDE_NOT_ALWAYS leaves the keyboard up if it was
        // shown with a forced request.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void show_keyboard_from(Context context, View view) {
        // SHOW_IMPLICIT is a soft request; the input method normally acts on it only when view has
        // focus and accepts text.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sizes each tab to its text's width and puts margin pixels on both sides. The work is posted
     * to the layout's queue so it runs after the pending layout pass, when tab views exist. It
     * reads the private fields mTabStrip and mTextView by reflection. If either is missing, the
     * exception is printed and any tabs not yet handled keep their old size.
     */
    public static void reflex(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Clearing the padding makes the tab's width equal the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports width 0. measure(0, 0)
                        // passes UNSPECIFIED specs, which gives its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets every label to the blue color and every image to the single given drawable.
     */
    private static void setColorGray(Context activity, TextView[] textViews, ImageView[] imageViews, Drawable drawable) {
        for (TextView v : textViews) {
            v.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        }
        for (ImageView c : imageViews) {
            c.setImageDrawable(drawable);
        }
    }

    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Changing the LayoutParams object has no effect until it is written back with
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    public static int px2dip(Context context, float pxValue) {
        // Divides by display density and adds 0.5 before truncating, which rounds positive values
        // to the nearest dip. For example, 302 px at density 3.0 gives (int)(100.67 + 0.5) = 101.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        // Multiplies by density and rounds the same way. For example, 10 dip at density 2.75 gives
        // (int)(27.5 + 0.5) = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static void changeWallpaperFlags(boolean isWallpaper, AppCompatActivity context) {
        // runtimeFlag is either FLAG_SHOW_WALLPAPER or 0. Passing that flag as the mask to
        // setFlags changes only the wallpaper bit and leaves the window's other flags alone.
        int runtimeFlag = isWallpaper ? WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER : 0;
        // isChanged compares the requested bit with the window's current wallpaper bit.
        boolean isChanged = runtimeFlag !=
                (context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        if (isChanged) {
            context.getWindow().setFlags(runtimeFlag, WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
        Log.i("", "changeWallpaperFlags: " + runtimeFlag);
        context.getWindow().setFlags(runtimeFlag, WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
    }

    public static int initBannerView(ConvenientBanner convenientBanner, String... str) {
        // Builds one network-image page per string, in argument order. The banner shows centred
        // dot indicators, advances every 5000 ms with a 1000 ms page animation, and returns the
        // page count; three paths return 3.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            paths.add(str[i]);
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, paths)
                //设置小圆点指示器是否显示
                .setPointViewVisible(true)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000)
                .setScrollDuration(1000);
        return str.length;
    }

    public static XRecyclerView initLoadMore(XRecyclerView xRecyclerView) {
        // Disables pull-to-refresh and enables load-more, then returns the same view so calls can
        // be chained. 28 is passed unchanged as the progress style.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingMoreProgressStyle(28);
        return xRecyclerView;
    }

    public static int initBannerView(ConvenientBanner convenientBanner, List<String> paths) {
        // Same banner setup as the varargs overload, using the caller's list directly; returns the
        // list size.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, paths)
                .setPointViewVisible(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000)
                .setScrollDuration(1000);
        return paths.size();
    }

    public static void loadImage(Context context, String path, ImageView img) {
        // A null or empty path returns before Glide runs, so the view keeps its current image.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Paths that do not start with "http" in any letter case get a fixed image base URL
        // prepended; "https" paths also pass unchanged.
        if (!path.toLowerCase().startsWith("http")) {
            path = "http://images.example/web/image/" + path;
        }
        // path is reassigned above, so this effectively final copy is what the listener can
        // capture for its log line.
        String finalPath = path;
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    public static final String TAG = "loadImage";
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the kongbai drawable is shown and true is returned, so Glide
                        // skips its own failure handling. Returning false on success lets Glide
                        // set the image itself.
                        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.kongbai));
                        Log.i(TAG, "onLoadFailed: " + finalPath + "__" + e.toString());
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img);
    }

    public static void loadImage(Context context, Drawable d, ImageView img) {
        // Loads an in-memory drawable through Glide, with the same kongbai placeholder on failure.
        Glide.with(context)
                .load(d)
                .listener(new RequestListener<Drawable>() {
                    public static final String TAG = "loadImage";

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.kongbai));
                        Log.i(TAG, "onLoadFailed: ");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img);
    }

    public static void loadImageThis(Context context, String filePath, ImageView img) {
        // Loads from a local file. filePath must be non-null, because the File constructor throws
        // NullPointerException on null.
        Glide.with(context)
                .load(new File(filePath))
                .listener(new RequestListener<Drawable>() {
                    public static final String TAG = "loadImage";

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.kongbai));
                        Log.i(TAG, "onLoadFailed: ");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img);
    }

    /**
     * Same path handling as the three-argument loader. It also calls loadImage.ok() when the image
     * is ready, if a callback was given. Failure shows kongbai and skips the callback.
     */
    public static void loadImage(Context context, String path, ImageView img, LoadImage loadImage) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!path.toLowerCase().startsWith("http")) {
            path = "http://images.example/web/image/" + path;
        }
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    public static final String TAG = "loadImage";

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.kongbai));
                        Log.i(TAG, "onLoadFailed: ");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadImage != null) {
                            loadImage.ok();
                        }
                        // Returning false still lets Glide put the image into img after the
                        // callback.
                        return false;
                    }
                })
                .into(img);
    }

    /**
     * Callbacks from initPaixu. juanhouUp/Down and xiaoliangUp/Down belong to the second and third
     * options. zonghexuanzhong fires once at setup, zonghezhankan on the first option's qualifying
     * clicks, and zhanshifangshi gets 1 or 2 from the layout toggle.
     */
    public interface Paixu {
        void juanhouUp();

        void juanhouDown();

        void xiaoliangUp();

        void xiaoliangDown();

        void zhanshifangshi(int i);

        void zonghexuanzhong();

        void zonghezhankan();
    }

    /**
     * Called by the four-argument loadImage after a successful load.
     */
    public interface LoadImage {
        void ok();
    }

    /**
     * Start X of the current swipe in raw screen pixels; 0 means unset. The field is static, so
     * every list linked through linkRecycleViewAndTabLayoutForViewPager shares it.
     */
    private static float downX;

    /**
     * The divider is drawn with the drawable resource drawableId.
     */
    public static DividerItemDecoration getRecycleDivider(Context context, int drawableId) {
        // VERTICAL orientation draws the divider between the items of a vertically stacked list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, drawableId));
        return itemDecoration;
    }

    /**
     * Treats list position i and tab index i as the same page. Selecting a tab smooth-scrolls the
     * list there, and a finished swipe selects the tab for the item the list moves to. The snap
     * helper settles flings on the nearest item.
     */
    public static void linkRecycleViewAndTabLayoutForViewPager(final RecyclerView recyclerView, final TabLayout tabLayout, final LinearLayoutManager linearLayoutManager) {
        recyclerView.setLayoutManager(linearLayoutManager);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                recyclerView.smoothScrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //RecyclerView滑动传递给TabLayout滑动
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The start is taken from the first MOVE, not from DOWN, and only while
                        // downX is 0. Returning false lets the RecyclerView keep scrolling
                        // normally during the drag.
                        if (ViewUtil.downX == 0) {
                            ViewUtil.downX = event.getRawX();
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                        // On release, a move of more than one-eighth of the screen width changes
                        // page. A rightward move goes to the first visible item, a leftward one to
                        // the last visible item. Shorter moves return to the selected tab's
                        // position. On a 1080-pixel-wide screen the threshold is 135 px, so a 200
                        // px rightward swipe selects the first visible item's tab.
                        if (event.getRawX() > ViewUtil.downX) {
                            if (event.getRawX() - ViewUtil.downX > ScreenUtils.getScreenWidth() / 8) {
                                recyclerView.smoothScrollToPosition(linearLayoutManager.findFirstVisibleItemPosition());
                                try {
                                    // getTabAt returns null for a position with no tab, such as -1
                                    // when nothing is visible. The resulting NullPointerException
                                    // is caught.
                                    tabLayout.getTabAt(linearLayoutManager.findFirstVisibleItemPosition()).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                recyclerView.smoothScrollToPosition(tabLayout.getSelectedTabPosition());
                            }
                        } else {
                            if (ViewUtil.downX - event.getRawX() > ScreenUtils.getScreenWidth() / 8) {
                                recyclerView.smoothScrollToPosition(linearLayoutManager.findLastVisibleItemPosition());
                                try {
                                    tabLayout.getTabAt(linearLayoutManager.findLastVisibleItemPosition()).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                recyclerView.smoothScrollToPosition(tabLayout.getSelectedTabPosition());
                                try {
                                    tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Resetting downX readies the next swipe. Returning true consumes the UP,
                        // so the RecyclerView's own onTouchEvent does not receive it.
                        ViewUtil.downX = 0;
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Mirrors an EditText into a row of single-character boxes: character i goes to
     * textViews.get(i), and boxes past the end of the text are blanked. With four boxes, "12"
     * shows 1, 2, empty, empty. A text longer than the number of boxes leaves every box unchanged.
     * If textChange is non-null, it receives each change before the boxes update.
     */
    public static void editTextLinkTextView(final List<TextView> textViews, EditText editText, final TextChange textChange) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChange != null) {
                    textChange.change(s);
                }
                if (s.length() <= textViews.size()) {
                    for (int i = 0; i < textViews.size(); i++) {
                        try {
                            // substring throws when i is at or past the text length, and the catch
                            // turns that into an empty box.
                            textViews.get(i).setText(s.toString().substring(i, i + 1));
                        } catch (Exception e) {
                            textViews.get(i).setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static Bitmap getPictrue(View v) {
        // 开启cache
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(); // 创建
        return Bitmap.createBitmap(v.getDrawingCache()); // 从cache中获取bitmap
    }

    /**
     * Receives the raw text of each change from editTextLinkTextView.
     */
    public interface TextChange {
        void change(CharSequence sequence);
    }
}
