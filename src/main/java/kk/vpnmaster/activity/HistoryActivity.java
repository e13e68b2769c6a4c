/*
 * Shows stored history in a list, with ad banners, an interstitial, a back icon that closes the
 * screen and a clear icon that asks for confirmation first. onCreate finds the views and passes
 * them to checkForClean, which uses HistoryStore to decide whether the list and clear icon or the
 * no-data text are visible.
 */
package kk.vpnmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.HistoryAdapter;
import app.controllers.ClearHistoryListener;
import app.controllers.DismissDialogListener;

import app.util.AdHelper;
import app.util.HistoryStore;

import kk.vpnmaster.R;

public class HistoryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        findViewById(R.id.historyBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final RelativeLayout bottomLayout = findViewById(R.id.adViewLayout);
        RelativeLayout topLayout = findViewById(R.id.topViewLayout);
        AdHelper.showBanners(this, topLayout, bottomLayout);
        AdHelper.showInterstitial(1);

        ImageView clearIcon = findViewById(R.id.historyClenIcon);
        TextView txtNoData = findViewById(R.id.txtNoData);

        ListView historyList = findViewById(R.id.historyList);

        checkForClean(historyList, clearIcon, txtNoData);

        clearIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                // Both buttons get listener objects built with this activity, so the clearing
                // itself happens in ClearHistoryListener rather than in this class.
                builder.setTitle("Clear History")
                        .setMessage("Are you sure you want to clear history?")
                        .setPositiveButton("Clear",
                                new ClearHistoryListener(HistoryActivity.this))
                        .setNegativeButton("Cancel",
                                new DismissDialogListener(HistoryActivity.this));
                // Showing a dialog from an activity that is already finishing can fail because its
                // window is going away, so the dialog is shown only while the activity is still
                // alive.
                if (!isFinishing()) {
                    builder.create().show();
                }
            }
        });
    }

    private void checkForClean(ListView historyList, ImageView clearIcon, TextView txtNoData) {
        // Any non-empty result from HistoryStore.load, judged by length, counts as having history
        // and gets an adapter; an empty result hides both the list and the clear icon and shows
        // the no-data text instead.
        if (HistoryStore.load(HistoryActivity.this).length() > 0) {
            HistoryAdapter adapter = new HistoryAdapter(HistoryActivity.this);
            historyList.setAdapter(adapter);
            historyList.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

}
