/*
 * Builds and fills a card that shows one posted status-bar notification. The constructor lays out
 * an icon, an optional picture, a content column and a sideways-scrolling row of action buttons,
 * and positions them relative to each other by fixed view ids. setNotification then writes a
 * relative or calendar time label, loads the icon and picture, and fills the content column either
 * with the app's own custom view on the notification's colour or with title and text on black. It
 * finally rebuilds one ActionButton per action, whose listener reaches back to this view through
 * the owner field to hide it when the action fires.
 */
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

	/**
	 * Side of the square icon, 14% of the screen's shorter side; it is also the minimum height of
	 * the content column and the height given to an inflated custom view.
	 */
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
	 * Can be called again on the same view: the content column and the action row are emptied
	 * before being refilled, so nothing from an earlier notification stays.
	 */
	public void setNotification(StatusBarNotification sbn) {
		// Time
		long time = sbn.getPostTime();
		Context context = getContext();
		StringBuilder label = new StringBuilder();
		// Posts under one minute old read as now; the next branch covers ages under 32400000 ms,
		// which is nine hours.
		if (System.currentTimeMillis() - time < 60000) {
			label.append(context.getString(R.string.now));
		} else if (System.currentTimeMillis() - time < 32400000) {
			Calendar cal = Calendar.getInstance();
			int nowHour = cal.get(Calendar.HOUR_OF_DAY);
			int nowMinute = cal.get(Calendar.MINUTE);
			cal.setTimeInMillis(time);
			int postHour = cal.get(Calendar.HOUR_OF_DAY);
			int postMinute = cal.get(Calendar.MINUTE);
			// Under one hour the clock minutes are compared modulo 60, so a post at 10:58 read
			// at 11:01 gives 3min.
			if (System.currentTimeMillis() - time < 3600000) {
				int offset = (nowMinute - postMinute + 60) % 60;
				label.append(offset + "min " + context.getString(R.string.ago));
			} else {
				// Wrap around midnight
				int offset = (nowHour - postHour + 24) % 24;
				label.append(offset + "h " + context.getString(R.string.ago));
			}
		} else {
			// Posts nine hours old or older get a day word or a date, followed by the post's own
			// HH:mm.
			Calendar cal = Calendar.getInstance();
			int nowDay = cal.get(Calendar.DAY_OF_YEAR);
			int nowYear = cal.get(Calendar.YEAR);
			cal.setTimeInMillis(time);
			int postDay = cal.get(Calendar.DAY_OF_YEAR);
			// A post from the previous year counts its days on from that year's end.
			if (cal.get(Calendar.YEAR) < nowYear) nowDay += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
			// Compares day numbers after the year adjustment above: a post on day 364 of a 365-day
			// year read on 2 January gives nowDay 367 and a gap of 3, which lands in the short
			// weekday branch.
			if (postDay == nowDay) {
				label.append(context.getString(R.string.today));
			} else if (nowDay - postDay == 1) {
				label.append(context.getString(R.string.yesterday));
			} else if (nowDay - postDay > 7) {
				int weekday;
				switch (cal.get(Calendar.DAY_OF_WEEK)) {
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
				switch (cal.get(Calendar.MONTH)) {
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
				label.append(context.getString(weekday)).append(", ")
						.append(cal.get(Calendar.DAY_OF_MONTH)).append(" ")
						.append(context.getString(month));
			} else {
				int weekdayCamel;
				switch (cal.get(Calendar.DAY_OF_WEEK)) {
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
				label.append(context.getString(weekdayCamel));
			}
			// Hour and minute are zero-padded by hand, so 9:05 becomes 09:05 after the day part.
			label.append(" ");
			int h = cal.get(Calendar.HOUR_OF_DAY);
			int m = cal.get(Calendar.MINUTE);

			if (h < 10) {
				label.append("0");
			}
			label.append(h);
			label.append(":");
			if (m < 10) {
				label.append("0");
			}
			label.append(m);
		}
		timeView.setText(label);

		Notification notification = sbn.getNotification();
		// Icon
		UiUtils.loadNotificationIcon(sbn, iconView, iconSize);

		// showPicture
		Bitmap pic = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
		// When the picture extra is absent, the picture view is set to GONE.
		if (pic != null) {
			pictureView.setVisibility(View.VISIBLE);
			pictureView.setImageBitmap(pic);
		} else
			pictureView.setVisibility(View.GONE);

		// showContent
		String template = (String) notification.extras.get(Notification.EXTRA_TEMPLATE);
		Boolean hasCustomView = (Boolean) notification.extras.get(Notification.EXTRA_CONTAINS_CUSTOM_VIEW);
		// Emptied first because titleRow is already a child from the constructor, and textView may
		// be from an earlier call; adding a view that still has a parent would throw.
		contentLayout.removeAllViews();

		boolean customView = false;
		// Either a template name containing customview, checked case-insensitively, or the
		// contains-custom-view extra marks the notification as custom.
		if ((template != null && template.toLowerCase().contains("customview"))
				|| (hasCustomView != null && hasCustomView)) {
			customView = true;
		}
		if (customView) {
			// Custom views sit on the notification's own colour; the corner radius is 6.5% of the
			// screen's shorter side, about 70 px on a 1080 px screen.
			setBackground(UiUtils.createRoundedDrawable(notification.color,
					(float) UiUtils.getScreenMinDimension(getContext()) * 6.5f / 100f));
			RemoteViews contentView = notification.contentView;
			// A custom notification without a contentView leaves the column empty; otherwise the
			// remote layout is inflated into it at wrap-content width and icon height.
			if (contentView != null)
				contentLayout.addView(contentView.apply(getContext(), contentLayout), -2, iconSize);
		} else {
			// Standard notifications get a black card, which the white title, time and text
			// colours set in the constructor rely on.
			setBackground(UiUtils.createRoundedDrawable(0xff000000,
					(float) UiUtils.getScreenMinDimension(getContext()) * 6.5f / 100f));
			contentLayout.addView(titleRow, -1, -2);
			contentLayout.addView(textView, -1, -2);

			CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
			if (title != null)
				titleView.setText(title);
			else
				titleView.setText("");
			// showText
			ArrayList<CharSequence> lines = notification.extras.getCharSequenceArrayList(Notification.EXTRA_TEXT_LINES);
			CharSequence text = null;
			// When the extras carry text lines, the first line is shown in place of EXTRA_TEXT; a
			// missing or empty list falls back to EXTRA_TEXT.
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
		// With no actions the whole row is hidden; otherwise one button per action is added in the
		// notification's order.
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
				// Black text on the custom background, white on the black card.
				if (customView)
					actionButton.setTextColor(0xff000000);
				else
					actionButton.setTextColor(0xffffffff);
				actionsLayout.addView(actionButton, -2, -2);
			}
		}

	}

	/**
	 * Text button bound to one notification action; the click listener reads action only at tap
	 * time, so assigning it after construction, as setNotification does, is enough.
	 */
	public final class ActionButton extends ScaledTextView {
		public Notification.Action action;
		// Enclosing view, hidden when the action is sent
		final NotificationView2 owner = NotificationView2.this;

		public ActionButton(Context context) {
			super(context);
			applyStyle(500, 3.5f);
			// Padding is a thirtieth of the screen's shorter side sideways and half that
			// vertically, 36 and 18 px on a 1080 px screen.
			int padding = UiUtils.getScreenMinDimension(context) / 30;
			setPadding(padding, padding / 2, padding, padding / 2);
			setOnClickListener(new ActionClickListener2(this));
		}
	}

	public NotificationView2(Context context) {
		super(context);

		// All sizes derive from the screen's shorter side: on 1080 px the icon is 151 px and the
		// margin 54 px.
		int screenMin = UiUtils.getScreenMinDimension(context);
		int baseIconSize = screenMin * 14 / 100;
		int margin = screenMin / 20;
		iconSize = baseIconSize;

		// Notification Icon
		{
			iconView = new ImageView(context);
			// The ids 100 to 102 exist so the RelativeLayout rules below can anchor the picture,
			// content and actions to these views.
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
			// The picture is as wide as the icon, keeps its aspect through adjustViewBounds, and
			// sits at the end edge level with the icon's top.
			RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(baseIconSize, LayoutParams.WRAP_CONTENT);
			pictureParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
			pictureParams.addRule(RelativeLayout.ALIGN_PARENT_END);
			pictureParams.setMargins(0, 0, margin, 0);
			addView(pictureView, pictureParams);
		}

		// Content View
		{
			contentLayout = new LinearLayout(context);
			contentLayout.setId(102);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER_VERTICAL);
			contentLayout.setMinimumHeight(iconSize);
			// The content spans between icon and picture.
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			contentParams.addRule(RelativeLayout.END_OF, iconView.getId());
			contentParams.addRule(RelativeLayout.START_OF, pictureView.getId());
			contentParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
			// Only an end margin, two thirds of the outer margin, separates the content column
			// from the picture.
			contentParams.setMargins(0, 0, margin * 2 / 3, 0);
			addView(contentLayout, contentParams);
		}

		// Title Row
		titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		// Gives the column its first child; setNotification removes it and adds it again along
		// with textView.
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
			// The dot between title and time is a circle 1/150 of the screen's shorter side, 7 px
			// on 1080 px, with half-margin gaps on both sides.
			int dotSize = screenMin / 150;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
			int dotMargin = margin / 2;
			layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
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
			// Not attached here; setNotification adds it under the title row, and only for
			// standard notifications.
			textView = new ScaledTextView(context);
			textView.applyStyle(400, 3.4f);
			textView.setTextColor(0xffffffff);
		}

		// Actions View
		{
			HorizontalScrollView actionsScrollView = new HorizontalScrollView(context);
			// Actions scroll sideways under the content column; fillViewport stretches the row to
			// at least the scroll view's width.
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
