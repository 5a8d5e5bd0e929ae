package com.ew.intl.ui.fragment;

/**
 * Hears which page is now current.
 */
public interface FragmentListener {
    void setCurrentFragment(BaseFragment fragment);
}
