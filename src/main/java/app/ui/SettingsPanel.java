/*
 * Builds the "other" settings section: a title above a vertical list of four PermissionItemView
 * rows. Each row has an icon, text, a chevron and a click listener that keeps this panel to reach
 * its context. The rows open a guide link, another-apps page, a rating dialog and the policy link.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;

@SuppressLint("WrongConstant")
public final class SettingsPanel extends FrameLayout {
    public SettingsPanel(Context context) {
        super(context);
        // Sizes come from the smaller screen dimension. At 1080 px the padding is 36 and each row
        // is 154 px tall.
        int minDimension = UiUtils.getScreenMinDimension(getContext());
        int padding = minDimension / 30;
        int itemHeight = minDimension / 7;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The list is full width with wrapped height, so the frame's remaining area is left empty
        // below it.
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScaledTextView titleView = new ScaledTextView(context);
        titleView.applyStyle(600, 5.0f);
        titleView.setText(R.string.other);
        titleView.setTextColor(Color.parseColor("#333333"));
        // The title's bottom padding is half the normal padding plus 10 px, which brings it closer
        // to the first row.
        titleView.setPadding(padding, padding, padding, padding / 2 + 10);
        root.addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        PermissionItemView guideItem = new PermissionItemView(context);
        guideItem.setContent(R.drawable.ic_guild, R.string.guide);
        guideItem.setOnClickListener(new YoutubeLinkListener(this));
        guideItem.addChevron();
        root.addView(guideItem, LayoutParams.MATCH_PARENT, itemHeight);
        PermissionItemView moreAppsItem = new PermissionItemView(context);
        moreAppsItem.setContent(R.drawable.ic_download_setting, R.string.download_other_app);
        moreAppsItem.setOnClickListener(new DownloadAppListener(this));
        moreAppsItem.addChevron();
        root.addView(moreAppsItem, LayoutParams.MATCH_PARENT, itemHeight);
        PermissionItemView rateItem = new PermissionItemView(context);
        rateItem.setContent(R.drawable.ic_star, R.string.rate_star);
        rateItem.setOnClickListener(new ShowDialogListener(this));
        rateItem.addChevron();
        root.addView(rateItem, LayoutParams.MATCH_PARENT, itemHeight);
        PermissionItemView privacyItem = new PermissionItemView(context);
        privacyItem.setContent(R.drawable.ic_policy, R.string.policy);
        privacyItem.setOnClickListener(new BlogLinkListener(this));
        privacyItem.addChevron();
        // Only the last row hides its divider, so no line is drawn below the list.
        privacyItem.hideDivider();
        root.addView(privacyItem, LayoutParams.MATCH_PARENT, itemHeight);
    }
}
