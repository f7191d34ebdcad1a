/*
 * Counts a TextView down once per second, keeping it disabled while counting, then restores the
 * text captured in the constructor and re-enables it when the count reaches zero.
 */
package com.valvotra.tangguoke.timer;

import android.os.Handler;
import android.widget.TextView;

/**
 * 获取验证码
 */

public class GetCode implements Runnable {
    private Handler handler = new Handler();
    private int time;
    private String buttonText;
    private TextView huoquNow;

    public GetCode(int time, TextView huoquNow) {
        this.time = time;
        this.huoquNow = huoquNow;
        buttonText = huoquNow.getText().toString();
    }

    @Override
    public void run() {
        // Clearing pending posts first keeps one queued callback even if start() is called twice.
        // With time 3 the view shows 3, 2, 1 a second apart, then its original text.
        handler.removeCallbacks(this);
        if (time > 0) {
            huoquNow.setEnabled(false);
            huoquNow.setText(time-- + "");
            handler.postDelayed(this, 1000);
        } else {
            huoquNow.setEnabled(true);
            huoquNow.setText(buttonText);
            destroy();
        }
    }

    public void start() {
        handler.post(this);
    }


    /** Stops the countdown. */
    public void destroy() {
        handler.removeCallbacks(this);
    }
}
