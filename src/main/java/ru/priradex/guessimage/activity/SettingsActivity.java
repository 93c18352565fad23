/*
 * Lets the user pick the interface language by tapping a flag. The current locale's flag is
 * highlighted on create, and a tap changes and saves the locale, then rewrites the two visible
 * texts in the new language.
 */
package ru.priradex.guessimage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.StandardExceptionParser;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import ru.priradex.guessimage.App;
import ru.priradex.guessimage.Settings;
import ru.priradex.guessimagehard.R;

public class SettingsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		try {
			String currentLocale = Settings.loadLocale();
			// Finds the flag view id by building the R.id field name from the saved locale; the
			// field is static, so the object passed to getInt is ignored. Any failure, such as a
			// locale with no flag, is reported and leaves no flag highlighted.
			int id = R.id.class.getField("page_settings_flag_" + currentLocale).getInt(new Object());
			findViewById(id).setBackgroundColor(App.s_context.getResources().getColor(R.color.button_pressed_bg));
		} catch (Exception e) {
			m_tracker.send(new HitBuilders.ExceptionBuilder()
					.setDescription(new StandardExceptionParser(App.s_context, null)
							.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false)
					.build());
		}
	}

	private void updateTextInTextViews() {
		((TextView) findViewById(R.id.page_settings_title)).setText(App.s_context.getString(R.string.title_activity_settings));
		((TextView) findViewById(R.id.page_settings_title_language)).setText(App.s_context.getString(R.string.settings_title_language));
	}

	public void onFlagClick(@NotNull View view) {
		findViewById(R.id.page_settings_flag_en).setBackgroundColor(Color.TRANSPARENT);
		findViewById(R.id.page_settings_flag_ru).setBackgroundColor(Color.TRANSPARENT);
		view.setBackgroundColor(App.s_context.getResources().getColor(R.color.button_pressed_bg));
		// Ids other than the two flags leave lang empty, so the locale stays unchanged but the
		// texts are still refreshed.
		String lang = "";
		switch(view.getId()) {
			case R.id.page_settings_flag_ru:
				lang = "ru";
				break;
			case R.id.page_settings_flag_en:
				lang = Locale.ENGLISH.getLanguage();
				break;
			default:
				break;
		}
		if(!lang.isEmpty()) {
			Settings.changeLocale(lang);
			Settings.saveLocale(lang);
		}

		// The activity is not recreated, so texts already shown are set again from resources in
		// the new language.
		updateTextInTextViews();
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same handler as the home button.
		onHomeButtonClick(null);
	}

	@Override
	public void onHomeButtonClick(View view) {
		super.onHomeButtonClick(view);
	}

}
