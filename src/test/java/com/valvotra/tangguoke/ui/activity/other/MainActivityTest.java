/*
 * Checks the launch path and MainActivity's tab bar. StartActivity forwards to MainActivity once a
 * delay has passed. FenFaActivity forwards to the screen remembered in
 * BaseActivity.launchActivity, or else to StartActivity. Each tab shows one fragment in
 * main_content with its icon and label highlighted. The file also covers the login hint on the
 * mine tab, the storage-permission hint and the clipboard search offer. The tests that are not
 * about the permission hint grant WRITE_EXTERNAL_STORAGE first.
 * storageHintConfirmRequestsAndCancelOpensSettings leaves it ungranted so that the hint appears on
 * setup.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.fragment.FaxianJincaiFragment;
import com.valvotra.tangguoke.fragment.HomeFragment;
import com.valvotra.tangguoke.fragment.PpsgFragment;
import com.valvotra.tangguoke.fragment.WodeFragment;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.user.ChoseLoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J1 start, J2 tabs, J3 the storage-permission hint, J4 the clipboard search offer. */
public class MainActivityTest extends AppTestCase {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // launchActivity is a static field, so it is cleared before each test.
        BaseActivity.launchActivity = null;
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String next(Activity activity) {
        // Throws a NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, such as a fragment change after a tab click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> shown(MainActivity main) {
        Class<?> visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main_content container count, and at most one may be visible;
            // a null result means none is.
            if (f.getId() == R.id.main_content && !f.isHidden()) {
                assertNull("one fragment shown", visible);
                visible = f.getClass();
            }
        }
        return visible;
    }

    /** The tab's icon is its selected art and its label is in the highlight colour. */
    private void assertHighlighted(MainActivity main, int icon, int label, int selectedArt) {
        // Drawables are compared by constant state, because two loads of one resource give
        // different objects that share it.
        assertEquals(ContextCompat.getDrawable(main, selectedArt).getConstantState(),
                ((ImageView) main.findViewById(icon)).getDrawable().getConstantState());
        assertEquals(ContextCompat.getColor(main, R.color.home_title), ((TextView) main.findViewById(label)).getCurrentTextColor());
    }

    @Test
    public void startGoesOnToMainWithHomeAndFenFaForwards() {
        grantStorage();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Nothing is started until the looper's clock has moved on 1000 ms.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        assertNull("the launch screen is not remembered", BaseActivity.launchActivity);

        // No screen yet: FenFa forwards to the launch screen.
        FenFaActivity fenFa = Robolectric.buildActivity(FenFaActivity.class).setup().get();
        // With no remembered screen, FenFa falls back to StartActivity and finishes.
        assertEquals(StartActivity.class.getName(), next(fenFa));
        assertTrue(fenFa.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertEquals(HomeFragment.class, shown(main));
        assertHighlighted(main, R.id.iv_main, R.id.tv_main, R.drawable.tab_home_select);

        // With a last screen: FenFa opens its class again.
        fenFa = Robolectric.buildActivity(FenFaActivity.class).setup().get();
        // Building MainActivity must have set launchActivity, because FenFa now forwards to it.
        assertEquals(MainActivity.class.getName(), next(fenFa));
    }

    @Test
    public void tabsShowTheirFragmentsAndMineNeedsLogin() {
        grantStorage();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Each row holds a tab's button, icon, label and selected drawable, paired by index with
        // the fragment it shows. Ending on home leaves home current for the checks below.
        int[][] tabs = {
                {R.id.ly_ppsg, R.id.iv_ppsg, R.id.tv_ppsg, R.drawable.tab_brand_select},
                {R.id.ly_tgk, R.id.iv_tgk, R.id.tv_tgk, R.drawable.tab_circle_select},
                {R.id.ly_main, R.id.iv_main, R.id.tv_main, R.drawable.tab_home_select}};
        Class<?>[] fragments = {PpsgFragment.class, FaxianJincaiFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            idle();
            assertEquals(fragments[i], shown(main));
            assertHighlighted(main, tabs[i][1], tabs[i][2], tabs[i][3]);
        }

        // The tab without a branch changes nothing.
        main.findViewById(R.id.ly_cjhy).performClick();
        idle();
        assertEquals(HomeFragment.class, shown(main));

        // Logged out, mine shows one login hint and the current tab stays.
        main.findViewById(R.id.ly_wode).performClick();
        idle();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您未登录，请先登录后打开。", shadowOf(hint).getMessage().toString());
        for (Dialog shownBefore : ShadowDialog.getShownDialogs()) {
            // Of every dialog shown so far, only the login hint is still showing.
            assertEquals(shownBefore == hint, shownBefore.isShowing());
        }
        assertEquals(HomeFragment.class, shown(main));
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The hint's positive button opens ChoseLoginActivity.
        assertEquals(ChoseLoginActivity.class.getName(), next(main));

        // An "index" extra switches tabs.
        controller.newIntent(new Intent().putExtra("index", 2));
        idle();
        // Index 2 selects PpsgFragment.
        assertEquals(PpsgFragment.class, shown(main));

        // Logged in, mine shows WodeFragment.
        loginAs(DEMO_MOBILE, PASSWORD);
        main.findViewById(R.id.ly_wode).performClick();
        idle();
        assertEquals(WodeFragment.class, shown(main));
        assertHighlighted(main, R.id.iv_wode, R.id.tv_wode, R.drawable.tab_mine_select);
    }

    @Test
    public void storageHintConfirmRequestsAndCancelOpensSettings() {
        // Without the storage permission granted, setup shows the hint at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(hint).getMessage().toString().startsWith("程序需要读写外置存储权限"));
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming requests WRITE_EXTERNAL_STORAGE with request code 3.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Any answer restarts the screen.
        main.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), next(main));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling opens the system's app details screen for this package.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.settings.applications.InstalledAppDetails", settings.getComponent().getClassName());
        // The package is named in the intent's data as a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    private void clip(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void clipboardTextOffersASearchAndNumbersDoNot() {
        grantStorage();
        clip("1.5");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A clipboard holding a number such as 1.5 gets no offer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        clip("连衣裙");
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连衣裙", shadowOf(offer).getMessage().toString());
        // Making the offer replaces the clipboard text with 1.
        assertEquals("1", clip());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The clipboard text reaches SearchActivity as its intentSearch extra.
        assertEquals("连衣裙", search.getStringExtra("intentSearch"));
    }
}
