/*
 * End-of-game screen that loads a banner ad and offers to restart or to replay skipped levels. It
 * reads and writes GuessWordLevelActivity's shared preferences. The skipped-levels button is
 * hidden when no skipped list is stored. Each button commits a preference, finishes this screen
 * and reopens the level screen. The ad view follows the activity's resume, pause and destroy.
 */
package ru.priradex.guessimage.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ru.priradex.guessimage.App;
import ru.priradex.guessimagehard.R;

public class GameOverActivity extends BaseActivity {

    private AdView m_adView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_over);

        m_adView = (AdView) findViewById(R.id.page_result_ad_view);
        // The listener overrides nothing, so ad events get the default empty handling.
        m_adView.setAdListener(new AdListener() {
        });

        // Initiate a generic request to load it with an ad
        m_adView.loadAd(new AdRequest.Builder().build());

        final String stringSkippedLevels = GuessWordLevelActivity.PREFERENCES
                .getString(GuessWordLevelActivity.PREFERENCE_SKIPPED_LEVELS, "");
        // A missing key reads as an empty string, which also hides the button.
        if (stringSkippedLevels == null || stringSkippedLevels.isEmpty()) {
            findViewById(R.id.page_game_over_return_to_skipped).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (m_adView != null) {
            m_adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (m_adView != null) {
            // The ad is paused before the base class cancels its timers.
            m_adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (m_adView != null) {
            // Destroyed before the base onDestroy strips the view tree that contains the ad view.
            m_adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onHomeButtonClick(final View view) {
        super.onHomeButtonClick(view);
    }

    public void onReturnToSkippedButtonClick(final View view) {
        // The flag is committed synchronously before the level screen is started.
        GuessWordLevelActivity.PREFERENCES.edit()
                .putBoolean(GuessWordLevelActivity.PREFERENCE_SHOW_SKIPPED_LEVELS, true).commit();
        finish();
        App.startLevelActivity();
    }

    public void onRestartGameButtonClick(final View view) {
        // Only the level number is reset to 1; the stored skipped list is left as it is.
        GuessWordLevelActivity.PREFERENCES.edit().putInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 1).commit();
        finish();
        App.startLevelActivity();
    }

    @Override
    public String toString() {
        return "GameOverActivity{" +
                "m_adView=" + m_adView +
                '}';
    }
}
