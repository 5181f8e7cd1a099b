/*
 * Shows a rounded black panel when given a ChargeState and hides it when given null. setWeather
 * draws an off-screen bitmap filled with black and hands it to Glide, which rounds its corners and
 * loads it into the single image view that the constructor adds.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import app.charge.ChargeState;
import app.island3.UiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class WeatherView extends IslandBaseView {

	public final ImageView backgroundView;

	public void setWeather(ChargeState weatherInfo) {
		if (weatherInfo != null) {
			backgroundView.setVisibility(View.VISIBLE);
			int screenMin = UiUtils.getScreenMinDimension(getContext());
			
			RequestManager requestManager = Glide.with(getContext());
			// The bitmap is at least 1000 px wide and keeps the 240:512 shape of the view; on a
			// 1080 px screen 864 rises to 1000 and the height becomes 468.
			int width = Math.max(1000, UiUtils.getScreenMinDimension(getContext()) * 4 / 5);
			int height = width * 240 / 512;
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(0xff000000);

			Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setStrokeCap(Paint.Cap.ROUND);
			linePaint.setStrokeJoin(Paint.Join.ROUND);
			linePaint.setColor(0xffffffff);

			requestManager.load(bitmap).apply(new RequestOptions().transform(new RoundedCorners(screenMin * 5 / 100))).into(backgroundView);
		} else {
			backgroundView.setVisibility(View.GONE);
		}
	}

	public WeatherView(Context context) {
		super(context);
		float screenMin = UiUtils.getScreenMinDimension(context);
		backgroundView = new ImageView(context);
		backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		int side = (int) (2.6f * screenMin / 100);
		// Full width, with a height taken from the shorter side less a 2.6% inset on each side at
		// 240:512: on 1080 px, (1080 - 56) * 240 / 512 = 480.
		addView(backgroundView, -1, (int) ((screenMin - side * 2) * 240f / 512f));
	}

}
