/*
 * Checks each helper in the permission class against the table of permission and request code.
 * When the permission is missing, a check answers false and requests that permission with its
 * code. Once the permission is granted, it answers true without a request. A second test shows
 * that the storage check with false, and every check after a refusal (rationale shown), answers
 * false without requesting.
 */
package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J43: each check answers granted or not and asks with its request code; none asks after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Each row holds the permission, the expected request code and the check as a predicate, so
     * both tests can run every helper the same way.
     */
    private static final Object[][] CHECKS = {
            {Manifest.permission.READ_PHONE_STATE, 1, (Predicate<Activity>) Permission::checkpermission},
            {Manifest.permission.ACCESS_WIFI_STATE, 2, (Predicate<Activity>) Permission::checkwifipermission},
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, 3, (Predicate<Activity>) a -> Permission.checkChuCunPermission(a, true)},
            {Manifest.permission.READ_CONTACTS, 10, (Predicate<Activity>) Permission::checkTongXunLuPermission},
            {Manifest.permission.ACCESS_FINE_LOCATION, 6, (Predicate<Activity>) Permission::getlocationpermission},
            {Manifest.permission.RECORD_AUDIO, 7, (Predicate<Activity>) Permission::getMic},
            {Manifest.permission.SEND_SMS, 8, (Predicate<Activity>) Permission::getMessage},
            {Manifest.permission.CALL_PHONE, 5, (Predicate<Activity>) Permission::getDianhua},
            {Manifest.permission.CAMERA, 9, (Predicate<Activity>) Permission::getCamera},
    };

    @SuppressWarnings("unchecked")
    private static boolean check(Object[] row, Activity activity) {
        return ((Predicate<Activity>) row[2]).test(activity);
    }

    @Test
    public void eachCheckAsksWhenMissingAndAnswersTrueWhenGranted() {
        for (Object[] row : CHECKS) {
            // A new activity for each row means the last recorded request belongs to this row's
            // check only.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            assertFalse(check(row, activity));
            assertEquals(row[0], shadow.getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(row[1], shadow.getLastRequestedPermission().requestCode);

            shadow.grantPermissions((String) row[0]);
            // The grant outlasts the first activity, so the new activity's check finds it, and its
            // request record starts empty.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(check(row, activity));
            assertNull(shadowOf(activity).getLastRequestedPermission());
        }
    }

    @Test
    public void noRequestAfterARefusalNorForTheStorageCheckWithoutResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With false, the storage check answers no and asks nothing.
        assertFalse(Permission.checkChuCunPermission(activity, false));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        for (Object[] row : CHECKS) {
            // With a rationale to show, which marks an earlier refusal, every check answers false
            // and none asks again.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale((String) row[0], true);
            assertFalse(check(row, activity));
        }
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
