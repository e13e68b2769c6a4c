/*
 * Click handler for a dialog that dismisses it, resets the stored launch_count to zero when an
 * editor was supplied, and then sends the user to the home screen by starting an intent with the
 * MAIN action and HOME category.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences.Editor editor;
    public final Activity activity;

    public ExitDialogClickListener(Dialog dialog, SharedPreferences.Editor editor, Activity activity) {
        this.dialog = dialog;
        this.editor = editor;
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.editor != null) {
            this.editor.putLong("launch_count", 0L);
            // commit() writes synchronously and blocks until the value is stored; a null editor
            // skips the reset entirely.
            this.editor.commit();
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");

        activity.startActivity(intent);

    }
}
