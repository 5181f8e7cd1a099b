/*
 * Callback interface with one no-argument method, run when an action fires.
 */
package app.ui;

public interface ActionCallback {
    void onAction();
}
