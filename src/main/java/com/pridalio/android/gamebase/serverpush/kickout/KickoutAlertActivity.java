/*
 * Shows a non-cancelable alert built from the starting Intent's title, message, button text and
 * stamp extras. When the activity is destroyed, it passes the stamp back through
 * KickoutEventHandler's static resolver. With back disabled, the button's dismiss-and-finish is
 * the normal route to onDestroy.
 */
package com.pridalio.android.gamebase.serverpush.kickout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pridalio.android.gamebase.base.log.Logger;

public class KickoutAlertActivity extends Activity {
    private AlertDialog alertDialog;
    private String stamp;

    @Override
    public void onBackPressed() {
        // Disable back button..
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get the activity info.
        Intent intent = getIntent();
        String alertTitle = intent.getStringExtra("alertTitle");
        String alertMessage = intent.getStringExtra("alertMessage");
        String alertButtonText = intent.getStringExtra("alertButtonText");
        // Kept in a field because onDestroy needs it after onCreate returns; null if the extra is
        // absent.
        stamp = intent.getStringExtra("stamp");

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(alertTitle)
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton(alertButtonText, (dialog, which) -> dismissAndFinish(dialog, which));

        // create alert dialog
        alertDialog = alertBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        Logger.d("KickoutAlertActivity", "Kickout Alert Activity is destroyed.");
        // Dismissing here keeps the dialog from outliving the activity's window when it is
        // destroyed by some route other than the button.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        // Runs on every destroy, whatever the cause, so the pending kickout callback is released
        // even if the button was never pressed.
        notifyKickoutResolved();

        super.onDestroy();
    }

    private void notifyKickoutResolved() {
        // The resolver is static and set by the most recently constructed KickoutEventHandler; it
        // is null until one exists.
        if (KickoutEventHandler.getResolver() != null) {
            KickoutEventHandler.getResolver().onResolved(stamp);
        }
    }

    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }
}
