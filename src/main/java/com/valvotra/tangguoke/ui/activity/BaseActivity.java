/*
 * Base for the app's activities that adds swipe-to-close, tracks the foreground activity and
 * offers clipboard text as a search. onCreate drops saved state and, on API 26 only, clears the
 * manifest's fixed orientation by reflection. Outside MainActivity it then moves the window
 * content into a SlidingPaneLayout, and opening that pane finishes the activity. onResume stores
 * the activity in the static launchActivity. onStart reads the clipboard, offers a search dialog
 * for non-numeric text and then overwrites the clip. Subclasses call checkLogin to gate actions on
 * a stored user id.
 */
package com.valvotra.tangguoke.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLayoutActivity;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.dialog.DialogManager;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.ui.activity.other.FenFaActivity;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;
import com.valvotra.tangguoke.ui.activity.other.SearchActivity;
import com.valvotra.tangguoke.ui.activity.other.StartActivity;
import com.valvotra.tangguoke.ui.activity.user.ChoseLoginActivity;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.StringUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity上一级
 */


public class BaseActivity extends AutoLayoutActivity implements SlidingPaneLayout.PanelSlideListener {

    /**
     * Instance field set from the runtime class, so log lines name the concrete subclass rather
     * than BaseActivity.
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * Shared by every subclass; it holds the last resumed activity other than FenFaActivity and
     * StartActivity.
     */
    public static BaseActivity launchActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing null to super.onCreate means the framework restores no saved fragment or view
        // state after a process or configuration recreation.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }
        // Only API 26 takes this path, and it must run before super.onCreate so the cleared
        // orientation is in place when the window is set up.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        try {
            // MainActivity keeps its plain window. Any exception while rewrapping the view tree is
            // only logged, and the activity keeps its unwrapped content.
            if (!(BaseActivity.this instanceof MainActivity)) {
                initSlideBackClose();
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.toString());
        }
    }

    // 通过反射清除固定的屏幕方向
    private boolean fixOrientation() {
        // Reads the framework's private mActivityInfo field by reflection. It returns true once
        // the orientation is changed, and false if the field is missing or not accessible.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            // SCREEN_ORIENTATION_UNSPECIFIED removes the orientation fixed in the
            // manifest.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The launch screens are skipped, so launchActivity keeps pointing at the previous real
        // screen while they are shown.
        if (!(this instanceof FenFaActivity) && !(this instanceof StartActivity)) {
            // 赋值
            Log.i(TAG, "onCreate:赋值 " + launchActivity);

            launchActivity = this;
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, including returns from other activities, so the clipboard check
        // repeats each time the screen becomes visible.
        super.onStart();

        // 启动页不弹出搜索提示
        if (this instanceof StartActivity) {
            return;
        }
        // 获取剪切板内容

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            // When there is no primary clip the call below throws, and the outer catch swallows
            // it, so nothing is shown.
            if (clipboardManager.getPrimaryClip().getItemCount() > 0) {
                //获取数据
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                final CharSequence text = item.getText();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                try {
                    // Text that parses as a double, such as "100" or "12.5", returns early with no
                    // dialog. A NumberFormatException means the text is not numeric, and it falls
                    // through to the search prompt.
                    Double.parseDouble(item.getText().toString());
                    return;
                } catch (NumberFormatException e) {

                }

                // The clipboard is later overwritten with "1". Because "1" parses as a number, the
                // next onStart returns early instead of offering the same text again.
                final String searchText = item.getText().toString();
                // Confirming the dialog opens SearchActivity with the clipboard text under
                // SearchActivity.INTENT_SEARCH. getActivity() is used because inside the anonymous
                // class `this` is the HintDo listener.
                DialogManager.getInstance().showAutoShearch(searchText, getActivity(), new DialogManager.HintDo() {

                    @Override
                    public void hintDo() {
                        // 直接搜索
                        MyApplication.startActivityContentIntentString(SearchActivity.class, SearchActivity.INTENT_SEARCH, searchText);
                    }

                    @Override
                    public void hintCancleDo() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });

                // 截取之后覆盖剪切板内容
                StringUtil.setStringToClipBoard("1");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public BaseActivity getActivity() {
        return this;
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Subclasses override this to return false, which skips the SlidingPaneLayout wrapping in
     * initSlideBackClose.
     */
    protected boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK replaces any flags already set on the new Intent.
     */
    protected void showActivity(Class c) {
        startActivity(new Intent(this, c).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets subclasses that never registered with EventBus pass through onDestroy
        // unchanged.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 验证是否登录
     *
     * @return true 已经登录  false 没有登录
     */
    public boolean checkLogin() {
        Log.i(TAG, "checkLogin: "+ UserInfo.getInstance().getUserId());
        // A null or empty user id counts as logged out. The method returns false at once, without
        // waiting for the dialog. Confirming the dialog opens ChoseLoginActivity.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            DialogManager.getInstance().showHint("您未登录，请登录后继续操作。", this, new DialogManager.HintDo() {

                @Override
                public void hintDo() {
                    MyApplication.startActivityFromApp(ChoseLoginActivity.class);
                }

                @Override
                public void hintCancleDo() {

                }

                @Override
                public void dissmis() {

                }
            });
            return false;
        } else {
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets its share and third-party login flows, started
        // from this activity, receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 滑动返回关闭
     */



    private void initSlideBackClose() {
        // Builds a two-pane layout: a transparent view at index 0 and the window's original
        // content at index 1. Swiping the content to the right opens the pane, which calls
        // onPanelOpened and finishes the activity.
        if (isSupportSwipeBack()) {
            SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);
            slidingPaneLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.alpha));
            try {
                // Setting the private overhang size to 0 lets the content pane slide fully off
                // screen when opened. If the reflection fails, the default overhang stays.
                Field overhangField = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
                overhangField.setAccessible(true);
                overhangField.set(slidingPaneLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            slidingPaneLayout.setPanelSlideListener(this);
            slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
            // 左侧的透明视图
            View leftView = new View(this);
            leftView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.alpha));

            leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The left view must be the first child, so that it lies under the sliding content and
            // shows through as the content moves aside.
            slidingPaneLayout.addView(leftView, 0);
            // 右侧的内容视图
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
            // The moved content gets an opaque white background, so the transparent left view does
            // not show through it.
            decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
            // The child is detached from the decor view before being added to the sliding layout,
            // because a view can have only one parent at a time.
            decor.removeView(decorChild);
            decor.addView(slidingPaneLayout);

            // 为系统导航栏着色
            // 需要 DecorView 不为系统导航栏预留空间
            slidingPaneLayout.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(this));
            // This runs after the bottom padding is set to the navigation bar height, so the
            // content ends above the system navigation bar.
            slidingPaneLayout.addView(decorChild, 1);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(View panel) {
        // Opening the pane is the swipe-back gesture, so the activity closes as soon as the
        // content has fully slid away.
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {
    }
}
