/*
 * Shows a non-cancelable alert whose title, message and button text come from the launching
 * intent's extras, then reports back through the static callback of
 * HeartbeatObservableActionHandler. Confirming the dialog finishes the activity. onDestroy then
 * dismisses the dialog and passes the stamp extra back, so the handler's waiting listener is
 * resolved however the activity ends.
 */
package com.pridalio.android.gamebase.observer.heartbeat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pridalio.android.gamebase.base.log.Logger;

public class HeartbeatAlertActivity extends Activity {

    /**
     * Key under which the handler registered its listener. It is returned unchanged in onDestroy
     * so the handler can find the matching listener.
     */
    private String stamp;
    private AlertDialog alertDialog;

    /**
     * Left empty so the back key neither finishes the activity nor skips the resolution done in
     * onDestroy.
     */
    @Override
    public void onBackPressed() {
        // Block back button event.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String alertTitle = intent.getStringExtra("alertTitle");
        String alertMessage = intent.getStringExtra("alertMessage");
        String buttonText = intent.getStringExtra("alertButtonText");
        stamp = intent.getStringExtra("stamp");
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(HeartbeatAlertActivity.this);
        // setCancelable(false) keeps the back key and outside touches from dismissing the dialog,
        // so the positive button is the dialog's own way out.
        alertBuilder.setTitle(alertTitle)
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    onConfirmClicked(dialog, which);
                });
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        Logger.d("HeartbeatAlertActivity", "Heartbeat Alert Activity is destroyed.");
        // Dismissing here stops the dialog's window from outliving the activity when it is
        // destroyed while the alert is still showing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Runs on every destroy, not only after the button press. A second resolve for the same
        // stamp finds no entry in the handler's map and does nothing.
        resolveCallback();
        super.onDestroy();
    }

    /**
     * Resolve the heartbeat callback,
     */
    private void resolveCallback() {
        HeartbeatObservableActionHandler.Callback cb = HeartbeatObservableActionHandler.getCallback();
        if (cb != null) {
            cb.onResult(stamp);
        }
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }
}
