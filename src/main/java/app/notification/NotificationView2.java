package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.zentenix.iphonepro.ios.R;

import app.ui.ScaledTextView;
import app.island3.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("ResourceType")
public final class NotificationView2 extends IslandBaseView {

	public final int iconSize;
	public final ImageView iconView;
	public final ImageView pictureView;
	public final LinearLayout contentLayout;
	public final LinearLayout titleRow;
	public final ScaledTextView titleView;
	public final ScaledTextView timeView;
	public final ScaledTextView textView;
	public final LinearLayout actionsLayout;

	/**
	 * Fills every field from scratch on each call, so a view can be reused for the next
	 * notification.
	 */
	public void setNotification(StatusBarNotification sbn) {
		// Time
		long time = sbn.getPostTime();
		Context ktx = getContext();
		StringBuilder rm = new StringBuilder();
		// Under 60000 ms (one minute) shows the "now" label.
		if (System.currentTimeMillis() - time < 60000) {
			rm.append(ktx.getString(R.string.now));
		} else if (System.currentTimeMillis() - time < 32400000) {
			Calendar cal = Calendar.getInstance();
			int callhour = cal.get(Calendar.HOUR_OF_DAY);
			int callmin = cal.get(Calendar.MINUTE);
			cal.setTimeInMillis(time);
			int callhour_ = cal.get(Calendar.HOUR_OF_DAY);
			int callmin_ = cal.get(Calendar.MINUTE);
			// Under one hour the clock minutes are compared modulo 60, so a post at 10:58 read
			// at 11:01 gives 3min.
			if (System.currentTimeMillis() - time < 3600000) {
				int offset = (callmin - callmin_ + 60) % 60;
				rm.append(offset + "min " + ktx.getString(R.string.ago));
			} else {
				// Wrap around midnight
				int offset = (callhour - callhour_ + 24) % 24;
				// For example, posted 23:40 and now 02:10 gives (2 - 23 + 24) % 24 = 3h.
				rm.append(offset + "h " + ktx.getString(R.string.ago));
			}
		} else {
			Calendar cal2 = Calendar.getInstance();
			int days = cal2.get(Calendar.DAY_OF_YEAR);
			int year = cal2.get(Calendar.YEAR);
			cal2.setTimeInMillis(time);
			int daysc = cal2.get(Calendar.DAY_OF_YEAR);
			// A post from the previous year counts its days on from that year's end.
			if (cal2.get(Calendar.YEAR) < year) days += cal2.getActualMaximum(Calendar.DAY_OF_YEAR);
			if (daysc == days) {
				rm.append(ktx.getString(R.string.today));
			} else if (days - daysc == 1) {
				rm.append(ktx.getString(R.string.yesterday));
			} else if (days - daysc > 7) {
				int weekday;
				switch (cal2.get(Calendar.DAY_OF_WEEK)) {
					case Calendar.MONDAY:
						weekday = R.string.monday;
						break;
					case Calendar.TUESDAY:
						weekday = R.string.tuesday;
						break;
					case Calendar.WEDNESDAY:
						weekday = R.string.wednesday;
						break;
					case Calendar.THURSDAY:
						weekday = R.string.thursday;
						break;
					case Calendar.FRIDAY:
						weekday = R.string.friday;
						break;
					case Calendar.SATURDAY:
						weekday = R.string.saturday;
						break;
					default:
						weekday = R.string.sunday;
						break;
				}
				int month;
				switch (cal2.get(Calendar.MONTH)) {
					case Calendar.JANUARY:
						month = R.string.full_january;
						break;
					case Calendar.FEBRUARY:
						month = R.string.full_february;
						break;
					case Calendar.MARCH:
						month = R.string.full_march;
						break;
					case Calendar.APRIL:
						month = R.string.full_april;
						break;
					case Calendar.MAY:
						month = R.string.full_may;
						break;
					case Calendar.JUNE:
						month = R.string.full_june;
						break;
					case Calendar.JULY:
						month = R.string.full_july;
						break;
					case Calendar.AUGUST:
						month = R.string.full_august;
						break;
					case Calendar.SEPTEMBER:
						month = R.string.full_september;
						break;
					case Calendar.OCTOBER:
						month = R.string.full_october;
						break;
					case Calendar.NOVEMBER:
						month = R.string.full_november;
						break;
					default:
						month = R.string.full_december;
						break;
				}
				rm.append(ktx.getString(weekday)).append(", ")
						.append(cal2.get(Calendar.DAY_OF_MONTH)).append(" ")
						.append(ktx.getString(month));
			} else {
				int weekdayCamel;
				switch (cal2.get(Calendar.DAY_OF_WEEK)) {
					case Calendar.MONDAY:
						weekdayCamel = R.string.mon_camel;
						break;
					case Calendar.TUESDAY:
						weekdayCamel = R.string.tue_camel;
						break;
					case Calendar.WEDNESDAY:
						weekdayCamel = R.string.wed_camel;
						break;
					case Calendar.THURSDAY:
						weekdayCamel = R.string.thu_camel;
						break;
					case Calendar.FRIDAY:
						weekdayCamel = R.string.fri_camel;
						break;
					case Calendar.SATURDAY:
						weekdayCamel = R.string.sat_camel;
						break;
					default:
						weekdayCamel = R.string.sun_camel;
						break;
				}
				rm.append(ktx.getString(weekdayCamel));
			}
			// Every branch for posts older than nine hours ends with the clock time.
			rm.append(" ");
			int h = cal2.get(Calendar.HOUR_OF_DAY);
			int m = cal2.get(Calendar.MINUTE);

			// Zero-pads to two digits, so 9:05 prints as "09:05".
			if (h < 10) {
				rm.append("0");
			}
			rm.append(h);
			rm.append(":");
			if (m < 10) {
				rm.append("0");
			}
			rm.append(m);
		}
		timeView.setText(rm);

		Notification notification = sbn.getNotification();
		// Icon
		UiUtils.loadNotificationIcon(sbn, iconView, iconSize);

		// showPicture
		Bitmap pic = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
		if (pic != null) {
			pictureView.setVisibility(View.VISIBLE);
			pictureView.setImageBitmap(pic);
		} else
			pictureView.setVisibility(View.GONE);

		// showContent
		String template = (String) notification.extras.get(Notification.EXTRA_TEMPLATE);
		Boolean maybeHasCustomMessage = (Boolean) notification.extras.get(Notification.EXTRA_CONTAINS_CUSTOM_VIEW);
		// Clears the previous content first; the title row and text view are re-added below, and
		// adding them while still attached would throw.
		contentLayout.removeAllViews();

		// The template name or the custom-view extra is enough to switch to the notification's own
		// layout.
		boolean customView = false;
		if ((template != null && template.toLowerCase().contains("customview"))
				|| (maybeHasCustomMessage != null && maybeHasCustomMessage)) {
			customView = true;
		}
		if (customView) {
			// Corner radius is 6.5% of the shorter screen side, e.g. 70.2 px on a 1080 px screen.
			setBackground(UiUtils.createRoundedDrawable(notification.color,
					(float) UiUtils.getScreenMinDimension(getContext()) * 6.5f / 100f));
			RemoteViews contentView = notification.contentView;
			// The inflated layout wraps its width and is held to one icon height.
			if (contentView != null)
				contentLayout.addView(contentView.apply(getContext(), contentLayout), -2, iconSize);
		} else {
			// Standard notifications always sit on an opaque black background, so their text is
			// white.
			setBackground(UiUtils.createRoundedDrawable(0xff000000,
					(float) UiUtils.getScreenMinDimension(getContext()) * 6.5f / 100f));
			contentLayout.addView(titleRow, -1, -2);
			contentLayout.addView(textView, -1, -2);

			CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
			// Null titles and texts are set to empty so text from an earlier notification does not
			// remain.
			if (title != null)
				titleView.setText(title);
			else
				titleView.setText("");
			// showText
			ArrayList<CharSequence> lines = notification.extras.getCharSequenceArrayList(Notification.EXTRA_TEXT_LINES);
			CharSequence text = null;
			// The first line of a line list is preferred over the plain text.
			if (lines != null && !lines.isEmpty()) {
				text = lines.get(0);
			} else {
				text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
			}
			if (text != null)
				textView.setText(text);
			else
				textView.setText("");
		}

		// actions
		actionsLayout.removeAllViews();
		if (notification.actions == null || notification.actions.length == 0) {
			actionsLayout.setVisibility(View.GONE);
		} else {
			actionsLayout.setVisibility(View.VISIBLE);
			for (Notification.Action action : notification.actions) {
				ActionButton actionButton = new ActionButton(getContext());
				actionButton.action = action;
				CharSequence actionTitle = action.title;
				if (actionTitle != null)
					actionButton.setText(actionTitle);
				// Custom layouts use the notification's own color as background, so action labels
				// turn black there.
				if (customView)
					actionButton.setTextColor(0xff000000);
				else
					actionButton.setTextColor(0xffffffff);
				actionsLayout.addView(actionButton, -2, -2);
			}
		}

	}

	public final class ActionButton extends ScaledTextView {
		public Notification.Action action;
		// Enclosing view, hidden when the action is sent
		final NotificationView2 owner = NotificationView2.this;

		public ActionButton(Context context) {
			super(context);
			applyStyle(500, 3.5f);
			// On a 1080 px screen this is 36 px side padding and 18 px top and bottom.
			int margins = UiUtils.getScreenMinDimension(context) / 30;
			setPadding(margins, margins / 2, margins, margins / 2);
			setOnClickListener(new ActionClickListener2(this));
		}
	}

	public NotificationView2(Context context) {
		super(context);

		// All sizes scale with the shorter screen side: at 1080 px the icon is 151 px and the
		// margin 54 px.
		int screenMin = UiUtils.getScreenMinDimension(context);
		int baseIconSize = screenMin * 14 / 100;
		int margin = screenMin / 20;
		iconSize = baseIconSize;

		// Notification Icon
		{
			iconView = new ImageView(context);
			// The fixed ids let the RelativeLayout rules below refer to the icon, picture and
			// content views.
			iconView.setId(100);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
			layoutParams.setMargins(margin, margin, margin, margin);
			addView(iconView, layoutParams);
		}

		// Image view
		{
			pictureView = new ImageView(context);
			pictureView.setId(101);
			pictureView.setAdjustViewBounds(true);
			pictureView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams rightIcon = new RelativeLayout.LayoutParams(baseIconSize, -2);
			rightIcon.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
			rightIcon.addRule(RelativeLayout.ALIGN_PARENT_END);
			rightIcon.setMargins(0, 0, margin, 0);
			addView(pictureView, rightIcon);
		}

		// Content View
		{
			contentLayout = new LinearLayout(context);
			contentLayout.setId(102);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER_VERTICAL);
			contentLayout.setMinimumHeight(iconSize);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the content spans between icon and
			// picture.
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
			contentParams.addRule(RelativeLayout.END_OF, iconView.getId());
			contentParams.addRule(RelativeLayout.START_OF, pictureView.getId());
			contentParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
			contentParams.setMargins(0, 0, margin * 2 / 3, 0);
			addView(contentLayout, contentParams);
		}

		// Title Row
		titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.addView(titleRow, -1, -2);
		// Title
		titleView = new ScaledTextView(context);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.applyStyle(600, 3.6f);
		titleView.setTextColor(0xffffffff);
		titleRow.addView(titleView, new LinearLayout.LayoutParams(-2, -2));
		// DOT
		{
			View dotView = new View(context);
			dotView.setBackground(UiUtils.createOvalDrawable(0xffffffff));
			// At 1080 px the dot is 7 px across.
			int dot_size = screenMin / 150;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dot_size, dot_size);
			int domarg = margin / 2;
			layoutParams.setMargins(domarg, 0, domarg, 0);
			titleRow.addView(dotView, layoutParams);
		}
		// Time View
		{
			timeView = new ScaledTextView(context);
			timeView.applyStyle(400, 3.2f);
			timeView.setTextColor(Color.parseColor("#e9e9e9"));
			titleRow.addView(timeView, new LinearLayout.LayoutParams(-2, -2));
		}
		// Text View
		{
			// Not attached here; it is added to the content column only for standard
			// notifications.
			textView = new ScaledTextView(context);
			textView.applyStyle(400, 3.4f);
			textView.setTextColor(0xffffffff);
		}

		// Actions View
		{
			HorizontalScrollView actionsScrollView = new HorizontalScrollView(context);
			actionsScrollView.setFillViewport(true);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
			layoutParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
			layoutParams.setMargins(0, margin, 0, 0);
			addView(actionsScrollView, layoutParams);
			actionsLayout = new LinearLayout(context);
			actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
			actionsLayout.setPadding(margin, 0, margin, margin);
			actionsScrollView.addView(actionsLayout, -2, -2);
		}

	}
}
