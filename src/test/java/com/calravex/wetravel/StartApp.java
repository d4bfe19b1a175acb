package com.calravex.wetravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calravex.wetravel.mvvm.OnboardingActivity;
import com.calravex.wetravel.mvvm.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (not a test: surefire runs it only when named): the stub server starts
 * with the app (TestApp), SplashActivity is launched with the permissions it asks for granted, and
 * each activity it starts is followed; every screen is named and drawn to target/screens/. The
 * first-run screen's button is tapped once so that the run goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.grantPermissions();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            TestSupport.waitFor(() -> true);
            TestSupport.draw(activity, screen + "-" + activity.getClass().getSimpleName());
            if (activity instanceof OnboardingActivity)
                activity.findViewById(R.id.onboarding_start).performClick();
            activity = next(activity);
        }
    }

    private static Activity next(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null)
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            TestSupport.waitFor(() -> true);
            Thread.sleep(50);
        }
        return null;
    }
}
