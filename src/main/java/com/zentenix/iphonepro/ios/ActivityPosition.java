/*
 * Builds, entirely in code, a settings screen for the size and location values that it sends to
 * ServiceControl. SettingsLayout stacks a header, a size card with width and height sliders, and a
 * location card with left/center/right radio buttons plus X and Y sliders. Each slider and radio
 * button starts from values read from saved preferences. One shared listener sends live commands
 * through sendServiceCommand while a slider moves, and stores the final value when it is released.
 * The activity places the scrolling settings above a banner view.
 */
package com.zentenix.iphonepro.ios;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import app.wallpaper.ProgressActivity;
import com.zentenix.iphonepro.ios.ads.meme.ViewBanner;
import com.zentenix.iphonepro.ios.service.ServiceControl;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import app.ui.ScaledTextView;
import app.ui.SeekBarListener;
import app.ui.SeekBarRowView;

@SuppressLint({"WrongConstant"})
public class ActivityPosition extends ProgressActivity {

    public final class SettingsLayout extends LinearLayout {
        public final ActivityPosition activity = ActivityPosition.this;

        public SettingsLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            // Every size scales with the shorter screen side: a screenMin of 1080 gives a basePx
            // padding of 36 and a square back button of btnSize 126 px.
            final int screenMin = UiUtils.getScreenMinDimension(context);
            final int basePx = screenMin / 30;
            final int btnSize = (int) (basePx * 3.5f);

            // Header
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            // The values -1 and -2 mean MATCH_PARENT and WRAP_CONTENT, and they are used for
            // widths and heights throughout.
            addView(header, -1, -2);

            ImageView backBtn = new ImageView(context);
            backBtn.setImageResource(R.drawable.im_back);
            backBtn.setPadding(basePx, basePx, basePx, basePx);
            backBtn.setOnClickListener(new PositionBackClickListener(this));
            header.addView(backBtn, btnSize, btnSize);

            ScaledTextView title = new ScaledTextView(context);
            title.applyStyle(600, 5.0f);
            title.setTextColor(Color.parseColor("#505050"));
            title.setText(R.string.position);
            header.addView(title, -1, -2);

            // ====== Size section ======
            LinearLayout sizeSection = createSection(context);
            ScaledTextView sizeHeading = new ScaledTextView(context);
            sizeHeading.applyStyle(500, 4.3f);
            sizeHeading.setText(R.string.size);
            sizeHeading.setTextColor(Color.BLACK);
            sizeHeading.setPadding(basePx, basePx, basePx, 0);
            sizeSection.addView(sizeHeading, -2, -2);

            // Listener dùng chung cho width/height/x/y
            final SeekBarListener seekListener = new SeekBarListener() {
                @Override
                public void onProgressCommitted(View seekView, long progress) {
                    // This is sent before the switch, so it goes out on every commit whatever the
                    // row.
                    sendServiceCommand(9, 0);
                    SeekBarRowView row = (SeekBarRowView) seekView;
                    int value = (int) progress;
                    switch (row.getTitle()) {
                        case R.string.width: {
                            Context ctx = getContext();
                            // Progress is an offset above a minimum of 30% of screenMin. With
                            // screenMin 1080 and progress 100, the stored width is 324 + 100 =
                            // 424.
                            int width = (screenMin * 3) / 10 + value;
                            ctx.getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putInt("width_dynamic", width).apply();
                            return;
                        }
                        case R.string.height: {
                            Context ctx = getContext();
                            // The minimum height is 4% of screenMin using integer division: 1080
                            // gives 43, so progress 20 stores 63.
                            int height = (screenMin * 4) / 100 + value;
                            ctx.getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putInt("height_dynamic", height).apply();
                            return;
                        }
                        case R.string.x: {
                            // X and Y store the raw progress with no minimum added.
                            PrefsHelper.setXDynamic(getContext(), value);
                            return;
                        }
                        case R.string.y: {
                            getContext().getSharedPreferences("zentenix", 0).edit()
                                    .putInt("y_dynamic", value).apply();
                            return;
                        }
                    }
                }

                // Command 8 goes out at touch-down (preview on); the commit above sends 9
                // (preview off).
                @Override
                public void onTrackingStarted() {
                    sendServiceCommand(8, 0);
                }

                // Fires while dragging. Width and height add the same minimum as the commit path,
                // so the service receives the absolute size (command 3 for width, 4 for height),
                // while X and Y go out raw as commands 6 and 7.
                @Override
                public void onProgressChanged(View seekView, long progress) {
                    SeekBarRowView row = (SeekBarRowView) seekView;
                    int value = (int) progress;
                    switch (row.getTitle()) {
                        case R.string.width: {
                            sendServiceCommand(
                                    3,
                                    value + (screenMin * 3) / 10
                            );
                            return;
                        }
                        case R.string.height: {
                            sendServiceCommand(
                                    4,
                                    value + (screenMin * 4) / 100
                            );
                            return;
                        }
                        case R.string.x: {
                            sendServiceCommand(6, value);
                            return;
                        }
                        case R.string.y: {
                            sendServiceCommand(7, value);
                            return;
                        }
                    }
                }
            };

            // Width row
            SeekBarRowView seekWidth = new SeekBarRowView(context);
            long savedWidth = PrefsHelper.getWidthDynamic(context);
            long widthRange = ((long) screenMin * 6) / 10;
            // The width slider spans 60% of screenMin and starts at the saved width minus the 30%
            // minimum. For 1080 the range is 648, covering widths from 324 to 972.
            seekWidth.bind(R.string.width, widthRange, savedWidth - ((long) screenMin * 3) / 10);
            seekWidth.setOnSeekBarChangeListener(seekListener);
            sizeSection.addView(seekWidth, -1, -2);

            // Height row
            SeekBarRowView seekHeight = new SeekBarRowView(context);
            long savedHeight = PrefsHelper.getHeightDynamic(context);
            long heightRange = screenMin / 10;
            // The height slider spans 10% of screenMin above the 4% minimum. For 1080 it covers 43
            // to 151 px.
            seekHeight.bind(R.string.height, heightRange, savedHeight - ((long) screenMin * 4) / 100);
            seekHeight.setOnSeekBarChangeListener(seekListener);
            sizeSection.addView(seekHeight, -1, -2);

            // ====== Location section ======
            LinearLayout locationSection = createSection(context);

            // enable layout transition
            LayoutTransition transitions = new LayoutTransition();
            // Animates the card's height change when the X row switches between GONE and VISIBLE
            // after a radio change.
            transitions.enableTransitionType(LayoutTransition.CHANGING);
            locationSection.setLayoutTransition(transitions);

            ScaledTextView locationHeading = new ScaledTextView(context);
            locationHeading.applyStyle(500, 4.3f);
            locationHeading.setText(R.string.location);
            locationHeading.setTextColor(Color.BLACK);
            locationHeading.setPadding(basePx, basePx, basePx, basePx);
            locationSection.addView(locationHeading, -2, -2);

            // Radio group box
            View radioBox = LayoutInflater.from(context)
                    .inflate(R.layout.layout_radio, null);
            ViewGroup.MarginLayoutParams radioLp = new LinearLayout.LayoutParams(-1, -2);
            radioLp.setMargins(basePx, 0, basePx, 0);
            locationSection.addView(radioBox, radioLp);

            final RadioButton rbLeft = radioBox.findViewById(R.id.rb_left);
            final RadioButton rbCenter = radioBox.findViewById(R.id.rb_center);
            final RadioButton rbRight = radioBox.findViewById(R.id.rv_right);

            // X slider
            SeekBarRowView seekX = new SeekBarRowView(context);
            int savedX = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE).getInt("x_dynamic", 0);
            // X ranges over the full shorter screen side.
            seekX.bind(R.string.x, screenMin, savedX);
            seekX.setOnSeekBarChangeListener(seekListener);
            locationSection.addView(seekX, -1, -2);

            // Y slider
            SeekBarRowView seekY = new SeekBarRowView(context);
            long yInit = PrefsHelper.getYDynamic(context);
            // Y can reach 10% past the screen height: a display 2400 px tall gives a range of
            // 2640. The long literals keep the product in long arithmetic.
            seekY.bind(R.string.y, getResources().getDisplayMetrics().heightPixels * 11L / 10L, yInit);
            seekY.setOnSeekBarChangeListener(seekListener);
            locationSection.addView(seekY, -1, -2);

            // Restore mode
            int mode = context.getSharedPreferences("zentenix", 0)
                    .getInt("location_dynamic", 1);
            // Mode 1 is the default, so with nothing stored the center button is checked and the X
            // row is hidden. Mode 0 selects left, and any other value selects right; both show X.
            if (mode == 0) {
                seekX.setVisibility(View.VISIBLE);
                rbLeft.setChecked(true);
            } else if (mode != 1) {
                seekX.setVisibility(View.VISIBLE);
                rbRight.setChecked(true);
            } else {
                seekX.setVisibility(View.GONE);
                rbCenter.setChecked(true);
            }

            // Listeners
            rbLeft.setOnCheckedChangeListener(new FirstLocationCheckedListener(this, seekX));
            rbCenter.setOnCheckedChangeListener(new SecondLocationCheckedListener(this, seekX));
            rbRight.setOnCheckedChangeListener(new ThirdLocationCheckedListener(this, seekX));
        }

        // Tao card section trang
        public final LinearLayout createSection(Context context) {
            int screenMin = UiUtils.getScreenMinDimension(context);
            int margin = screenMin / 30;

            LinearLayout section = new LinearLayout(context);
            section.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.MarginLayoutParams sectionLp = new LinearLayout.LayoutParams(-1, -2);
            sectionLp.setMargins(0, margin, 0, margin / 2);
            section.setBackgroundColor(-1);

            addView(section, sectionLp);
            return section;
        }
    }

    // Doi vi tri dynamic o tren man hinh
    public final void setLocation(int mode) {
        // Stores the mode under "location_dynamic", the key the constructor reads when restoring
        // the radio state, then forwards the same mode to the service as command 5.
        getSharedPreferences("zentenix", 0).edit()
                    .putInt("location_dynamic", mode).apply();

        sendServiceCommand(5, mode);
    }

    // Tao scroll layout
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The settings scroll inside a ScrollView with fillViewport set, so the gray background
        // fills the screen even when the content is short. The decorator helper adds overscroll
        // bounce.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.parseColor("#efefef"));
        scrollView.setFillViewport(true);
        SettingsLayout settingsLayout = new SettingsLayout(this);
        scrollView.addView(settingsLayout, -1, -2);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // tao wrapper layout de dang ky banner ads
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);

        // A height of 0 with weight 1 lets the scroll area take whatever height the banner below
        // leaves, which keeps the banner at the bottom.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, 0);
        contentParams.weight = 1.0f;
        wrapper.addView(scrollView, contentParams);

        wrapper.addView(new ViewBanner(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(wrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // Gửi lệnh thông qua ServiceControl
    public final void sendServiceCommand(int command, int value) {
        // Every control change passes through here. The command code and value travel as the
        // "data_notification" and "data_value" extras on a startService intent, which reaches
        // ServiceControl's start-command handling.
        Intent intent = new Intent(this, ServiceControl.class);
        intent.putExtra("data_notification", command);
        intent.putExtra("data_value", value);
        startService(intent);
    }

}
