/*
 * Callback contract receiving the index of the option picked.
 */
package app.ui.dialog;

public interface ChoiceListener {
    void onSelected(int index);
}
