// Stand-in for PermissionsDispatcher 2.x's PermissionRequest: what a rationale dialog answers.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
