/*
 * Reads the current battery broadcast and turns it into a charging flag, a percentage label and a
 * square bitmap icon whose fill width follows the level. The constructor builds the three views
 * once. Each call to update rereads the battery state, rewrites level and charging, and redraws
 * the icon from scratch onto a new bitmap. The icon's side is 9.1 percent of the screen's smaller
 * dimension.
 */
package app.island;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.BatteryManager;
import android.widget.ImageView;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;
import app.ui.ScaledTextView;
import androidx.core.graphics.PathParser;

public final class BatteryIndicator {

   public final ScaledTextView chargingLabel;

   public final ScaledTextView levelText;

   public final ImageView batteryIcon;

   /**
    * Last percentage computed by update; if no battery broadcast is returned it keeps its previous
    * value, so the label and icon redraw that old value.
    */
   public int level;

   public boolean charging;

   public BatteryIndicator(Context context) {
      this.chargingLabel = new ScaledTextView(context);
      // -1 as an ARGB int is opaque white, and gravity 16 is Gravity.CENTER_VERTICAL.
      this.chargingLabel.setTextColor(-1);
      this.chargingLabel.applyStyle(400, 3.2F);
      this.chargingLabel.setText(R.string.charging);
      this.chargingLabel.setGravity(16);
      this.levelText = new ScaledTextView(context);
      this.levelText.setTextColor(Color.parseColor("#89f57e"));
      this.levelText.applyStyle(400, 3.2F);
      this.levelText.setGravity(16);
      this.batteryIcon = new ImageView(context);
      this.batteryIcon.setAdjustViewBounds(true);
   }

   public final void update(Context context) {
      // Registering a null receiver only returns the sticky ACTION_BATTERY_CHANGED intent and
      // subscribes to nothing, so this is a one-shot read of the current state.
      Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
      if(batteryIntent != null) {
         int status = batteryIntent.getIntExtra("status", -1);
         boolean isCharging;
         // 2 = charging, 5 = full
         if(status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
            isCharging = false;
         } else {
            isCharging = true;
         }

         this.charging = isCharging;
         // Multiply before dividing to get a percentage: level 45 on a scale of 50 gives 4500 / 50
         // = 90.
         this.level = (int)((float)(batteryIntent.getIntExtra("level", -1) * 100) / batteryIntent.getIntExtra("scale", -1));
      }

      this.levelText.setText(this.level + "%");
      ImageView icon = this.batteryIcon;
      int currentLevel = this.level;
      // For a smaller screen dimension of 1080 px this is 1080 * 9.1 / 100 = 98.28, truncated to a
      // 98 px square bitmap.
      int size = (int)(UiUtils.getScreenMinDimension(context) * 9.1F / 100.0F);
      Path path = new Path();
      // The two path-data shapes are merged into one outline, which later becomes the clip for
      // every fill drawn below.
      Path part = PathParser.createPathFromPathData("M0 54c0-9.94 8.06-18 18-18h89.06c9.94 0 18 8.06 18 18v30.13c0 9.94-8.06 18-18 18h-89.06c-9.94 0-18-8.06-18-18z");
      path.addPath(part);
      part = PathParser.createPathFromPathData("M129.38 59.13c0-1.66 1.34-3 3-3h2.63c1.66 0 3 1.34 3 3v19.88c0 1.66-1.34 3-3 3h-2.63c-1.66 0-3-1.34-3-3z");
      path.addPath(part);
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      RectF bounds = new RectF();
      path.computeBounds(bounds, true);
      float scale = (float)size;
      float width = bounds.width();
      float left = bounds.left;
      float height = bounds.height();
      float top = bounds.top;
      // Fit the battery outline into the bitmap, clip to it, then draw in bitmap pixels again
      scale /= Math.max(width + 2.0F * left, height + 2.0F * top);
      canvas.scale(scale, scale);
      canvas.clipPath(path);
      // Undo the scale once the clip is set: the clip stays in fitted coordinates, but the
      // gradient and fill rectangle below are given in bitmap pixels.
      scale = 1.0F / scale;
      canvas.scale(scale, scale);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      float gradientEnd = (float)size;
      float startX = 0.0F;
      float startY = 0.0F;
      LinearGradient gradient = new LinearGradient(startX, startY, gradientEnd, startY, new int[]{Color.parseColor("#88f9b7"), Color.parseColor("#8ff973"), Color.parseColor("#67f222")}, null, Shader.TileMode.CLAMP);
      paint.setShader(gradient);
      // Paint the whole clipped outline at alpha 100 of 255 as a faint track, then switch to full
      // alpha for the filled part.
      paint.setAlpha(100);
      canvas.drawPaint(paint);
      paint.setAlpha(255);
      // Fill width is proportional to level: a 98 px icon at 60 percent fills 98 * 60 / 100 = 58.8
      // px from the left edge.
      canvas.drawRect(0.0F, 0.0F, (float)(size * currentLevel) / 100.0F, (float)size, paint);
      icon.setImageBitmap(bitmap);
   }
}
