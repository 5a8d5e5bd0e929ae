package com.ew.intl.ui.fragment;

/**
 * An activity that shows pages by tag.
 */
public interface FragmentHost {
    BaseFragment getOrCreateFragment(String tag);

    void showFragment(BaseFragment fragment, boolean shouldAdd, boolean shouldAnim);
}
