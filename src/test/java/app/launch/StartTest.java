package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;

import lib.main.gemini.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.PrefsStore;

import support.AppFlow;

/** The start: the launcher runs the app's own chain; each screen that opens is printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppFlow {

    @Test
    public void freshInstallReachesOnboarding() {
        SplashActivity splash = open(SplashActivity.class, null);
        System.out.println("screen: " + splash.getClass().getName());
        assertEquals(Arrays.asList("FetchPlansActivity", "AppOpenAdActivity", "OnBoardingActivity"), follow(splash));
        // the device was registered on the way, so onboarding's button has user details to read
        assertNotNull(new PrefsStore(splash).getValue());
    }
}
