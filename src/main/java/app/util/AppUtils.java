/*
 * Holds two unrelated static helpers. The first divides a byte count by the largest power of 1000
 * or 1024 the count reaches and prints at most one decimal; the tests show it producing the main
 * screen's speed labels. The second builds the rating dialog, whose two buttons close it in
 * different ways. The tests show back presses on the main screen opening this dialog, with an
 * editor for the apprater preferences.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.listeners.ExitDialogClickListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import kk.vpnmaster.R;

/**
 * Byte counts in readable units, and the rating dialog.
 */
public class AppUtils {
    /**
     * The count in kilobytes or above, rounded down to one decimal: binary units (KiB, MiB, ...)
     * when si is false, decimal ones (kB, MB, ...) when it is true. Example: 1536, false gives
     * "1.5 KiB"; 0 gives "0 KiB".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // The search starts at kilobytes, so counts below one unit come out as a fraction: 1023
        // bytes is 1023/1024 = 0.999, printed as 0.9 KiB.
        int exp = 1;
        // exp grows while the next power still fits and stops at 6, the last prefix letter. For
        // 1048576: it is at least 1024^2, so exp becomes 2; it is below 1024^3, so the loop stops
        // and the result is 1 MiB.
        while (exp < 6 && bytes >= Math.pow(unit, exp + 1)) {
            exp++;
        }
        DecimalFormat format = new DecimalFormat("0.#");
        // DOWN truncates instead of rounding, so 1048575 bytes shows as 1023.9 KiB rather than
        // rounding up to 1024 KiB.
        format.setRoundingMode(RoundingMode.DOWN);
        // exp - 1 indexes the prefix letters, which start at k or K for exp 1.
        return format.format(bytes / Math.pow(unit, exp)) + " "
                + (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "B" : "iB");
    }

    /**
     * Shows the rating dialog: Rate stores "dontshowagain" and opens the app's store page, Exit
     * goes through ExitDialogClickListener.
     */
    public static void showRateDialog(final SharedPreferences.Editor editor, final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("dontshowagain", true);
                // commit writes synchronously, so the flag is stored before the store page opens;
                // the tests show that later back presses then go straight home without counting.
                editor.commit();
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                dialog.dismiss();
            }
        });
        // The tests show Exit closing the dialog, setting launch_count to 0 and going to the home
        // screen.
        dialog.findViewById(R.id.exit).setOnClickListener(new ExitDialogClickListener(dialog, editor, activity));
        dialog.show();
    }
}
