package app.ui;

/**
 * Receives an edited value, either as raw text or as a number.
 */
public interface ValueChangeListener {
    void onTextChanged(String str);

    void onValueChanged(long j);
}
