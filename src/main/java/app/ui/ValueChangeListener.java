/*
 * Two callbacks for a changed value: one as text, one as a long.
 */
package app.ui;

public interface ValueChangeListener {
    void onTextChanged(String text);

    void onValueChanged(long value);
}
