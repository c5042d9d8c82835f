/*
 * Stand-in for DevUtils' AppUtils (DevUtils is not served for a support-library build): only
 * what this app calls. DevUtils finds the application itself, so callers pass no Context; this
 * stand-in asks the platform for the running application the same way.
 */
package dev.utils.app;

import android.app.Application;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** The versionName of this app's package, or null if it can't be read. */
    public static String getAppVersionName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
