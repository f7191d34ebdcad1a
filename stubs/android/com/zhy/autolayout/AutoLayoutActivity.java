// Stand-in for the AutoLayout library (not served by any registry): an AppCompatActivity whose
// layouts inflate each LinearLayout tag as an AutoLinearLayout, so screens may cast them to it.
// The library's scaling of px sizes to the screen is left out.
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends AppCompatActivity {
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("LinearLayout".equals(name)) {
            return new AutoLinearLayout(context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }
}
