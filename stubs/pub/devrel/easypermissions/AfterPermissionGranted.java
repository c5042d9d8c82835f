/*
 * Stand-in for EasyPermissions' AfterPermissionGranted (EasyPermissions 1.x/2.x is not served;
 * 3.0 is AndroidX): marks a no-argument method that EasyPermissions runs once every
 * permission of the request with this code is granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
