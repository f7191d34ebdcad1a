/*
 * Launch screen. It shows the app name for a moment, then opens MainActivity and closes itself.
 * BaseActivity keeps it out of launchActivity and shows no clipboard search prompt on it.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.BaseActivity;

public class StartActivity extends BaseActivity {
    /**
     * How long the launch screen stays, in milliseconds.
     */
    private static final long SHOW_TIME = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showActivity(MainActivity.class);
                finish();
            }
        }, SHOW_TIME);
    }
}
