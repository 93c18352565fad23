/*
 * Reports whether a package is installed on the device, and holds constants naming three package
 * variants.
 */
package ru.priradex.guessimage.util;

import android.content.pm.PackageManager;

import ru.priradex.guessimage.App;

public class IntentUtils {

    public static final String PACKAGE_HARD_GAME = "ru.priradex.guessimagehard";
    public static final String PACKAGE_PRO_GAME = "ru.priradex.guessimageadfree";
    public static final String PACKAGE_EASY_GAME = "ru.priradex.guessimage";

    /**
     * Asks the PackageManager for the package's info; success means it is installed, while
     * NameNotFoundException is logged and gives false. The argument is passed as the package name.
     */
    public static boolean appInstalledOrNot(String uri) {
        PackageManager pm = App.s_context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

}
