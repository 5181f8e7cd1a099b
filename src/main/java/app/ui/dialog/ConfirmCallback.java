package app.ui.dialog;

/**
 * Marks what a ConfirmDialog's buttons act on. ConfirmClickListener casts it to the type it needs.
 */
public interface ConfirmCallback {
}
