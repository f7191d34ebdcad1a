/*
 * The start command (not a test; Surefire's default includes leave it out, so only
 * `mvn -q test -Dtest=Launch` runs it). It starts the backend replacement in-process and points the
 * app at it, launches StartActivity under Robolectric, goes on to MainActivity, taps the five
 * bottom tabs in turn and saves a PNG of every screen and dialog shown under target/screenshots/
 * (system property screenshot.dir), printing each path. Optional: -Dlaunch.qualifiers=... (e.g.
 * w411dp-h891dp-xxhdpi) for another screen size.
 */
package com.valvotra.tangguoke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valvotra.tangguoke.server.BackendServer;
import com.valvotra.tangguoke.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Longest wait for network replies after one step. */
    private static final long TIMEOUT_MS = 15000;
    /** How long everything must stay quiet before a step counts as settled. */
    private static final long QUIET_MS = 600;

    private final File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    private final Set<Dialog> saved = new HashSet<>();
    private int count = 0;

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty(NetUtils.SERVER_PROPERTY, server.getBaseUrl() + "/");
        try {
            String qualifiers = System.getProperty("launch.qualifiers");
            if (qualifiers != null && !qualifiers.isEmpty()) {
                RuntimeEnvironment.setQualifiers(qualifiers);
            }
            dir.mkdirs();

            // The manifest's launcher screen, StartActivity.
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity start = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            // Lays the screen out; the delayed step to the next screen is not due yet.
            shadowOf(Looper.getMainLooper()).idle();
            save(start, start.getClass().getSimpleName());
            settle();
            Intent next = shadowOf(start).getNextStartedActivity();
            if (next == null) {
                throw new IllegalStateException(start.getClass().getSimpleName() + " started no screen");
            }
            Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
            settle();
            save(main, main.getClass().getSimpleName());
            saveDialogs(main.getClass().getSimpleName());

            int[] tabs = {R.id.ly_main, R.id.ly_ppsg, R.id.ly_cjhy, R.id.ly_tgk, R.id.ly_wode};
            String[] names = {"main", "ppsg", "cjhy", "tgk", "wode"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                settle();
                save(main, "tab-" + names[i]);
                saveDialogs("tab-" + names[i]);
            }
        } finally {
            server.stop();
            System.clearProperty(NetUtils.SERVER_PROPERTY);
        }
    }

    /**
     * Runs the main looper, with the clock moving on, until no request is running and nothing is
     * due for QUIET_MS, or until TIMEOUT_MS.
     */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean quiet = NetUtils.getClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            if (!quiet) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Saves each dialog that is showing and not saved yet, then dismisses it. */
    private void saveDialogs(String name) throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && saved.add(dialog)) {
                save(dialog.getWindow().getDecorView(), name + "-dialog");
                dialog.dismiss();
            }
        }
        settle();
    }

    private void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private void save(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            int height = view.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IllegalStateException("could not write " + file);
            }
        }
        System.out.println("SCREEN " + file.getAbsolutePath());
    }
}
