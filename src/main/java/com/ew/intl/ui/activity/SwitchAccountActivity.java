/*
 * Opens one login page inside the layout's fragment container, chosen by an int passed in the
 * starting intent.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ew.intl.k.LoginManager;
import com.ew.intl.k.SdkHelper;
import com.ew.intl.ui.fragment.BaseFragment;
import com.ew.intl.ui.fragment.LoginFragment;

/**
 * The switch-account screen: type 1 shows the inheritance login, any other type the account login.
 */
public class SwitchAccountActivity extends BaseFragmentActivity {
    private static final String TYPE_KEY = "type";

    private int type;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SwitchAccountActivity.class);
        starter.putExtra(TYPE_KEY, type);
        // newTask is false, so SdkHelper adds FLAG_ACTIVITY_NEW_TASK only when context is not an
        // activity, such as the application context.
        SdkHelper.startActivity(context, starter, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra reads as 0, LOGIN_TYPE_ACCOUNT, so the account login shows.
        type = getIntent().getIntExtra(TYPE_KEY, 0);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected String getLayoutResName() {
        return "ew_activity_switch_account";
    }

    @Override
    protected String getDefaultFragmentTag() {
        // For example, type 1 gives TAG_INHERITANCE, while 0 or any other value gives TAG_ACCOUNT.
        return type == LoginManager.LOGIN_TYPE_INHERITANCE ? LoginFragment.TAG_INHERITANCE : LoginFragment.TAG_ACCOUNT;
    }

    @Override
    protected BaseFragment createFragment(String tag) {
        // The tag is stored in the new fragment's arguments, and it decides the fragment's title,
        // its hints and which login call it makes.
        return LoginFragment.newInstance(tag);
    }

    @Override
    protected String getContainerId() {
        return "ew_fragment_container";
    }

    @Override
    protected void loadData() {
    }
}
