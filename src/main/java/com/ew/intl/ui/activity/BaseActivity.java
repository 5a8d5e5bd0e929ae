package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ew.intl.k.SdkHelper;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.DialogButton;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.ResourceUtil;

/**
 * Base of every SDK screen: it hands the application context to SdkHelper, finds resources by
 * name, and shows the loading view and the error dialogs.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHelper.setContext(this);
    }

    protected int getLayoutResId(String name) {
        return ResourceUtil.getLayoutId(this, name);
    }

    protected int getViewResId(String name) {
        return ResourceUtil.getId(this, name);
    }

    protected <T extends View> T findViewByName(String name) {
        return findViewById(getViewResId(name));
    }

    protected String getString(String name) {
        return ResourceUtil.getString(this, name);
    }

    protected void showLoading(View loadingView) {
        showLoadingWithFlag(loadingView, false);
    }

    /**
     * Shows the loading view; with keepScreenOn the screen stays on while it shows.
     */
    protected void showLoadingWithFlag(View loadingView, boolean keepScreenOn) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setKeepScreenOn(keepScreenOn);
    }

    /**
     * An error dialog with a done button, which runs the listener, and the error's code.
     */
    public void showErrorDialog(String title, ExError error, DialogInterface.OnClickListener listener) {
        showErrorDialogWithButton(title, error, DialogButton.createDoneButton(listener));
    }

    /**
     * An error dialog that is left only through the given button; the error's code shows beside it.
     */
    public void showErrorDialogWithButton(String title, ExError error, DialogButton button) {
        SDKDialog.show(this, title, error.getMsg(), null, button, DialogButton.createInfoButton(this, error), null);
    }

    public void exit() {
        finish();
    }
}
