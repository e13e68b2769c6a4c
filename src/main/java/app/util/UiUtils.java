/*
 * Provides static UI helpers. Country names come from ISO codes through Locale, flags are looked
 * up by resource name at run time, and toasts go through the application context, so callers need
 * no activity.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Locale;

import kk.vpnmaster.MyApplication;
import kk.vpnmaster.R;

/**
 * Country names and flags, and toasts that need no activity.
 */
public class UiUtils {
    /**
     * The country's name in the default locale, from its ISO 3166 code.
     */
    public static String getCountryName(String code) {
        return new Locale("", code).getDisplayCountry();
    }

    /**
     * Shows the drawable flag_<code>, or the earth icon where the code is null or has no flag.
     */
    public static void loadFlag(Context context, String code, ImageView imageView) {
        // getIdentifier returns 0 when no drawable such as flag_us exists, and a null code maps to
        // 0 as well, so both cases fall back to the earth icon. Lower-casing with ROOT makes "US"
        // map to flag_us under every locale.
        int flag = code == null ? 0 : context.getResources().getIdentifier(
                "flag_" + code.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        imageView.setImageResource(flag != 0 ? flag : R.drawable.earth_icon);
    }

    public static void showMessage(String message) {
        // Needs MyApplication.appContext to be set before the first call.
        Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }
}
