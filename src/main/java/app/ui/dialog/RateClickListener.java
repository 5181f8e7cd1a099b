/*
 * Handles both buttons of RateDialog. The create button sends ratings below four stars to an
 * e-mail compose screen and higher ratings to the app's store page, marking the rate prompt as
 * done either way. The cancel button only closes. Every click closes the dialog, and when the
 * dialog has a listener, its activity is finished 150 ms later through BackgroundLoader task 0.
 */
package app.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zentenix.iphonepro.ios.R;

import app.island3.PrefsHelper;

public final class RateClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public RateClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RateDialog dialog = this.dialog;

        if (v.getId() == R.id.tv_create) {
            // below four stars asks for feedback by e-mail, otherwise opens the store page
            if (dialog.rating < 4.0f) {
                PrefsHelper.markRateAppDone(dialog.getContext());
                String[] recipients = new String[] { "feedback@mail.example" };
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Dynamic Island: Feedback");
                try {
                    dialog.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles mailto, a short toast shows instead.
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.no_email), Toast.LENGTH_SHORT).show();
                }
            } else {
                PrefsHelper.markRateAppDone(dialog.getContext());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.getContext().getPackageName()));
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Without a store app the failure is only logged, and the dialog still closes.
                try {
                    dialog.getContext().startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        dialog.cancel();
        if (dialog.listener != null)
            new Handler().postDelayed(new BackgroundLoader(dialog, 0), 150);
    }
}
