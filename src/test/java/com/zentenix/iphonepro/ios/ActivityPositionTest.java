/*
 * Drives the position screen under Robolectric and checks it against shared preferences and the
 * intents it sends to ServiceControl. Each test seeds the "zentenix" preferences and opens a fresh
 * ActivityPosition. It then finds rows by title through a recursive view walk and reads back bar
 * ranges, radio state, saved values and the drained service commands. Width and height bars are
 * offset by a fraction of the shorter screen side, so expected positions are computed from
 * screenMin rather than written out. Commands are compared as ordered "command:value" strings, so
 * every check on them depends on draining the queue between actions.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.widget.CompoundButtonCompat;

import app.ui.SeekBarRowView;
import com.zentenix.iphonepro.ios.service.ServiceControl;
import ui.material.MaterialRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The position screen: restored bars, live size/offset commands, anchor radios and their tint. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPositionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DisplayMetrics metrics = app.getResources().getDisplayMetrics();
    /**
     * Shorter screen side in pixels; the width and height bar ranges and offsets are fractions of
     * it. For example, 320 gives a width max of 192 and a width offset of 96.
     */
    private final int screenMin = Math.min(metrics.widthPixels, metrics.heightPixels);

    private SharedPreferences prefs() {
        return app.getSharedPreferences("zentenix", 0);
    }

    private ActivityPosition open() {
        return Robolectric.buildActivity(ActivityPosition.class).setup().get();
    }

    /**
     * Depth-first walk that appends every view of the given type, parent before children, so the
     * list order follows layout order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Takes the first SettingsLayout under the decor view and returns the first child of its first
     * child; it throws IndexOutOfBoundsException if the screen has no SettingsLayout.
     */
    static View backArrow(Activity activity) {
        List<ActivityPosition.SettingsLayout> layouts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), ActivityPosition.SettingsLayout.class, layouts);
        return ((ViewGroup) layouts.get(0).getChildAt(0)).getChildAt(0);
    }

    /**
     * Matches on the row's title resource id, and the first row in layout order wins; a missing
     * title fails the test instead of returning null.
     */
    private static SeekBarRowView bar(Activity activity, int title) {
        List<SeekBarRowView> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), SeekBarRowView.class, rows);
        for (SeekBarRowView row : rows) {
            if (row.getTitle() == title) {
                return row;
            }
        }
        throw new AssertionError("no bar " + title);
    }

    /** The − (0) or + (2) button beside a bar. */
    private static View step(SeekBarRowView row, int index) {
        // Assumes the row's second child is the group that holds the step buttons.
        return ((ViewGroup) row.getChildAt(1)).getChildAt(index);
    }

    /** Drains the started ServiceControl intents as "command:value" strings. */
    private List<String> commands() {
        List<String> out = new ArrayList<>();
        // Pops started services until the shadow queue is empty, so each call sees only the
        // commands sent since the previous call; a missing extra shows up as -1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(ServiceControl.class.getName(), intent.getComponent().getClassName());
            out.add(intent.getIntExtra("data_notification", -1) + ":" + intent.getIntExtra("data_value", -1));
        }
        return out;
    }

    /**
     * Compares as longs, so int bar values are widened before comparison.
     */
    private static void assertBar(SeekBarRowView row, long max, long pos) {
        assertEquals(max, row.seekBar.getMax());
        assertEquals(pos, row.seekBar.getPos());
    }

    /**
     * Null removes the key so the screen's default applies. Each call opens a new activity and
     * expects that loading it sends no command.
     */
    private void assertAnchor(Integer location, int checkedId, int xVisibility) {
        if (location == null) {
            prefs().edit().remove("location_dynamic").commit();
        } else {
            prefs().edit().putInt("location_dynamic", location).commit();
        }
        ActivityPosition activity = open();
        // Exactly one radio must be checked: each id must be checked if and only if it equals
        // checkedId.
        for (int id : new int[] {R.id.rb_left, R.id.rb_center, R.id.rv_right}) {
            assertEquals("location " + location, id == checkedId, ((RadioButton) activity.findViewById(id)).isChecked());
        }
        assertEquals(xVisibility, bar(activity, R.string.x).getVisibility());
        assertEquals(new ArrayList<String>(), commands());
    }

    @Test
    public void restoresSavedValuesAndSendsNothing() {
        prefs().edit().putInt("width_dynamic", 150).putInt("height_dynamic", 20).putInt("x_dynamic", 30)
                .putInt("y_dynamic", 40).commit();
        ActivityPosition activity = open();
        // Width bar spans 30% to 90% of screenMin: with screenMin 320 the max is 192, and the
        // saved 150 sits at 150 - 96 = 54.
        assertBar(bar(activity, R.string.width), screenMin * 6 / 10, 150 - screenMin * 3 / 10);
        // Height bar spans 4% to 14%: with screenMin 320 the max is 32 (integer division drops
        // 12.8 to 12), and the saved 20 maps to 20 - 12 = 8.
        assertBar(bar(activity, R.string.height), screenMin / 10, 20 - screenMin * 4 / 100);
        // X and Y have no offset, so the saved value is the bar position itself.
        assertBar(bar(activity, R.string.x), screenMin, 30);
        // The long literal keeps heightPixels * 11 in long arithmetic before the division.
        assertBar(bar(activity, R.string.y), metrics.heightPixels * 11L / 10, 40);

        // 0 selects left and shows X. 1 and a missing value both select center and hide X. 2 and
        // any other number, such as 7, select right.
        assertAnchor(0, R.id.rb_left, View.VISIBLE);
        assertAnchor(1, R.id.rb_center, View.GONE);
        assertAnchor(null, R.id.rb_center, View.GONE);
        assertAnchor(2, R.id.rv_right, View.VISIBLE);
        assertAnchor(7, R.id.rv_right, View.VISIBLE);
    }

    @Test
    public void sizeRowsSendLiveCommandsAndSaveOnCommit() {
        prefs().edit().putInt("width_dynamic", 150).putInt("height_dynamic", 20).commit();
        ActivityPosition activity = open();
        SeekBarRowView width = bar(activity, R.string.width), height = bar(activity, R.string.height);
        // Touching down sends 8:0 first; only that first command is checked, and the same
        // commands() call drains the rest of the queue.
        width.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("8:0", commands().get(0));

        // The width sent and saved is offset plus position plus one step; with screenMin 320 and
        // position 54 that is 96 + 54 + 1 = 151.
        int w = screenMin * 3 / 10 + (int) width.seekBar.getPos() + 1;
        step(width, 2).performClick();
        // A step click commits: the value command comes first and 9:0 follows it.
        assertEquals(List.of("3:" + w, "9:0"), commands());
        assertEquals(w, prefs().getInt("width_dynamic", 0));

        int h = screenMin * 4 / 100 + (int) height.seekBar.getPos() - 1;
        step(height, 0).performClick();
        assertEquals(List.of("4:" + h, "9:0"), commands());
        assertEquals(h, prefs().getInt("height_dynamic", 0));

        // At either end of its range a step click changes nothing, so no command is sent.
        height.seekBar.setPos(0);
        step(height, 0).performClick();
        width.seekBar.setPos(width.seekBar.getMax());
        step(width, 2).performClick();
        assertEquals(List.of(), commands());
    }

    @Test
    public void xAndYSendRawValuesAndSaveOnCommit() {
        prefs().edit().putInt("location_dynamic", 0).putInt("x_dynamic", 30).putInt("y_dynamic", 40).commit();
        ActivityPosition activity = open();
        // Location 0 keeps X visible. X uses command 6 and Y command 7, each carrying the raw
        // position: 30 + 1 and 40 - 1.
        step(bar(activity, R.string.x), 2).performClick();
        assertEquals(List.of("6:31", "9:0"), commands());
        assertEquals(31, prefs().getInt("x_dynamic", 0));

        step(bar(activity, R.string.y), 0).performClick();
        assertEquals(List.of("7:39", "9:0"), commands());
        assertEquals(39, prefs().getInt("y_dynamic", 0));
    }

    @Test
    public void anchorRadiosSaveSendAndToggleX() {
        prefs().edit().putInt("x_dynamic", 30).commit();
        ActivityPosition activity = open();
        RadioButton left = activity.findViewById(R.id.rb_left), center = activity.findViewById(R.id.rb_center),
                right = activity.findViewById(R.id.rv_right);
        SeekBarRowView x = bar(activity, R.string.x);

        // Each radio click sends command 5 with its anchor and saves location_dynamic.
        left.performClick();
        assertEquals(List.of("5:0"), commands());
        assertEquals(0, prefs().getInt("location_dynamic", -1));
        assertEquals(View.VISIBLE, x.getVisibility());
        assertTrue(left.isChecked());
        assertFalse(center.isChecked() || right.isChecked());

        // Choosing center hides X and resets both its bar and the saved x_dynamic to 0.
        center.performClick();
        assertEquals(List.of("5:1"), commands());
        assertEquals(1, prefs().getInt("location_dynamic", -1));
        assertEquals(View.GONE, x.getVisibility());
        assertEquals(0, x.seekBar.getPos());
        assertEquals(0, prefs().getInt("x_dynamic", -1));
        assertFalse(left.isChecked() || right.isChecked());

        right.performClick();
        assertEquals(List.of("5:2"), commands());
        assertEquals(2, prefs().getInt("location_dynamic", -1));
        assertEquals(View.VISIBLE, x.getVisibility());
        assertFalse(left.isChecked() || center.isChecked());
    }

    @Test
    public void radiosTakeThemeTintWhenNoneGiven() throws Exception {
        ActivityPosition activity = open();
        // Reads the theme colour the radios should fall back to; the TypedArray is recycled once
        // the colour is taken.
        TypedArray theme = activity.obtainStyledAttributes(new int[] {R.attr.colorControlActivated});
        int activated = theme.getColor(0, 0);
        theme.recycle();
        // State set of a checked, enabled radio, used to pick one colour out of each tint list.
        int[] checkedEnabled = {android.R.attr.state_enabled, android.R.attr.state_checked};
        RadioButton left = activity.findViewById(R.id.rb_left);
        assertEquals(activated, CompoundButtonCompat.getButtonTintList(left).getColorForState(checkedEnabled, 0));

        // An explicit app:buttonTint wins over the theme colours, also once attached.
        MaterialRadioButton tinted = new MaterialRadioButton(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF112233").build());
        ((ViewGroup) left.getParent()).addView(tinted);
        assertEquals(0xFF112233, CompoundButtonCompat.getButtonTintList(tinted).getColorForState(checkedEnabled, 0));
    }
}
