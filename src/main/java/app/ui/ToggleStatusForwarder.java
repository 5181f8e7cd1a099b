/*
 * Passes a toggle's new state on to the owning PermissionItemView's callback, which setToggle
 * stores before wiring this forwarder.
 */
package app.ui;

public final class ToggleStatusForwarder implements ToggleSwitchView.ToggleStatusCallback {
    public final PermissionItemView item;

    public ToggleStatusForwarder(PermissionItemView permissionItemView) {
        this.item = permissionItemView;
    }

    @Override
    public final void onStatusChanged(boolean checked) {
        this.item.callback.onStatusChanged(checked);
    }
}
