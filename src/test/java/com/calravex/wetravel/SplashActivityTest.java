/*
 * Drives SplashActivity under Robolectric through the location permission flow and then the
 * hand-off to onboarding or sign-in. agree confirms the rationale dialog and returns the
 * permission request it triggered. Each test answers that request by calling
 * onRequestPermissionsResult directly. TestSupport.startNext then checks which activity was
 * launched and starts it.
 */
package com.calravex.wetravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.calravex.wetravel.mvvm.OnboardingActivity;
import com.calravex.wetravel.mvvm.SplashActivity;
import com.calravex.wetravel.mvvm.auth.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 and 2: the permission dialog until the permissions are given, onboarding on the first run only. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Fails unless the newest dialog carries the location permission title, so call it only after
     * the activity has shown that dialog.
     */
    private static PermissionsRequest agree(SplashActivity splash) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_permision_title),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return shadowOf(splash).getLastRequestedPermission();
    }

    @Test
    public void permissionDialogUntilGranted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionsRequest request = agree(splash);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        int denied = PackageManager.PERMISSION_DENIED;
        // One result per requested permission. All three denied makes the activity show the dialog
        // again, as a new instance rather than the first.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        request = agree(splash);
        // The permissions are granted in the shadow application before the result arrives, so any
        // permission check the activity makes afterwards also sees them granted.
        TestSupport.grantPermissions();
        int granted = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted, granted});
        // With nothing stored from an earlier run, the grant leads to onboarding.
        TestSupport.startNext(splash, OnboardingActivity.class);
    }

    @Test
    public void onboardingOnFirstRunOnly() {
        // Granting before launch means no permission dialog, so the splash goes straight on to the
        // next screen.
        TestSupport.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingActivity onboarding = TestSupport.startNext(splash, OnboardingActivity.class);
        onboarding.findViewById(R.id.onboarding_start).performClick();
        // The start button finishes onboarding as it opens the sign-in screen.
        assertTrue(onboarding.isFinishing());
        TestSupport.startNext(onboarding, AuthActivity.class);
        // A second splash launch in the same test goes straight to AuthActivity, so onboarding's
        // done state outlives the first activity.
        TestSupport.startNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), AuthActivity.class);
    }
}
