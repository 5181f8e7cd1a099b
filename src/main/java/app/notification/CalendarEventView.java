/*
 * Shows one calendar event as an island card. The constructor lays out a RelativeLayout: the date
 * at the top start, the time on the same bottom line at the end, a thin coloured accent bar under
 * the date, then a title and a description of up to two lines each. Every size is a percentage of
 * the screen's smaller side. setEvent fills these views from a CalendarEvent and can be called
 * again for each new event.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentenix.iphonepro.ios.R;

import app.calendar.CalendarEvent;
import app.island3.UiUtils;
import app.ui.ScaledTextView;

import java.util.Calendar;

@SuppressLint("ResourceType")
public final class CalendarEventView extends IslandBaseView {
    public final View accentBar;
    public final ScaledTextView dateText;
    public final ScaledTextView subtitleText;
    public final ScaledTextView timeText;
    public final ScaledTextView titleText;

    /**
     * The accent bar gets the event's color and a corner radius of half the bar's height, which
     * makes a pill. With a 1080 px side, edgePadding is 43, the bar is 21 px tall and the radius
     * is 21.5. A null title or description leaves the previous event's text in place.
     */
    public void setEvent(CalendarEvent event) {
        Context context = getContext();
        int screenW = UiUtils.getScreenMinDimension(context);
        Drawable barBg = UiUtils.createCornerDrawable(event.color, ((screenW * 4) / 100) / 2.0f);
        this.accentBar.setBackground(barBg);
        if (event.title != null) {
            this.titleText.setText(event.title);
        }
        if (event.description != null) {
            this.subtitleText.setText(event.description);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(event.startTime);
        // The day of month and the zero-based month are read in the device's default time zone.
        this.dateText.setText(cal.get(Calendar.DAY_OF_MONTH) + " - " + UiUtils.getMonthName(getContext(), cal.get(Calendar.MONTH)));
        // Only an allDay value of exactly 1 shows the all-day label. Any other value shows the
        // start and end times.
        if (event.allDay == 1) {
            this.timeText.setText(R.string.all_day);
        } else {
            // The hour is on the 24-hour clock. Hours are not padded, giving
            // "9:05 - 14:30". The start fields must be read before cal is moved to endTime.
            int startH = cal.get(Calendar.HOUR_OF_DAY);
            String startM = UiUtils.padTwoDigits(cal.get(Calendar.MINUTE));
            cal.setTimeInMillis(event.endTime);
            int endH = cal.get(Calendar.HOUR_OF_DAY);
            String endM = UiUtils.padTwoDigits(cal.get(Calendar.MINUTE));
            this.timeText.setText(startH + ":" + startM + " - " + endH + ":" + endM);
        }
    }

    public CalendarEventView(Context context) {
        super(context);
        int screenW = UiUtils.getScreenMinDimension(context);
        // edgePadding is 4% of the smaller screen side, which is 43 px for 1080. Its half and its
        // tenth set the smaller gaps below.
        int edgePadding = (screenW * 4) / 100;
        setBackground(UiUtils.createRoundedDrawable(-16777216, (screenW * 6.5f) / 100.0f));
        this.dateText = new ScaledTextView(context);
        this.dateText.setId(1000);
        this.dateText.applyStyle(600, 4.3f);
        this.dateText.setTextColor(Color.parseColor("#ef5350"));
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(-1, -2);
        dateParams.setMargins(edgePadding, edgePadding, edgePadding, edgePadding / 2);
        // START_OF points at id 1002, the time view added later. RelativeLayout resolves its rules
        // by id when it lays out, so this forward reference works.
        dateParams.addRule(RelativeLayout.START_OF, 1002);
        addView(this.dateText, dateParams);
        this.accentBar = new View(context);
        this.accentBar.setId(1001);
        // The bar is full width minus half-padding margins, half a padding tall, and sits directly
        // below the date.
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(-1, edgePadding / 2);
        barParams.setMargins(edgePadding / 2, 0, edgePadding / 2, 0);
        barParams.addRule(RelativeLayout.BELOW, this.dateText.getId());
        addView(this.accentBar, barParams);
        this.timeText = new ScaledTextView(context);
        this.timeText.setId(1002);
        this.timeText.applyStyle(400, 4.0f);
        this.timeText.setTextColor(-1);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(-2, -2);
        // The time sits on dateText's bottom line at the parent's end, and the date's end
        // edge stops before it.
        timeParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.dateText.getId());
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        timeParams.setMargins(0, 0, edgePadding, 0);
        addView(this.timeText, timeParams);
        this.titleText = new ScaledTextView(context);
        this.titleText.setId(1003);
        this.titleText.applyStyle(400, 4.0f);
        this.titleText.setTextColor(-1);
        this.titleText.setMaxLines(2);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -2);
        titleParams.setMargins(edgePadding, edgePadding / 2, edgePadding, edgePadding / 10);
        titleParams.addRule(RelativeLayout.BELOW, this.accentBar.getId());
        addView(this.titleText, titleParams);
        // The title and subtitle are chained by BELOW on ids 1001 and 1003. The subtitle needs no
        // id because nothing is placed relative to it.
        this.subtitleText = new ScaledTextView(context);
        this.subtitleText.applyStyle(300, 4.0f);
        this.subtitleText.setTextColor(Color.parseColor("#cccccc"));
        this.subtitleText.setMaxLines(2);
        RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(-1, -2);
        subParams.setMargins(edgePadding, 0, edgePadding, edgePadding);
        subParams.addRule(RelativeLayout.BELOW, this.titleText.getId());
        addView(this.subtitleText, subParams);
    }
}
