/*
 * Builds the media-player island card and keeps its progress display running. The constructor lays
 * out the artwork, an equalizer and a secondary icon at the end, the title and artist between
 * them, a row of elapsed time, seek bar and remaining time, and previous, play, next and menu
 * buttons below. Button taps leave through MusicClickListener as command strings, and committed
 * seeks go out through musicCallback.onValueChanged. While the card is shown and playbackState is
 * STATE_PLAYING, progressUpdater advances the bar once a second on handler. setShow, the seek
 * listener and updatePlayPause all test that same condition.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;
import app.ui.ColorSeekBarView;
import app.ui.EqualizerView;
import app.ui.ScaledTextView;
import app.ui.SeekBarListener;
import app.ui.ValueChangeListener;

@SuppressLint("ResourceType")
public final class MusicView extends IslandBaseView {
    public final ImageView artView;
    public final EqualizerView playPauseView;
    public final ImageView secondaryIcon;
    public final ScaledTextView trackTitleView;
    public final ScaledTextView artistView;
    public final ScaledTextView elapsedView;
    public final ColorSeekBarView progressBar;
    public final ScaledTextView remainingView;
    public final ImageView playIcon;
    public final ImageView menuIcon;
    /**
     * The handler is created at the end of the constructor with the no-argument Handler, so
     * progressUpdater runs on the Looper of the thread that built the view.
     */
    public final Handler handler;
    /**
     * This receives both the command strings from the buttons and the committed seek position. It
     * must be set before the user finishes a drag, because the commit calls it directly.
     */
    public ValueChangeListener musicCallback;
    /**
     * playing mirrors the last setShow argument. Ticking happens only while playing is true and
     * playbackState is STATE_PLAYING; the initial -10 keeps it off until a state is assigned.
     */
    public boolean playing;
    public int playbackState = -10;
    /**
     * Each tick adds 1000 to the bar position, refreshes both labels and reposts itself after 1000
     * ms. Once playing turns false or the state leaves STATE_PLAYING, the next tick returns
     * without reposting, which ends the loop.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            if (!MusicView.this.playing || MusicView.this.playbackState != PlaybackState.STATE_PLAYING) {
                return;
            }
            ColorSeekBarView colorSeekBarView = MusicView.this.progressBar;
            colorSeekBarView.setPos(colorSeekBarView.getPos() + 1000);
            MusicView.this.updateTimeLabels();
            MusicView.this.handler.postDelayed(this, 1000L);
        }
    };

    public MusicView(Context context) {
        super(context);
        int screenW = UiUtils.getScreenMinDimension(context);
        // Sizes follow the smaller screen side. For 1080 px, padding is 43, the artwork is 165 px
        // square and the small icons are 59 px.
        int padding = (4 * screenW) / 100;
        int albumSize = (int) ((15.3f * screenW) / 100.0f);
        setBackground(UiUtils.createRoundedDrawable(-16777216, (screenW * 6.5f) / 100.0f));
        this.artView = new ImageView(context);
        this.artView.setId(990);
        this.artView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams artParam = new RelativeLayout.LayoutParams(albumSize, albumSize);
        artParam.setMargins(padding, padding, padding, padding);
        addView(this.artView, artParam);
        int smallIconSize = (int) ((5.5f * screenW) / 100.0f);
        this.playPauseView = new EqualizerView(context);
        this.playPauseView.setId(991);
        RelativeLayout.LayoutParams playPauseParam = new RelativeLayout.LayoutParams(smallIconSize, smallIconSize);
        playPauseParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        playPauseParam.addRule(RelativeLayout.ALIGN_TOP, this.artView.getId());
        playPauseParam.setMargins(padding / 2, padding / 2, padding, padding / 2);
        addView(this.playPauseView, playPauseParam);
        this.secondaryIcon = new ImageView(context);
        this.secondaryIcon.setId(992);
        // The padding is a sixth of the icon size on each side, 9 px for a 59 px icon.
        int secondPadding = smallIconSize / 6;
        this.secondaryIcon.setPadding(secondPadding, secondPadding, secondPadding, secondPadding);
        RelativeLayout.LayoutParams secondParam = new RelativeLayout.LayoutParams(smallIconSize, smallIconSize);
        secondParam.addRule(RelativeLayout.ALIGN_END, this.playPauseView.getId());
        secondParam.addRule(RelativeLayout.BELOW, this.playPauseView.getId());
        addView(this.secondaryIcon, secondParam);
        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // Gravity 16 is CENTER_VERTICAL. The container matches the artwork's top and bottom, so
        // the two text lines sit centred against the artwork.
        textContainer.setGravity(16);
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(-1, -1);
        textParam.addRule(RelativeLayout.END_OF, this.artView.getId());
        textParam.addRule(RelativeLayout.START_OF, this.playPauseView.getId());
        textParam.addRule(RelativeLayout.ALIGN_TOP, this.artView.getId());
        textParam.addRule(RelativeLayout.ALIGN_BOTTOM, this.artView.getId());
        addView(textContainer, textParam);
        this.trackTitleView = new ScaledTextView(context);
        this.trackTitleView.setId(993);
        this.trackTitleView.setTextColor(-1);
        this.trackTitleView.applyStyle(600, 4.4f);
        this.trackTitleView.setSingleLine();
        this.trackTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.trackTitleView.setHorizontalFadingEdgeEnabled(true);
        textContainer.addView(this.trackTitleView, -1, -2);
        this.artistView = new ScaledTextView(context);
        this.artistView.setId(994);
        this.artistView.applyStyle(600, 4.1f);
        this.artistView.setTextColor(Color.parseColor("#949494"));
        this.artistView.setSingleLine();
        this.artistView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.artistView.setHorizontalFadingEdgeEnabled(true);
        textContainer.addView(this.artistView, -1, -2);
        // Each time label is 8% of the screen side wide. The seek bar gets width 0 with weight 1,
        // so it takes whatever row width is left.
        int timeWidth = (int) ((8.0f * screenW) / 100.0f);
        LinearLayout progressRow = new LinearLayout(context);
        progressRow.setId(995);
        progressRow.setOrientation(LinearLayout.HORIZONTAL);
        progressRow.setGravity(16);
        RelativeLayout.LayoutParams progressParam = new RelativeLayout.LayoutParams(-1, -2);
        progressParam.addRule(RelativeLayout.BELOW, this.artView.getId());
        progressParam.setMargins(padding, 0, padding, 0);
        addView(progressRow, progressParam);
        this.elapsedView = new ScaledTextView(context);
        this.elapsedView.setTextColor(Color.parseColor("#949494"));
        this.elapsedView.setSingleLine();
        this.elapsedView.setGravity(Gravity.START);
        this.elapsedView.applyStyle(400, 3.0f);
        progressRow.addView(this.elapsedView, timeWidth, -2);
        this.progressBar = new ColorSeekBarView(context);
        this.progressBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(View seekBar, long progress) {
                // Keeps the labels in step with the thumb while it is being dragged.
                MusicView.this.updateTimeLabels();
            }

            @Override
            public void onProgressCommitted(View seekBar, long progress) {
                // The committed position is reported first. Ticking then resumes only under the
                // same playing-and-STATE_PLAYING condition.
                MusicView.this.musicCallback.onValueChanged(progress);
                if (MusicView.this.playing && MusicView.this.playbackState == PlaybackState.STATE_PLAYING) {
                    MusicView.this.handler.postDelayed(MusicView.this.progressUpdater, 1000L);
                }
            }

            @Override
            public void onTrackingStarted() {
                MusicView.this.handler.removeCallbacks(MusicView.this.progressUpdater);
            }
        });
        LinearLayout.LayoutParams seekParam = new LinearLayout.LayoutParams(0, (screenW * 7) / 100, 1.0f);
        progressRow.addView(this.progressBar, seekParam);
        this.remainingView = new ScaledTextView(context);
        this.remainingView.setTextColor(Color.parseColor("#949494"));
        this.remainingView.setSingleLine();
        this.remainingView.applyStyle(400, 3.0f);
        this.remainingView.setGravity(Gravity.END);
        progressRow.addView(this.remainingView, timeWidth, -2);
        // The play, previous, next and menu buttons are all 13% of the screen side, square.
        // Previous and next align to the play button's top and sit on either side of it.
        int mainSize = (screenW * 13) / 100;
        int mainPadding = (int) ((2.1f * screenW) / 100.0f);
        this.playIcon = new ImageView(context);
        this.playIcon.setId(996);
        this.playIcon.setImageResource(R.drawable.ic_play);
        this.playIcon.setPadding(mainPadding, mainPadding, mainPadding, mainPadding);
        // All three transport buttons share MusicClickListener, which tells them apart by the ids
        // 996 to 998 set here.
        this.playIcon.setOnClickListener(new MusicClickListener(this));
        RelativeLayout.LayoutParams playParam = new RelativeLayout.LayoutParams(mainSize, mainSize);
        playParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playParam.addRule(RelativeLayout.BELOW, progressRow.getId());
        playParam.setMargins(padding, padding / 2, padding, padding);
        addView(this.playIcon, playParam);
        int navPadding = (2 * screenW) / 100;
        ImageView prevIcon = new ImageView(context);
        prevIcon.setId(997);
        prevIcon.setOnClickListener(new MusicClickListener(this));
        prevIcon.setPadding(navPadding, navPadding, navPadding, navPadding);
        prevIcon.setImageResource(R.drawable.ic_pre);
        RelativeLayout.LayoutParams prevParam = new RelativeLayout.LayoutParams(mainSize, mainSize);
        prevParam.addRule(RelativeLayout.ALIGN_TOP, this.playIcon.getId());
        prevParam.addRule(RelativeLayout.START_OF, this.playIcon.getId());
        addView(prevIcon, prevParam);
        ImageView nextIcon = new ImageView(context);
        nextIcon.setId(998);
        nextIcon.setOnClickListener(new MusicClickListener(this));
        nextIcon.setImageResource(R.drawable.ic_next_black);
        nextIcon.setPadding(navPadding, navPadding, navPadding, navPadding);
        RelativeLayout.LayoutParams nextParam = new RelativeLayout.LayoutParams(mainSize, mainSize);
        nextParam.addRule(RelativeLayout.ALIGN_TOP, this.playIcon.getId());
        nextParam.addRule(RelativeLayout.END_OF, this.playIcon.getId());
        addView(nextIcon, nextParam);
        int menuPadding = (int) ((2.6f * screenW) / 100.0f);
        this.menuIcon = new ImageView(context);
        this.menuIcon.setId(94);
        this.menuIcon.setPadding(menuPadding, menuPadding, menuPadding, menuPadding);
        RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(mainSize, mainSize);
        menuParam.addRule(RelativeLayout.ALIGN_TOP, this.playIcon.getId());
        // The menu icon shares the play button's top and lines up its end with the progress row's
        // end.
        menuParam.addRule(RelativeLayout.ALIGN_END, progressRow.getId());
        addView(this.menuIcon, menuParam);
        this.handler = new Handler();
    }

    /**
     * Elapsed shows the bar position, and remaining shows max minus position, passed with the
     * second flag true. At max 180000 and position 60000, the labels get 60000 and 120000.
     */
    public final void updateTimeLabels() {
        this.elapsedView.setText(UiUtils.formatDuration(this.progressBar.getPos(), false));
        this.remainingView.setText(UiUtils.formatDuration(this.progressBar.getMax() - this.progressBar.getPos(), true));
    }

    /**
     * The equalizer animates only under the same playing-and-STATE_PLAYING condition the ticker
     * uses. It must be called again after playbackState changes, because assigning the field does
     * nothing by itself.
     */
    public final void updatePlayPause() {
        if (this.playing && this.playbackState == PlaybackState.STATE_PLAYING) {
            this.playPauseView.startAnimation();
        } else {
            this.playPauseView.stopAnimation();
        }
    }

    public void setMusicCallback(ValueChangeListener cb) {
        this.musicCallback = cb;
    }

    /**
     * Moves the bar directly; the ticker carries on from this position.
     */
    public void setPos(long pos) {
        this.progressBar.setPos(pos);
    }

    /**
     * The order of these steps matters. The base animation starts, playing mirrors isShow, the
     * labels refresh only on show, and the equalizer follows the new state. Any pending tick is
     * removed before one is posted again, so repeated calls leave at most one tick from this path
     * queued. Hiding sets playing to false, so nothing is reposted.
     */
    @Override
    public void setShow(boolean isShow) {
        super.setShow(isShow);
        this.playing = isShow;
        if (isShow) {
            updateTimeLabels();
        }
        updatePlayPause();
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.playing && this.playbackState == PlaybackState.STATE_PLAYING) {
            this.handler.postDelayed(this.progressUpdater, 1000L);
        }
    }
}
