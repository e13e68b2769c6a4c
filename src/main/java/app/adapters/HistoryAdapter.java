/*
 * Shows stored connection history in a list view. The JSON array loaded from HistoryStore when the
 * adapter is built is read in reverse, so the last array entry becomes row zero. Each row uses a
 * cached HistoryViewHolder and shows the country name, flag and IP address. When a disconnect time
 * exists, the row also shows a connect-to-disconnect time span.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.HistoryStore;
import app.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kk.vpnmaster.R;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryAdapter
        extends BaseAdapter {
    public Context context;
    /**
     * Loaded once in the constructor and read by index; each element must be an object with the
     * keys read in getView.
     */
    public JSONArray history;
    public SimpleDateFormat dateFormat;

    public HistoryAdapter(Context paramContext) {
        this.context = paramContext;
        this.history = HistoryStore.load(this.context);
        // Two-digit day, short month name, two-digit year and a 12-hour time with an AM/PM marker,
        // in the device's default locale.
        this.dateFormat = new SimpleDateFormat("dd MMM yy hh:mm a");
    }

    public int getCount() {
        return this.history.length();
    }

    public Object getItem(int paramInt) {
        return null;
    }

    public long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * Row positions are mirrored before lookup: with five entries, position 0 reads index 4 and
     * position 4 reads index 0.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        HistoryViewHolder holder;
        // newest entries are shown first
        paramInt = this.history.length() - 1 - paramInt;
        // A view is inflated and its holder stored as the tag only when the list offers none to
        // reuse; otherwise the holder is taken from the tag and the view lookups are skipped.
        if (paramView == null) {
            holder = new HistoryViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.history_item, paramViewGroup, false);
            holder.flagView = paramView.findViewById(R.id.imgFlag);
            holder.countryView = paramView.findViewById(R.id.txtCountryName);
            holder.ipView = paramView.findViewById(R.id.txtIpAddress);
            holder.timeView = paramView.findViewById(R.id.txtDateAndTime);
            paramView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) paramView.getTag();
        }
        // A missing key or non-object entry throws JSONException, which is printed; views set
        // before the failure keep their new values and the rest keep what a reused view showed.
        try {
            holder.countryView.setText(this.history.getJSONObject(paramInt).getString("countryName"));
            UiUtils.loadFlag(this.context, this.history.getJSONObject(paramInt).getString("countryCode"), holder.flagView);
            holder.ipView.setText(this.history.getJSONObject(paramInt).getString("ipAddress"));
            long connectedTime = this.history.getJSONObject(paramInt).getLong("connectedTime");
            long disconnectedTime = this.history.getJSONObject(paramInt).getLong("disconnectedTime");
            // A disconnectedTime of 0 hides the time line.
            if (disconnectedTime == 0L) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                // Both times are epoch milliseconds, formatted separately and joined with " to ".
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                StringBuilder builder = new StringBuilder();
                calendar1.setTimeInMillis(connectedTime);
                calendar2.setTimeInMillis(disconnectedTime);
                String str1 = this.dateFormat.format(calendar1.getTime());
                String str2 = this.dateFormat.format(calendar2.getTime());
                holder.timeView.setText(builder.append(str1).append(" to ").append(str2).toString());
                // Visibility is reset here because a reused view may have been hidden by an
                // earlier entry that had no disconnect time.
                holder.timeView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramView;
    }

    public class HistoryViewHolder {
        public ImageView flagView;
        public TextView countryView;
        public TextView ipView;
        public TextView timeView;
    }
}
