/*
 * Forwards to launchActivity's class when it is set, otherwise to StartActivity, and always closes
 * itself right after.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valvotra.tangguoke.ui.activity.BaseActivity;

public class FenFaActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (launchActivity != null) {
            showActivity(launchActivity.getClass());
        } else {
            showActivity(StartActivity.class);
        }
        // finish runs on both branches, so this screen does not stay behind the one it opened.
        finish();
    }
}
