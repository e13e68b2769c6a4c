/*
 * Handles the result of a country-list request made for MainActivity: a gets the list on success,
 * b gets the error. a puts the list in the activity's countries field and puts a new
 * CountryListAdapter on countryList, which replaces any earlier adapter. b leaves the screen idle
 * and offering a retry. The tests show that after b the connect button is still clickable, so the
 * request can be made again.
 */
package app.controllers;

import android.view.View;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.adapters.CountryListAdapter;

import java.util.List;

import kk.vpnmaster.R;
import kk.vpnmaster.activity.MainActivity;

/**
 * Receives the country list and shows it in the activity's country list.
 */
public class CountryListCallback implements e.a.c.e1.a {
    public final MainActivity activity;

    public CountryListCallback(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    @Override
    public void a(Object paramObject) {
        // Unchecked cast; any other payload type fails later, when an element is read as a
        // Country.
        List<Country> countries = (List<Country>) paramObject;
        // The activity and the adapter share this list instance.
        this.activity.countries = countries;
        // A new adapter is built on each success, so a second list fully replaces the rows of the
        // first.
        CountryListAdapter adapter = new CountryListAdapter(this.activity, countries, this.activity);
        this.activity.countryList.setAdapter(adapter);
    }

    @Override
    public void b(HydraException paramHydraException) {
        // On failure the progress indicator is hidden and the status text offers a retry.
        this.activity.connectionProgress.setVisibility(View.GONE);
        this.activity.connectionStatus.setText(R.string.retry);
    }
}
