// Stand-in for PermissionsDispatcher 2.x's @OnPermissionDenied: a marker only (the project carries its own
// generated *PermissionsDispatcher classes, so nothing reads it).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
