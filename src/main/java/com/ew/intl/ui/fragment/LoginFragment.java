/*
 * Shows one login form whose labels and login call depend on the tag stored in its arguments,
 * sends the typed values to LoginManager, and reports the outcome through SessionManager. A
 * success records the user and closes the activity; a failure shows an error dialog and leaves the
 * form open for another try. The host must be a BaseActivity, since login casts getActivity to it.
 */
package com.ew.intl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ew.intl.bean.UserData;
import com.ew.intl.k.LoginManager;
import com.ew.intl.k.SessionManager;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.activity.BaseActivity;
import com.ew.intl.util.ResourceUtil;

/**
 * A login page: by its tag, the inheritance login (ID and inheritance code) or the account login
 * (username and password). Back leaves it as a cancelled login.
 */
public class LoginFragment extends BaseFragment {
    public static final String TAG_ACCOUNT = "ew_account_login";
    public static final String TAG_INHERITANCE = "ew_inheritance_login";
    private static final String TAG_KEY = "tag";

    private EditText usernameView;
    private EditText secretView;

    public static LoginFragment newInstance(String tag) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(TAG_KEY, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        // The tag survives recreation because it lives in the arguments Bundle that newInstance
        // sets.
        return getArguments().getString(TAG_KEY);
    }

    private boolean isInheritance() {
        return TAG_INHERITANCE.equals(getFragmentTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "ew_fragment_login"), container, false);
        ((TextView) findView(view, "ew_login_title")).setText(getString(getFragmentTag()));
        usernameView = findView(view, "ew_username");
        usernameView.setHint(getString(isInheritance() ? "ew_inheritance_id" : "ew_username"));
        secretView = findView(view, "ew_secret");
        secretView.setHint(getString(isInheritance() ? "ew_inheritance_code" : "ew_password"));
        findView(view, "ew_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return view;
    }

    private void login() {
        final BaseActivity activity = (BaseActivity) getActivity();
        // LoginManager runs this callback on the main thread, so it can touch the activity and its
        // views.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object object) {
                SessionManager.getInstance().onLoginSuccess((UserData) object);
                activity.exit();
            }

            @Override
            public void onError(ExError error) {
                // There is no title and no listener, so the done button only closes the dialog and
                // the user stays on this page.
                activity.showErrorDialog(null, error, null);
            }
        };
        String username = usernameView.getText().toString();
        String secret = secretView.getText().toString();
        if (isInheritance()) {
            // The secret field carries the inheritance code here and the password otherwise. The
            // false flags mean neither an auto login nor a visitor's first login.
            LoginManager.loginWithInheritance(activity, username, secret, false, callback);
        } else {
            LoginManager.login(activity, username, secret, false, callback);
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }

    @Override
    public void handleBackPressed() {
        // Reports LOGIN_CANCELLED to the SDK's caller before the screen closes.
        SessionManager.getInstance().onLoginFailed(getString("ew_login_cancelled"), true);
        getActivity().finish();
    }

    private String getString(String name) {
        return ResourceUtil.getString(getActivity(), name);
    }

    private <T extends View> T findView(View view, String name) {
        return view.findViewById(ResourceUtil.getId(getActivity(), name));
    }
}
