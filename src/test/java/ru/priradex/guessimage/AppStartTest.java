/*
 * Checks that the application class and the launcher activity named in the manifest start together
 * under Robolectric, and that the main menu's play button is shown.
 */
package ru.priradex.guessimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.priradex.guessimage.activity.MainMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAsItsManifestSays() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        // The created application must be the same object that the app keeps in its static context
        // field.
        assertSame(application, App.s_context);

        final Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());
        // The store's billing service is handed in before the launcher activity is built and set
        // up.
        Store.handIn(application);
        final Activity activity = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
        // isShown also needs each parent to be visible, so the button must be visibly on the
        // screen and not only in the layout.
        assertTrue(activity.findViewById(ru.priradex.guessimagehard.R.id.main_menu_play_button).isShown());
    }
}
