/*
 * Stores the chosen language code in preferences and applies it to the whole process. It sets the
 * default Locale and updates the app context's resources configuration. With no saved choice,
 * loadLocale returns the device's current default language.
 */
package ru.priradex.guessimage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class Settings {
    private final static String PREFERENCE_NAME_LANGUAGE = "prefLanguage";
    private final static SharedPreferences PREFERENCES = App.s_context
            .getSharedPreferences("levelPreferences", Activity.MODE_PRIVATE);

    private Settings() {
        super();
    }

    public static void changeLocale(final String locale) {
        // The argument is used as a language code only, with no country part.
        final Locale loc = new Locale(locale);
        Locale.setDefault(loc);
        final Configuration config = new Configuration();
        config.locale = loc;
        App.s_context.getResources().updateConfiguration(config,
                App.s_context.getResources().getDisplayMetrics());

    }

    public static void saveLocale(final String locale) {
        PREFERENCES.edit().putString(PREFERENCE_NAME_LANGUAGE, locale).commit();
    }

    public static String loadLocale() {
        return PREFERENCES.getString(PREFERENCE_NAME_LANGUAGE,
                Locale.getDefault().getLanguage());
    }
}
