/*
 * Shows the result screen after a level: a banner ad, a random hint and a next button that starts
 * the next level. The next button appears only after a timer delay, 3 seconds with a network and 1
 * second without. Every tenth level a rating prompt appears until the user opens the store page
 * from it, which stores a flag that stops further prompts.
 */
package ru.priradex.guessimage.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.StandardExceptionParser;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ru.priradex.guessimage.App;
import ru.priradex.guessimagehard.R;

public class ResultsActivity extends BaseActivity {
	private static final String PREFERENCE_RATTING_ADDED = "rattingAdded";
	private AdView m_adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);

		m_adView = (AdView) findViewById(R.id.page_result_ad_view);
		m_adView.setAdListener(new AdListener() {});
		m_adView.loadAd(new AdRequest.Builder().build());

		((TextView) findViewById(R.id.page_result_hints)).setText(getRandomHint());

		findViewById(R.id.page_result_next_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.startLevelActivity();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The ad view's lifecycle follows the activity: it resumes here, pauses before
		// super.onPause and is destroyed before super.onDestroy.
		if(m_adView != null)
			m_adView.resume();

		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Timer callbacks run off the main thread, so the view changes are sent to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						findViewById(R.id.page_result_loading_text).setVisibility(View.GONE);
						findViewById(R.id.page_result_next_button).setVisibility(View.VISIBLE);
					}
				});
			}
		};

		if(m_timer == null)
			m_timer = new Timer();

		m_timer.schedule(timerTask, isNetworkAvailable() ? 3000 : 1000);

		// Level defaults to 0 when unset, and 0 % 10 == 0, so the prompt also shows before any
		// level is stored; levels 10 and 20 show it, 15 does not.
		if(!GuessWordLevelActivity.PREFERENCES.getBoolean(PREFERENCE_RATTING_ADDED, false) &&
				GuessWordLevelActivity.PREFERENCES.getInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 0) % 10 == 0) {//This a each-10 request
			//todo make a slide animation
			findViewById(R.id.ratting_dialog).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		if(m_adView != null)
			m_adView.pause();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(m_adView != null)
			m_adView.destroy();

		super.onDestroy();
	}

	private static CharSequence getRandomHint() {
		final String[] all = App.s_context.getResources().getStringArray(R.array.result_page_hints);
		Random random = new Random();
		// nextInt(length) returns 0 to length - 1; an empty hint array would throw here.
		return all[random.nextInt(all.length)];
	}

	@Override
	public void onHomeButtonClick(View view) {
		super.onHomeButtonClick(view);
	}

	public void onSetRattingClick(View view) {
		final String appPackageName = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			// A missing store app is reported as a non-fatal exception before falling back to the
			// web store page.
			m_tracker.send(new HitBuilders.ExceptionBuilder()
					.setDescription(new StandardExceptionParser(this, null)
							.getDescription(Thread.currentThread().getName(), anfe))
					.setFatal(false)
					.build());
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
		findViewById(R.id.ratting_dialog).setVisibility(View.GONE);//todo make a slide animation
		// The flag is set after either link opens, so the tenth-level prompt never returns.
		GuessWordLevelActivity.PREFERENCES.edit().putBoolean(PREFERENCE_RATTING_ADDED, true).commit();
	}

	public void onRattingDialogCloseClick(View view) {
		findViewById(R.id.ratting_dialog).setVisibility(View.GONE);//todo make a slide animation
	}

	@Override
	public String toString() {
		return "ResultsActivity{" +
				"m_adView=" + m_adView +
				'}';
	}
}
