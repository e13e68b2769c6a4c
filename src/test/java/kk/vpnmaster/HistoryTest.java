/*
 * Opens the history screen the way a user does, from the main screen's history icon, with a
 * two-entry history written first through HistoryStore. The tests check that the list shows the
 * newest entry first and hides the time range of a session that is still open. They also check
 * that an empty history shows only the no-data text, and that a recycled row shows its time range
 * again. Clearing is checked both ways: the negative button keeps the entries, the positive one
 * deletes them, shows a toast and closes the screen.
 */
package kk.vpnmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.adapters.HistoryAdapter;
import app.util.HistoryStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import kk.vpnmaster.activity.HistoryActivity;
import kk.vpnmaster.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The history screen, from the main screen's history icon, and clearing it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private static final long START = 1700000000000L;
    /**
     * END is one hour after START. The second entry starts at END and has disconnectedTime 0,
     * which marks a session that hasn't ended.
     */
    private static final long END = START + 3600000L;

    private static void storeHistory() throws Exception {
        JSONArray history = new JSONArray()
                .put(new JSONObject().put("connectionId", "1").put("countryName", "United States")
                        .put("countryCode", "us").put("ipAddress", "192.0.2.10")
                        .put("connectedTime", START).put("disconnectedTime", END))
                .put(new JSONObject().put("connectionId", "2").put("countryName", "Germany")
                        .put("countryCode", "de").put("ipAddress", "192.0.2.20")
                        .put("connectedTime", END).put("disconnectedTime", 0));
        HistoryStore.save(RuntimeEnvironment.getApplication(), history);
    }

    /**
     * Clicking the icon only records the intent, so the history screen is built here from that
     * intent to check that main really starts it.
     */
    private static HistoryActivity openFromMain() throws Exception {
        StandInServers.use(StandInServers.LIST);
        MainActivity main = StandInServers.startMain().get();
        main.historyImage.performClick();
        return Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void historyShowsNewestFirstAndBackCloses() throws Exception {
        storeHistory();
        HistoryActivity activity = openFromMain();
        ListView list = activity.findViewById(R.id.historyList);

        // Row 0 is the last stored entry: the adapter shows the stored order reversed.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Germany", text(newest, R.id.txtCountryName).getText().toString());
        assertEquals("192.0.2.20", text(newest, R.id.txtIpAddress).getText().toString());
        // An open session has no end time, so its time range is hidden.
        assertEquals(View.GONE, text(newest, R.id.txtDateAndTime).getVisibility());
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("United States", text(oldest, R.id.txtCountryName).getText().toString());
        // The same pattern, with the default locale and time zone, formats the expected text, so
        // the check holds wherever the test runs.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yy hh:mm a");
        assertEquals(format.format(new Date(START)) + " to " + format.format(new Date(END)),
                text(oldest, R.id.txtDateAndTime).getText().toString());
        // The country code "us" resolves to flag_us through the flag lookup by name.
        assertEquals(R.drawable.flag_us, shadowOf(((ImageView) oldest.findViewById(R.id.imgFlag)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyClenIcon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoData).getVisibility());

        activity.findViewById(R.id.historyBackIcon).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyHistoryShowsNoDataAndNoClearIcon() throws Exception {
        // No history is stored in this test, so the store reads as an empty array.
        HistoryActivity activity = openFromMain();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyClenIcon).getVisibility());
        // With no entries, both the list and the clear icon are hidden and only the no-data text
        // shows.
        assertEquals(View.GONE, activity.findViewById(R.id.historyList).getVisibility());
    }

    @Test
    public void recycledRowShowsTheTimeLineAgainForAnEndedConnection() throws Exception {
        storeHistory();
        // The adapter is built directly from the application context, so it reads the stored
        // history without a screen.
        HistoryAdapter adapter = new HistoryAdapter(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, null);
        assertEquals(View.GONE, text(row, R.id.txtDateAndTime).getVisibility());

        // Returning the same view shows that convertView is reused. The row was hidden for the
        // open session, so the adapter has to show the time range again for an ended one, not only
        // hide it.
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals(View.VISIBLE, text(row, R.id.txtDateAndTime).getVisibility());
        assertEquals("United States", text(row, R.id.txtCountryName).getText().toString());
    }

    @Test
    public void clearEmptiesHistoryAndCancelKeepsIt() throws Exception {
        storeHistory();
        HistoryActivity activity = openFromMain();

        activity.findViewById(R.id.historyClenIcon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the click's dismissal and any store write finish before the
        // checks run.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel leaves both entries stored and the screen open.
        assertEquals(2, HistoryStore.load(activity).length());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.historyClenIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, HistoryStore.load(activity).length());
        assertEquals("History cleared.", ShadowToast.getTextOfLatestToast());
        // Confirming empties the store, shows a toast and closes the history screen.
        assertTrue(activity.isFinishing());
    }
}
