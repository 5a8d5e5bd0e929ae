package com.ew.intl.k;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ew.intl.bean.UserData;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.LogUtil;
import com.ew.intl.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Logs in at the account server, whose address is the string resource ew_account_server. The
 * request runs off the main thread and the callback runs on the main thread: onSuccess with a
 * UserData, or onError with the server's code and message, or NETWORK_ERROR when the server can't
 * be reached.
 */
public class LoginManager {
    private static final String TAG = LogUtil.makeLogTag("LoginManager");

    public static final int LOGIN_TYPE_ACCOUNT = 0;
    public static final int LOGIN_TYPE_INHERITANCE = 1;

    /**
     * A visitor's first login creates an account; otherwise the username and password are checked.
     */
    public static void login(Context context, String username, String password, boolean visitorFirstLogin,
                             Callback callback) {
        post(context, "login", LOGIN_TYPE_ACCOUNT, callback,
                "username", username, "password", password, "visitor", visitorFirstLogin);
    }

    /**
     * Logs in with the account's inheritance code (token) in place of its password.
     */
    public static void loginWithInheritance(Context context, String username, String token, boolean autoLogin,
                                            Callback callback) {
        post(context, "inheritance", LOGIN_TYPE_INHERITANCE, callback,
                "username", username, "token", token, "auto", autoLogin);
    }

    private static void post(Context context, final String path, final int loginType, final Callback callback,
                             final Object... fields) {
        final String server = ResourceUtil.getString(context, "ew_account_server");
        final String networkError = ResourceUtil.getString(context, "ew_error_network");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        LogUtil.d(TAG, "post %s%s", server, path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object answer;
                try {
                    answer = request(server + path, loginType, fields);
                } catch (IOException | JSONException e) {
                    LogUtil.w(TAG, "post failed: " + e);
                    answer = new ExError(ExError.NETWORK_ERROR, networkError);
                }
                final Object result = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result instanceof ExError) {
                            callback.onError((ExError) result);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** Sends the fields (name, value, ...) as JSON; answers a UserData or the server's ExError. */
    private static Object request(String url, int loginType, Object... fields) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject response;
        try (InputStream in = connection.getInputStream()) {
            response = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
        int code = response.getInt("code");
        if (code != 0) {
            return new ExError(code, response.optString("msg"));
        }
        JSONObject data = response.getJSONObject("data");
        return new UserData(data.getString("openId"), data.getString("username"), data.getString("password"),
                data.getString("token"), loginType);
    }
}
