package com.ew.intl.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ew.intl.k.SdkHelper;
import com.ew.intl.open.ExError;
import com.ew.intl.util.ResourceUtil;

/**
 * A dialog button: its text and what a click does (null only closes the dialog).
 */
public class DialogButton {
    private final String text;
    private final DialogInterface.OnClickListener listener;

    public DialogButton(String text, DialogInterface.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public DialogInterface.OnClickListener getListener() {
        return listener;
    }

    public static DialogButton createDoneButton(DialogInterface.OnClickListener listener) {
        return new DialogButton(ResourceUtil.getString(SdkHelper.getContext(), "ew_done"), listener);
    }

    /** Shows the error's code. */
    public static DialogButton createInfoButton(Context context, ExError error) {
        return new DialogButton(ResourceUtil.getString(context, "ew_error_code") + error.getCode(), null);
    }

    /** The error's action, or null when it has none: a connection failure opens the network settings. */
    public static DialogButton createActionButton(final Context context, ExError error) {
        if (error.getCode() != ExError.NETWORK_ERROR) {
            return null;
        }
        return new DialogButton(ResourceUtil.getString(context, "ew_network_settings"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
    }
}
