/*
 * Dialog button handler that wipes history by saving an empty JSON array through HistoryStore,
 * then shows a toast, dismisses the dialog and finishes the HistoryActivity.
 */
package app.controllers;

import android.content.DialogInterface;
import android.widget.Toast;

import app.util.HistoryStore;

import kk.vpnmaster.activity.HistoryActivity;

import org.json.JSONArray;

public class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public ClearHistoryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        HistoryStore.save(activity, new JSONArray());
        Toast.makeText(activity,"History cleared.", Toast.LENGTH_LONG).show();
        paramDialogInterface.dismiss();
        // Finishing the activity keeps its list, which was built from the old history, from
        // staying on screen.
        activity.finish();
    }
}
