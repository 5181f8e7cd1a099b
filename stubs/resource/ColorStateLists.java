// Stand-in for the Material Components helper that reads a colour state list from a TypedArray (its AAR is
// off the class path: aapt cannot compile Material's resources). Resolves resource ids through AppCompat.
package resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorStateLists {
    public static ColorStateList fromTypedArray(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, id);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getColorStateList(index);
    }
}
