/*
 * Keeps one shared instance holding the activity and config from a successful init, the callback
 * last given to login, and the current guest. Login, logout, review, share and the info screens
 * answer through the dialog built by show, so each answer comes only after a tap, while pay
 * answers at once from the paid flag.
 */
package com.supersdkintl.openapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.supersdkintl.open.CommunityInfo;
import com.supersdkintl.open.ErrorInfo;
import com.supersdkintl.open.PayResult;
import com.supersdkintl.open.ProductInfo;
import com.supersdkintl.open.ResultInfo;
import com.supersdkintl.open.ReviewListener;
import com.supersdkintl.open.ShareConfig;
import com.supersdkintl.open.ShareListener;
import com.supersdkintl.open.SimpleCallback;
import com.supersdkintl.open.SuperCallback;
import com.supersdkintl.open.UserBindInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the super SDK, a sign-in, billing and community service that can't be had here.
 * Each of its screens is one plain dialog whose buttons pick the answer; a guest gets a fresh
 * account; pay answers unpaid unless a test's own call to setPaid says otherwise.
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static final SDKManager INSTANCE = new SDKManager();

    private Activity activity;
    private InitConfig config;
    private LoginCallback loginCallback;
    private UserData user;
    private String sdkUniqueId;
    private boolean paid;

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitConfig config, InitCallback callback) {
        if (isEmpty(config.appId) || isEmpty(config.appKey) || isEmpty(config.packageId)) {
            callback.onInitFailed(new ErrorInfo("init: the app id, app key and package id are needed"));
            return;
        }
        this.activity = activity;
        this.config = config;
        callback.onInitSuccess(new InitData());
    }

    public String getAppId() {
        return config.appId;
    }

    /** No distribution channel stands behind this stand-in. */
    public int getChannelId() {
        return 0;
    }

    public String getSdkUniqueId() {
        if (sdkUniqueId == null) {
            sdkUniqueId = UUID.randomUUID().toString();
        }
        return sdkUniqueId;
    }

    /** There is no advertising-id service here. */
    public String getOAID() {
        return "";
    }

    public void login(Activity activity, final LoginCallback callback) {
        if (config == null) {
            callback.onLoinFailed(new ErrorInfo("login: the SDK is not initialised"));
            return;
        }
        loginCallback = callback;
        show(activity, "Login", "Play as a guest?", "Guest", () -> callback.onLoginSuccess(newGuest()),
                "Cancel", callback::onLoginCancel, null, null);
    }

    public boolean isSwitchAccountSupported(Activity activity) {
        return true;
    }

    /** The switch-account screen; it answers on the callback that login was given. */
    public void logout(Activity activity) {
        final LoginCallback callback = loginCallback;
        show(activity, "Account", "Switch to a new guest, or log out?",
                "Switch", () -> callback.onSwitchAccountSuccess(newGuest()),
                "Log out", () -> {
                    user = null;
                    callback.onLogout();
                }, null, null);
    }

    public void exit(Activity activity, ExitCallback callback) {
        callback.onShowExitDialog();
    }

    public void releaseSDK(Activity activity) {
        user = null;
        loginCallback = null;
    }

    public void pay(Activity activity, OrderInfo order, PaymentCallback callback) {
        Log.i(TAG, "pay " + order.productCount + " x " + order.productId + " for " + order.amount + " " + order.currency);
        if (paid) {
            callback.onPaymentCompleted(new PayResult());
        } else {
            callback.onPaymentFailed(new ErrorInfo("pay: there is no billing service here"));
        }
    }

    /** Only a test's own call sets this: the answer that pay gives. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void checkUnhandledOrders(Activity activity, boolean autoHandle, SimpleCallback<ResultInfo<Void>> callback) {
        callback.callback(new ResultInfo<Void>(false));
    }

    public void requestPreRegistrationReward(Activity activity, OrderInfo order, boolean extend, SuperCallback<Void> callback) {
        callback.onFail("no pre-registration reward for " + order.productId);
    }

    public void reportGameInfo(Activity activity, GameInfo info) {
        Log.i(TAG, "reportGameInfo event " + info.eventType + ", " + info.roleInfo);
    }

    /** No store stands behind this stand-in, so none of the asked products is sold. */
    public void getProductList(Activity activity, List<String> productIds, QueryProductCallback callback) {
        callback.onQuerySuccess(new ArrayList<ProductInfo>());
    }

    public void getBindInfo(Activity activity, SuperCallback<UserBindInfo> callback) {
        if (user == null) {
            callback.onFail("not logged in");
        } else {
            callback.onSuccess(new UserBindInfo(false, false));
        }
    }

    public void changeLanguage(Activity activity, int language) {
        Log.i(TAG, "language " + language);
    }

    public void enterStoreReview(Activity activity, ReviewListener listener) {
        show(activity, "Review", "Review this game?", "Review", listener::onClickReview,
                "Refuse", listener::onClickRefused, "Next time", listener::onClickNextTime);
    }

    public void share(Activity activity, ShareConfig config, ShareListener listener) {
        show(activity, "Share", "Share type " + config.getType() + " on platform " + config.getPlatform() + "?",
                "Share", listener::onSuccess, "Cancel", listener::onCancel, null, null);
    }

    public boolean isUserCenterSupported(Activity activity) {
        return true;
    }

    public void enterUserCenter(Activity activity, RoleInfo role) {
        show(activity, "User centre", (user == null ? "no account" : "account " + user.getOpenId()) + ", " + role,
                "OK", null, null, null, null, null);
    }

    public void enterCustomerServices(Activity activity, RoleInfo role) {
        show(activity, "Customer service", String.valueOf(role), "OK", null, null, null, null, null);
    }

    public void enterCommunity(Activity activity, CommunityInfo info) {
        show(activity, "Community", "platform " + info.getPlatform(), "OK", null, null, null, null, null);
    }

    public void openUrl(Activity activity, String url, boolean inApp) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** This stand-in's pages are named on this machine, under the game's package id. */
    public String getPrivacyUrl() {
        return "http://127.0.0.1/" + config.packageId + "/privacy";
    }

    public String getUserAgreementUrl() {
        return "http://127.0.0.1/" + config.packageId + "/agreement";
    }

    public void showPrivacyContent() {
        openUrl(activity, getPrivacyUrl(), false);
    }

    public void showUserAgreementContent() {
        openUrl(activity, getUserAgreementUrl(), false);
    }

    private UserData newGuest() {
        String openId = UUID.randomUUID().toString();
        String token = UUID.randomUUID().toString();
        // Seconds, not milliseconds; the same value is both hashed into the sign and stored in the
        // user.
        long timestamp = System.currentTimeMillis() / 1000;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (openId + token + timestamp + config.appKey).getBytes(StandardCharsets.UTF_8));
            // The %032x format keeps leading zeros, so a digest whose first byte is 0x0a gives a
            // sign starting with 0a, and the sign is always 32 hex digits.
            user = new UserData(openId, token, String.format("%032x", new BigInteger(1, digest)), timestamp);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** The one dialog of this stand-in: each button that has a label runs its action, if any. */
    private static void show(Activity activity, String title, String message, String positive, Runnable onPositive,
                             String negative, Runnable onNegative, String neutral, Runnable onNeutral) {
        // With cancelable off, back and outside taps do nothing. Android hides a button whose
        // label is null, and a button without an action only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, click(onPositive))
                .setNegativeButton(negative, click(onNegative))
                .setNeutralButton(neutral, click(onNeutral))
                .show();
    }

    private static DialogInterface.OnClickListener click(final Runnable action) {
        return action == null ? null : (dialog, which) -> action.run();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
