/*
 * Reports results back to MainActivity. a() starts a country-list request tagged HYDRA_TCP and
 * hands it a CountryListCallback bound to the same activity. b() prints the exception, shows the
 * generic went_wrong message and passes the exception to the activity's showError.
 */
package app.controllers;

import com.anchorfree.hydrasdk.CarrierSDK;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.util.UiUtils;

import e.a.c.d1.n.l;

import kk.vpnmaster.R;
import kk.vpnmaster.activity.MainActivity;

public class CarrierLoginCallback implements e.a.c.e1.a {
    public final MainActivity activity;

    public CarrierLoginCallback(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    @Override
    public void a(Object paramObject) {
        // after login, request the available countries over HYDRA_TCP
        CountryListCallback callback = new CountryListCallback(this.activity);
        HydraSdk.d();
        ((CarrierSDK) HydraSdk.j).j.a.g(l.HYDRA_TCP, callback);
    }

    @Override
    public void b(HydraException paramHydraException) {
        paramHydraException.printStackTrace();
        UiUtils.showMessage(this.activity.getResources().getString(R.string.went_wrong));
        this.activity.showError(paramHydraException);
    }
}
