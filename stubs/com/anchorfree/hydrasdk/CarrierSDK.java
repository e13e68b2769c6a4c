/*
 * Stand-in for the VPN SDK's carrier client: reads the backend's server list, a JSON array of
 * {"country", "servers", "address"} entries, from the host URL that ClientInfo carries.
 */
package com.anchorfree.hydrasdk;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;

import e.a.c.d1.n.l;
import e.a.c.e1.a;
import e.a.c.o1.e2;
import e.a.c.o1.f2;
import e.a.c.u;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierSDK {
    /** The API client for the country list (j.a.g) and for sessions (c.a.a). */
    public final u j = new u(this);
    public final u c = new u(this);
    public final ClientInfo clientInfo;

    public CarrierSDK(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    /** Answers the list's countries, a null code where an entry has none. */
    public void g(l transport, a callback) {
        List<Country> countries = new ArrayList<>();
        try {
            JSONArray list = servers();
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                countries.add(new Country(country(entry), entry.getInt("servers")));
            }
        } catch (HydraException e) {
            callback.b(e);
            return;
        } catch (JSONException e) {
            callback.b(new NetworkRelatedException(e.getMessage()));
            return;
        }
        callback.a(countries);
    }

    /** Starts a session in the config's country, or on the first entry with a country when it is empty. */
    public void a(SessionConfig config, f2 transport, a callback) {
        boolean any = config.country == null || config.country.isEmpty();
        try {
            JSONArray list = servers();
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                String country = country(entry);
                if (country != null && (any || country.equalsIgnoreCase(config.country))) {
                    ServerCredentials credentials = new ServerCredentials(country, entry.getString("address"));
                    HydraSdk.setState(e2.CONNECTED);
                    callback.a(credentials);
                    return;
                }
            }
            callback.b(new ApiHydraException("SERVER_NOT_FOUND"));
        } catch (HydraException e) {
            callback.b(e);
        } catch (JSONException e) {
            callback.b(new NetworkRelatedException(e.getMessage()));
        }
    }

    private static String country(JSONObject entry) throws JSONException {
        return entry.isNull("country") ? null : entry.getString("country");
    }

    JSONArray servers() throws HydraException {
        String host = clientInfo.getBaseUrl();
        if (host == null) {
            throw new NetworkRelatedException("No host");
        }
        try (InputStream in = new URL(host).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new NetworkRelatedException(e.getMessage());
        }
    }
}
