// Stand-in for PermissionsDispatcher 2.x's GrantableRequest: a pending request that runs the
// guarded call once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
