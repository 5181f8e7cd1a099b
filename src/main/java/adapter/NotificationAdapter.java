/*
 * Binds a list of launcher apps to RecyclerView rows whose switch adds or removes the app's
 * package name in the saved list, a list the caller also holds. onCreateViewHolder builds one
 * full-width RowItemView per holder. onBindViewHolder fills that row from apps at the given
 * position and installs a fresh switch callback. Each toggle edits saved first and then calls the
 * listener, so the listener always sees the list after the change.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;
import app.ui.RowItemView;

import java.util.ArrayList;

/**
 * One row per app: icon, label and a switch that is on when the app's package is saved.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {
    public ArrayList<AppInfo> apps;
    public ArrayList<String> saved;
    public SaveListener listener;

    public interface SaveListener {
        void saveNotifications();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowItemView row = ((NotificationAdapter.RowViewHolder) viewHolder).row;
        AppInfo app = apps.get(position);
        row.icon.setImageDrawable(app.icon);
        row.title.setText(app.label);
        // The switch is on when any entry equals the package name; contains compares with equals,
        // not by reference.
        row.status.setStatus(saved.contains(app.packageName));
        // Set at each bind: rows are recycled, so the callback must act on this binding's package.
        row.setStatusResult(checked -> {
            if (checked) {
                saved.add(app.packageName);
            } else {
                saved.remove(app.packageName);
            }
            // Called after every toggle, on or off, once saved already holds the new state.
            listener.saveNotifications();
        });
    }

    @Override
    public final int getItemCount() {
        // The row count follows apps alone, so packages in saved with no matching app never
        // produce a row.
        return apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowItemView row = new RowItemView(parent.getContext());
        // The default params wrap the content, which would leave the switch short of the row's end.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NotificationAdapter.RowViewHolder(row);
    }

    public NotificationAdapter(ArrayList<AppInfo> apps, ArrayList<String> saved, SaveListener listener) {
        this.apps = apps;
        this.saved = saved;
        this.listener = listener;
    }

    public final class RowViewHolder extends RecyclerView.ViewHolder {
        public RowItemView row;

        public RowViewHolder(RowItemView row) {
            super(row);
            this.row = row;
        }
    }
}
