// Stand-in for Material's TextInputLayout (aapt cannot compile Material's res): only the nested listener type f_2
// that the merged e0_2 implements as a marker.
package com.google.android.material.textfield;

/**
 * Not a view, unlike Material's, which extends LinearLayout.
 */
public class TextInputLayout {

    public interface f_2 {
    }
}
