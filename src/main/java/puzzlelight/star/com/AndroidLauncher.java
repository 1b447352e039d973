/*
 * The Android activity that starts the libGDX game and passes itself in as the platform bridge.
 * Each bridge call is posted to the UI thread with runOnUiThread, because the game calls it from
 * its render thread. Ads go to an AdService, high scores open HighScoreActivity, sharing opens a
 * chooser with the store link, and rating and more games open URIs through a view intent.
 */
package puzzlelight.star.com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ConnectInterface;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.star.ads.AdService;
import com.star.game.common.MainStarter;

import star.com.gamecommon.HighScoreActivity;

/** Starts the game on Android (portrait from the manifest) and is its platform bridge. */
public class AndroidLauncher extends AndroidApplication implements ConnectInterface {

    /**
     * One AdService for the activity's whole life; banner and interstitial calls both go to it.
     */
    final AdService ads = new AdService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MainStarter(this), config);
    }

    /**
     * Shared by rate_game and show_more_game; the URI string is parsed exactly as given.
     */
    private void view(final String uri) {
        runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))));
    }

    @Override
    public void show_ads_banner(final boolean show) {
        runOnUiThread(() -> ads.show_banner(show));
    }

    @Override
    public void show_ads_inter() {
        runOnUiThread(ads::show_interstitial);
    }

    @Override
    public void show_highscore() {
        runOnUiThread(() -> startActivity(new Intent(this, HighScoreActivity.class)));
    }

    @Override
    public void share_game() {
        runOnUiThread(() -> {
            // The shared text is the store page link built from this app's package name.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(send, getString(R.string.share_title)));
        });
    }

    @Override
    public void rate_game() {
        view("market://details?id=" + getPackageName());
    }

    @Override
    public void show_more_game() {
        view(getString(R.string.more_games_url));
    }
}
