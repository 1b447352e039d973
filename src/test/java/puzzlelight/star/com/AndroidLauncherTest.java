/*
 * Drives AndroidLauncher's bridge methods under Robolectric and checks the intent each one starts,
 * then the banner and interstitial state left on its ad service. next() idles the main looper
 * before reading the next started activity, so work posted to the main thread is seen.
 */
package puzzlelight.star.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import star.com.gamecommon.HighScoreActivity;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * buildActivity(...).get() returns the activity without running its lifecycle, so onCreate has
     * not been called on it.
     */
    final AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).get();
    final String link = "https://play.google.com/store/apps/details?id=puzzlelight.star.com";

    Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void bridge() {
        a.rate_game();
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=puzzlelight.star.com", i.getDataString());
        a.show_more_game();
        assertEquals("market://search?q=pub:Star", next().getDataString());
        a.share_game();
        i = next();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        a.show_highscore();
        assertEquals(HighScoreActivity.class.getName(), next().getComponent().getClassName());
        a.show_ads_banner(true);
        a.show_ads_inter();
        a.show_ads_inter();
        // The returned intent is ignored; the call is made only to idle the main looper before
        // a.ads is read.
        next();
        assertTrue(a.ads.bannerShown);
        // Two show_ads_inter calls must give a count of 2, so each call reaches the ad service
        // exactly once.
        assertEquals(2, a.ads.interstitials);
        a.show_ads_banner(false);
        next();
        assertFalse(a.ads.bannerShown);
    }
}
