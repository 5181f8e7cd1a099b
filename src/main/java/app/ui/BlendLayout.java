/*
 * Extends LinearLayout so that, while blend is set, children are drawn into an offscreen layer
 * whose LightingColorFilter multiplies by white and adds white. That drives every RGB channel to
 * full while keeping alpha, so the children appear as white silhouettes.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.widget.LinearLayout;

@SuppressLint("WrongConstant")
public final class BlendLayout extends LinearLayout {
    public final Paint blendPaint;
    public boolean blend;

    public BlendLayout(Context context) {
        super(context);
        blendPaint = new Paint();
        blendPaint.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (blend) {
            // A null bounds layer spans the whole canvas. The restore below composites the layer
            // through blendPaint.
            canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG);
        }
        super.dispatchDraw(canvas);
        if (blend) {
            canvas.restore();
        }
    }

    public void setBlend(boolean blend) {
        this.blend = blend;
        // Invalidating makes the next draw pick up the new mode.
        invalidate();
    }
}
