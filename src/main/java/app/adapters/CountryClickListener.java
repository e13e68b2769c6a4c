/*
 * Handles a tap on one row of the country list: it closes the end-side drawer of the main screen,
 * then, when a VPN session is already up, passes a ConnectCallback holding the chosen country to
 * HydraSdk.n; otherwise it asks the activity to connect straight to that country's code.
 */
package app.adapters;

import android.view.Gravity;
import android.view.View;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.Country;

import app.adapters.CountryListAdapter.CountrySelectListener;
import app.controllers.ConnectCallback;

import kk.vpnmaster.activity.MainActivity;

public class CountryClickListener implements View.OnClickListener {
    public final CountryListAdapter adapter;
    /**
     * Adapter index of the tapped row, captured when the row is bound.
     */
    public final int position;
    public CountryClickListener(CountryListAdapter countryListAdapter, int position) {
        this.adapter = countryListAdapter;
        this.position = position;
    }

    public void onClick(View paramView) {
        CountrySelectListener listener = adapter.listener;
        Country country = adapter.countries.get(this.position);
            MainActivity activity = ((MainActivity) listener);
            activity.drawerLayout.closeDrawer(Gravity.END);
            try {
                if (activity.isVpnConnected()) {
                    HydraSdk.n("m_ui", new ConnectCallback(activity, country));
                } else {
                    activity.connectToCountry(country.getCountry());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
