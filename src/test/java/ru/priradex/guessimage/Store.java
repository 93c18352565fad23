package ru.priradex.guessimage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.UnpaidBillingService;

/**
 * Does the store app's part, as on a device: the billing stand-in of stubs/ answers the intent
 * that the level screen binds.
 */
public final class Store {

    private Store() {
    }

    public static UnpaidBillingService handIn(final Application application) {
        return handIn(application, new UnpaidBillingService(application));
    }

    public static UnpaidBillingService handIn(final Application application, final UnpaidBillingService service) {
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", UnpaidBillingService.class.getName()), service);
        return service;
    }
}
