/*
 * Static helpers that the screen tests use to read a view tree: a recursive collect by class, the
 * texts of all TextViews under a view, one view's text, and the resource id a drawable was built
 * from.
 */
package com.zentenix.iphonepro.ios;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** View-tree lookups shared by the resource tests. */
final class ResViews {
    static <T extends View> List<T> all(View v, Class<T> type) {
        // Pre-order and depth first: the view itself comes before its children, in child order.
        // For example, a layout holding a TextView and then a Button yields both for
        // TextView.class, because Button extends TextView.
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : all(v, TextView.class)) out.add(t.getText().toString());
        return out;
    }

    static String text(View v) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) v).getText().toString();
    }

    static int resId(Drawable d) {
        // A null drawable gives 0; otherwise the value comes from the drawable's shadow.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
