/*
 * Click handler that only dismisses the activity's disconnectDialog and changes nothing else.
 */
package app.controllers;

import android.view.View;

import kk.vpnmaster.activity.MainActivity;

public class DisconnectDialogListener implements View.OnClickListener {
  public final MainActivity activity;

  public DisconnectDialogListener(MainActivity activity) {
    this.activity = activity;
  }


  public void onClick(View paramView) {
    this.activity.disconnectDialog.dismiss();
  }
}
