/*
 * Feeds a RecyclerView with one row per Country. Each row is inflated from country_list_item and
 * shows a flag and a display name. Each row also gets a fresh CountryClickListener holding this
 * adapter and the row position, so the listener reads countries and listener back from these
 * public fields at tap time.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UiUtils;

import com.anchorfree.hydrasdk.api.data.Country;

import java.util.List;

import kk.vpnmaster.R;
import kk.vpnmaster.activity.MainActivity;

public class CountryListAdapter
        extends RecyclerView.Adapter {
    public Activity context;
    public List<Country> countries;
    /**
     * Typed as CountrySelectListener but set from a MainActivity, which CountryClickListener casts
     * it back to.
     */
    public CountrySelectListener listener;

    public CountryListAdapter(Activity paramActivity, List<Country> paramList, MainActivity paramCountrySelectListener) {
        this.context = paramActivity;
        this.countries = paramList;
        this.listener = paramCountrySelectListener;
    }

    /**
     * A null list yields zero rows instead of failing.
     */
    public int getItemCount() {
        if (this.countries != null)
            return this.countries.size();
        return 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int position) {
        CountryViewHolder holder = (CountryViewHolder) paramViewHolder;
        Country country = this.countries.get(position);
        String countryCode = country.getCountry();
        // A country without a code is labelled as the fastest-server choice; its null code is
        // still passed to loadFlag.
        if (countryCode != null) {
            holder.nameView.setText(UiUtils.getCountryName(countryCode));
        } else {
            holder.nameView.setText("Select fastest server");
        }
        UiUtils.loadFlag(this.context, countryCode, holder.flagView);
        // A new listener is set on every bind, so a recycled row always points at its current
        // position.
        holder.itemView.setOnClickListener(new CountryClickListener(this, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.country_list_item,
                paramViewGroup, false);
        return new CountryViewHolder(view);
    }

    /**
     * Declares no methods; it serves only as the type of the listener field.
     */
    public interface CountrySelectListener {
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public TextView nameView;

        public CountryViewHolder(View paramView) {
            super(paramView);
            this.flagView = paramView.findViewById(R.id.imgFlag);
            this.nameView = paramView.findViewById(R.id.txtCountryName);
        }
    }
}
