package ru.priradex.guessimage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import ru.priradex.guessimage.App;
import ru.priradex.guessimage.MoneyUtils;
import ru.priradex.guessimage.Settings;
import ru.priradex.guessimage.Store;

/**
 * The app as its manifest starts it, with the store's billing stand-in handed in. The static
 * preferences of the app outlive a test, so each test starts from a fresh install's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    App app;
    UnpaidBillingService store;

    @Before
    public void freshInstall() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        store = Store.handIn(app);
        for (final Class<?> owner : new Class<?>[]{MoneyUtils.class, Settings.class, MainMenuActivity.class, GuessWordLevelActivity.class}) {
            final java.lang.reflect.Field field = owner.getDeclaredField("PREFERENCES");
            field.setAccessible(true);
            ((SharedPreferences) field.get(null)).edit().clear().commit();
        }
        Settings.changeLocale("en");
        // The billing task runs at once; its result comes with the next idle of the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static <T extends Activity> T open(final Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Opens the screen that the app started last, from the intent it sent. */
    <T extends Activity> T follow(final Class<T> activityClass) {
        final Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(final Activity activity, final int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(final Activity activity, final int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether a part of the view lies inside the window of its laid-out screen. */
    static boolean onScreen(final View view) {
        return view.getGlobalVisibleRect(new Rect());
    }

    static View withText(final Activity activity, final int stringId) {
        final ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }
}
