package com.ew.intl.ui.fragment;

import android.app.Fragment;

/**
 * A page of a BaseFragmentActivity, known by its tag; it may take the Back press for itself.
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getFragmentTag();

    public boolean shouldInterceptBack() {
        return false;
    }

    public void handleBackPressed() {
    }
}
