/*
 * Up-button handler for SeekBarRowView: moves the seek bar one step higher and reports the new
 * position as changed and then committed.
 */
package app.ui;

import android.view.View;

public final class IncrementClickListener implements View.OnClickListener {
    public final SeekBarRowView row;

    public IncrementClickListener(SeekBarRowView seekBarRowView) {
        this.row = seekBarRowView;
    }

    @Override
    public final void onClick(View view) {
        SeekBarRowView seekBarRowView = this.row;
        long pos = seekBarRowView.seekBar.getPos();
        // At the bar's maximum the tap does nothing; with max 10 and position 10, for example, no
        // listener call is made.
        if (pos < seekBarRowView.seekBar.getMax()) {
            long newPos = 1 + pos;
            seekBarRowView.seekBar.setPos(newPos);
            seekBarRowView.seekListener.onProgressChanged(seekBarRowView, newPos);
            seekBarRowView.seekListener.onProgressCommitted(seekBarRowView, newPos);
        }
    }
}
