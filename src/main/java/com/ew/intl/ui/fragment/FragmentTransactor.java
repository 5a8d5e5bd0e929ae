package com.ew.intl.ui.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;

/**
 * Switches the page that an activity's container shows.
 */
public class FragmentTransactor {
    private final Activity activity;

    public FragmentTransactor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the fragment alone in the container, on the back stack when shouldAdd, faded in when
     * shouldAnim, and tells the activity, when it is a FragmentListener, that it is now current.
     */
    public void switchFragment(BaseFragment fragment, int containerViewId, String tag, boolean shouldAdd,
                               boolean shouldAnim) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (shouldAnim) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        transaction.replace(containerViewId, fragment, tag);
        if (shouldAdd) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        if (activity instanceof FragmentListener) {
            ((FragmentListener) activity).setCurrentFragment(fragment);
        }
    }
}
