/*
 * Abstract Runnable base for timers: it holds a Handler tied to the creating thread's looper and
 * declares start, stop and destroy.
 */
package com.valvotra.tangguoke.timer;

import android.os.Handler;

public abstract class BaseTimer implements Runnable {
    public Handler handler = new Handler();

    @Override
    public void run() {

    }

    public abstract void start();

    public abstract void destroy();

    public abstract void stop();

}
