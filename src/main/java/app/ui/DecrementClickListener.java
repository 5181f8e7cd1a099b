/*
 * Down-button handler for SeekBarRowView: moves the seek bar one step lower and reports the new
 * position as changed and then committed.
 */
package app.ui;

import android.view.View;

public final class DecrementClickListener implements View.OnClickListener {
    public final SeekBarRowView row;

    public DecrementClickListener(SeekBarRowView seekBarRowView) {
        this.row = seekBarRowView;
    }

    @Override
    public final void onClick(View view) {
        SeekBarRowView seekBarRowView = this.row;
        long pos = seekBarRowView.seekBar.getPos();
        // At position 0 the tap does nothing and no listener call is made.
        if (pos > 0) {
            long newPos = pos - 1;
            seekBarRowView.seekBar.setPos(newPos);
            seekBarRowView.seekListener.onProgressChanged(seekBarRowView, newPos);
            seekBarRowView.seekListener.onProgressCommitted(seekBarRowView, newPos);
        }
    }
}
