package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import app.island3.UiUtils;

@SuppressLint({"WrongConstant"})
public class ScaledTextView extends TextView {
    // Text defaults to opaque white until a caller sets a colour.
    public ScaledTextView(Context context) {
        super(context);
        setTextColor(-1);
    }

    // weight is a font weight that only applies on API 28+; older versions use the normal style.
    // sizePercent is a percent of the shorter screen side, so 4.5 on 1080px gives 48.6px.
    public final void applyStyle(int weight, float sizePercent) {
        int minScreenDimension = UiUtils.getScreenMinDimension(getContext());
        Typeface typeface = Typeface.SANS_SERIF;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typeface = Typeface.create(typeface, weight, false);
        } else {
            typeface = Typeface.create(typeface, 0);
        }
        setTypeface(typeface);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (minScreenDimension * sizePercent) / 100.0f);
    }
}
