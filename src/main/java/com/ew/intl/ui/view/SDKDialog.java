package com.ew.intl.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The SDK's dialog: the first button is the negative one, the second the positive one, the info
 * button the neutral one; a null button is left out. The cancel button's action runs when the
 * dialog is cancelled; without one, the dialog can't be cancelled.
 */
public class SDKDialog {

    public static void show(Activity activity, String title, String message, DialogButton first,
                            DialogButton second, DialogButton info, final DialogButton cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (first != null) {
            builder.setNegativeButton(first.getText(), first.getListener());
        }
        if (second != null) {
            builder.setPositiveButton(second.getText(), second.getListener());
        }
        if (info != null) {
            builder.setNeutralButton(info.getText(), info.getListener());
        }
        if (cancel == null) {
            builder.setCancelable(false);
        } else {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel.getListener().onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        builder.show();
    }
}
