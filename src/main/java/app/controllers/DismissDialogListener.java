/*
 * Dialog button handler that closes the dialog and does nothing else, whichever button was
 * pressed.
 */
package app.controllers;

import android.content.DialogInterface;

import kk.vpnmaster.activity.HistoryActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
  public DismissDialogListener(HistoryActivity activity) {}
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
