/*
 * Stand-in for EasyPermissions' EasyPermissions (EasyPermissions 1.x/2.x is not served for a
 * support-library build; 3.0 is AndroidX): only what this app calls, over ContextCompat and
 * ActivityCompat. requestPermissions asks the platform; the host forwards the answer to
 * onRequestPermissionsResult, which calls onPermissionsGranted/Denied and, when all were
 * granted, the host's @AfterPermissionGranted method with that request code.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EasyPermissions {

    /** Callbacks of a permission request; the host forwards onRequestPermissionsResult. */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale,
                                          final int requestCode, final String... perms) {
        if (hasPermissions(host, perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (showRationale) {
            showRationale(host, rationale, host, requestCode, perms,
                    () -> ActivityCompat.requestPermissions(host, perms, requestCode));
        } else {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    public static void requestPermissions(final Fragment host, String rationale,
                                          final int requestCode, final String... perms) {
        if (hasPermissions(host.getContext(), perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= host.shouldShowRequestPermissionRationale(perm);
        }
        if (showRationale) {
            showRationale(host.getContext(), rationale, host, requestCode, perms,
                    () -> host.requestPermissions(perms, requestCode));
        } else {
            host.requestPermissions(perms, requestCode);
        }
    }

    /** Splits the answer into granted and denied and tells each receiver. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** True if any of the denied permissions will no longer be asked for by the platform. */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    private static void notifyAlreadyGranted(Object host, int requestCode, String[] perms) {
        int[] grantResults = new int[perms.length];
        Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
        onRequestPermissionsResult(requestCode, perms, grantResults, host);
    }

    /** Explains the request first; OK asks the platform, Cancel counts as denied. */
    private static void showRationale(Context context, String rationale, final Object host,
                                      final int requestCode, final String[] perms,
                                      final Runnable request) {
        // This is a plain AlertDialog with no title; the library shows its rationale inside a
        // DialogFragment.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (host instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) host)
                                .onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        // A marked method that takes parameters makes invoke throw
                        // IllegalArgumentException, which is not caught here; the library checks
                        // the parameter count first and throws its own RuntimeException.
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException("Cannot run " + method.getName(), e);
                    }
                }
            }
        }
    }
}
