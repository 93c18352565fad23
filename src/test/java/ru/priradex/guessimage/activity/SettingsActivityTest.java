/*
 * Robolectric tests for the settings screen, where the flag with the pressed-button background
 * marks the language in use. Clicking a flag saves the locale through Settings and relabels the
 * screen. Later checks show that the saved choice wins over Settings.changeLocale, both on app
 * start and on other screens, including level words and letters. Back and the action-bar home
 * button both finish the screen and start the main menu, and with nothing saved the language
 * follows the JVM default locale.
 */
package ru.priradex.guessimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;

import java.util.Locale;

import ru.priradex.guessimage.GuessImage;
import ru.priradex.guessimage.Settings;
import ru.priradex.guessimagehard.R;

public class SettingsActivityTest extends AppTest {

    /**
     * Reads a flag's background colour; no background counts as transparent, and a background that
     * is not a ColorDrawable fails the cast.
     */
    private int flagColour(final SettingsActivity activity, final int id) {
        final ColorDrawable background = (ColorDrawable) activity.findViewById(id).getBackground();
        return background == null ? Color.TRANSPARENT : background.getColor();
    }

    @Test
    public void settingsOpensWithTheFlagOfTheLanguageInUse() {
        final int highlighted = app.getResources().getColor(R.color.button_pressed_bg);
        SettingsActivity activity = open(SettingsActivity.class);
        // With nothing saved, the English flag is highlighted and the Russian one has no
        // background.
        assertEquals(highlighted, flagColour(activity, R.id.page_settings_flag_en));
        assertEquals(Color.TRANSPARENT, flagColour(activity, R.id.page_settings_flag_ru));

        // Saving "ru" before opening is enough for the next screen to highlight the Russian flag.
        Settings.saveLocale("ru");
        activity = open(SettingsActivity.class);
        assertEquals(highlighted, flagColour(activity, R.id.page_settings_flag_ru));
        assertEquals(Color.TRANSPARENT, flagColour(activity, R.id.page_settings_flag_en));
    }

    @Test
    public void aFlagSwitchesTheLanguageEverywhere() {
        final SettingsActivity activity = open(SettingsActivity.class);
        // The click relabels the open screen at once, without reopening it, and saves "ru".
        click(activity, R.id.page_settings_flag_ru);
        assertEquals(app.getResources().getColor(R.color.button_pressed_bg), flagColour(activity, R.id.page_settings_flag_ru));
        assertEquals(Color.TRANSPARENT, flagColour(activity, R.id.page_settings_flag_en));
        assertEquals("Настройки", text(activity, R.id.page_settings_title));
        assertEquals("Язык", text(activity, R.id.page_settings_title_language));
        assertEquals("ru", Settings.loadLocale());

        // changeLocale("en") does not stick: after app.onCreate() the string still resolves in
        // Russian, matching the saved "ru".
        Settings.changeLocale("en");
        app.onCreate();
        assertEquals("Настройки", app.getString(R.string.title_activity_settings));

        // A level screen opened after another changeLocale("en") is also in Russian, as is the
        // first image: its word and every letter offered come from the Russian alphabet string.
        Settings.changeLocale("en");
        final GuessWordLevelActivity level = open(GuessWordLevelActivity.class);
        assertEquals("Уровень 1", text(level, R.id.page_guess_image_title));
        final GuessImage image = GuessImage.getNextImage(1, app);
        assertEquals("кот", image.m_word);
        for (final char c : image.m_letters) {
            assertTrue("абвгдеёжзийклмнопрстуфхцчшщъыьэюя".indexOf(c) >= 0);
        }
    }

    @Test
    public void backOrHomeReturnsToTheMainMenu() {
        SettingsActivity activity = open(SettingsActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        follow(MainMenuActivity.class);

        activity = open(SettingsActivity.class);
        click(activity, R.id.page_settings_actionbar_home_button);
        assertTrue(activity.isFinishing());
        follow(MainMenuActivity.class);
    }

    @Test
    public void withNothingSavedTheLanguageIsTheDevices() {
        // With nothing saved, loadLocale gives the language of the JVM default locale, here "de";
        // a saved value then takes precedence.
        Locale.setDefault(Locale.GERMAN);
        assertEquals("de", Settings.loadLocale());
        Settings.saveLocale("ru");
        assertEquals("ru", Settings.loadLocale());
    }
}
