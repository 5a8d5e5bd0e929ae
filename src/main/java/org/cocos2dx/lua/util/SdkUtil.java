/*
 * Connects the Lua game layer to the mobile SDK on Android. Static methods called from Lua start
 * init, login, account switching, exit, payment, role reporting and SDK screens. SDK callbacks
 * send results back to Lua on the GL thread, either through named global Lua functions or through
 * a Lua function handle passed in as an int. That handle is released after its one call. Static
 * flags hold back a one-time device-info handoff until both Lua and the SDK have signalled ready,
 * and static role fields are packed into RoleInfo for payment, reporting and service screens.
 */
package org.cocos2dx.lua.util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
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
import com.supersdkintl.openapi.ExitCallback;
import com.supersdkintl.openapi.GameInfo;
import com.supersdkintl.openapi.InitCallback;
import com.supersdkintl.openapi.InitConfig;
import com.supersdkintl.openapi.InitData;
import com.supersdkintl.openapi.LoginCallback;
import com.supersdkintl.openapi.OrderInfo;
import com.supersdkintl.openapi.PaymentCallback;
import com.supersdkintl.openapi.QueryProductCallback;
import com.supersdkintl.openapi.RoleInfo;
import com.supersdkintl.openapi.SDKManager;
import com.supersdkintl.openapi.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameAppliction;

public class SdkUtil {

    /**
     * Activity used for thread hops and as the SDK context. Instance methods are reached through
     * instance.sdkUtil. It is set only by the constructor, so any static method called before
     * construction throws a NullPointerException.
     */
    public static AppActivity instance;

    /**
     * Handshake flags: game_ready sets lua_is_ready and a successful init sets sdk_is_ready.
     * tell_sdk_ready latches once the device info has been queued, so it is sent at most once per
     * process.
     */
    public static boolean lua_is_ready = false;
    public static boolean sdk_is_ready = false;
    public static boolean tell_sdk_ready = false;

    /**
     * Holds mUserInfo, the logged-in user data that the login callbacks set and clear and that
     * setAccountInfo reads.
     */
    public static GameAppliction gameAppliction = null;
    //分隔符
    public static String split = "!@#%";


    /**
     * Writes only static fields, so the most recently constructed object's activity and
     * application are the ones every static method uses.
     */
    public SdkUtil(AppActivity appActivity, GameAppliction appliction) {
        instance = appActivity;
        gameAppliction = appliction;
    }

    /**
     * Whichever of game_ready or init success arrives second sends the device info. For example,
     * if Lua is ready first, game_ready sees sdk_is_ready false and does nothing; later
     * onInitSuccess sets sdk_is_ready and this call queues setDeviceInfo. The latch is set before
     * posting, so a repeated call cannot queue a second send.
     */
    private static void tellSDKReady() {
        if (!tell_sdk_ready) {//还没有告诉过lua sdk ready
            if (lua_is_ready && sdk_is_ready) {//lua和sdk都准备好了
                tell_sdk_ready = true;
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        instance.sdkUtil.setDeviceInfo();
                    }
                });
            }
        }
    }

    /**
     * 游戏设备信息，登录服务器用
     */
    public static void game_ready() {//lua层代码 准备好了

        // The flag is set before the check so that the handshake sees Lua as ready even if SDK
        // init already finished.
        lua_is_ready = true;
        tellSDKReady();
    }

    public void sdk_init() {

        // Built from the app id, app key and package id strings.
        InitConfig config = new InitConfig(
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                "YOUR_PACKAGE_ID");

        Log.i(AppActivity.TAG, "init");
        // Reports an "sdkInitialize" progress step before init starts; "sdkInitialized" follows
        // only on success.
        LogReportUtil.sendNewGuide(gameAppliction, "sdkInitialize");
        SDKManager.getInstance().init(
                instance,
                config,
                new InitCallback() {
                    @Override
                    public void onInitSuccess(InitData data) {
                        Log.i(AppActivity.TAG, "onSuccess");
                        LogReportUtil.sendNewGuide(gameAppliction, "sdkInitialized");
                        // Marks the SDK as ready; tellSDKReady sends the device info if Lua is ready too.
                        sdk_is_ready = true;
                        tellSDKReady();
                        // tellSDKReady posts first, so when the handshake completes here,
                        // setDeviceInfo is queued to the GL thread ahead of
                        // android_sdk_init_success.
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("android_sdk_init_success", "");
                            }
                        });
                    }

                    @Override
                    public void onInitFailed(ErrorInfo info) {
                        // A failure is only logged. sdk_is_ready stays false, so the device info
                        // is never sent and Lua is not told.
                        Log.i(AppActivity.TAG, "onFail" + info.getErrorMsg());
                    }
                });
    }

    /**
     * Sends 16 positional fields to Lua as one joined string. It runs on the GL thread because
     * tellSDKReady posts it there. Reordering or inserting fields changes which value sits at each
     * position for the receiver.
     */
    public void setDeviceInfo() {

        List<String> arrList = new ArrayList<String>();

        arrList.add(SDKManager.getInstance().getAppId());
        // The +"" turns the channel id into text; the network state, screen size and density are
        // converted the same way.
        arrList.add(SDKManager.getInstance().getChannelId()+"");
        // Only the "HARDWARE" and "BRAND" keys are read from this map. A missing key adds null to
        // the list.
        Map<String, String> buildInfo = MyUtils.getBuildInfo();
        arrList.add(MyUtils.getMac());
        arrList.add(SDKManager.getInstance().getSdkUniqueId());
        arrList.add(MyUtils.getSystemModel());
        arrList.add(IntenetUtil.getNetworkState(instance)+"");
        arrList.add(buildInfo.get("HARDWARE"));
        arrList.add(MyUtils.getTotalRam(instance));
        arrList.add(MyUtils.getSystemVersion());
        arrList.add(MyUtils.getScreenWidth(instance)+"");
        arrList.add(MyUtils.getScreenHeight(instance)+"");
        arrList.add(MyUtils.getScreenDensity(instance)+"");
        arrList.add(Build.CPU_ABI);
        arrList.add(buildInfo.get("BRAND"));
        arrList.add(SDKManager.getInstance().getOAID());
        arrList.add(MyUtils.getHostIpAddress(instance));

        // The separator goes only between items. Items a, b and c give "a!@#%b!@#%c", and a null
        // item is concatenated as the text "null".
        String setDeviceInfoStr = "";
        //循环遍历arrList
        for (int i = 0; i < arrList.size(); i++) {
            if (i == 0) {
                setDeviceInfoStr += arrList.get(i);
            } else {
                setDeviceInfoStr += SdkUtil.split;
                setDeviceInfoStr += arrList.get(i);
            }
        }
        // The global Lua call must run on the GL thread, which is why callers post this method
        // there.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("DeviceManagerSetDeviceInfo", setDeviceInfoStr);
    }

    /**
     * Sends openId, token, sign, areaId and timestamp as five fields, joined the same way as the
     * device info. It returns without calling Lua when no user is stored, for example after
     * onLogout has cleared it.
     */
    public void setAccountInfo() {
        if (gameAppliction.mUserInfo == null) {
            return;
        }
        List<String> arrList = new ArrayList<String>();

        arrList.add(gameAppliction.mUserInfo.getOpenId());
        arrList.add(gameAppliction.mUserInfo.getToken());
        arrList.add(gameAppliction.mUserInfo.getSign());
        arrList.add(gameAppliction.mUserInfo.getAreaId());
        arrList.add(gameAppliction.mUserInfo.getTimestamp()+"");

        String setAccountInfoStr = "";
        //循环遍历arrList
        for (int i = 0; i < arrList.size(); i++) {
            if (i == 0) {
                setAccountInfoStr += arrList.get(i);
            } else {
                setAccountInfoStr += SdkUtil.split;
                setAccountInfoStr += arrList.get(i);
            }
        }
        // The return value is only logged.
        int ret = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("AndroidSetAccount", setAccountInfoStr);
        Log.i(AppActivity.TAG, "setAccountInfo===========" + ret);
    }


    /**
     * Called from Lua. The SDK login call is moved onto the UI thread, and the callbacks
     * registered here also handle logout and account-switch events.
     */
    public static void doSDKLogin() {//执行登入
        Log.i(AppActivity.TAG, "doSDKLogin 当前线程=" + Thread.currentThread().getName());
        LogReportUtil.sendNewGuide(gameAppliction, "sdklogin");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKManager.getInstance().login(instance, new LoginCallback() {
                    @Override
                    public void onLoginSuccess(UserData userData) {
                        LogReportUtil.sendNewGuide(gameAppliction, "sdklogined");
                        // The user is stored before posting, so setAccountInfo, which runs later
                        // on the GL thread, finds it.
                        gameAppliction.mUserInfo = userData;
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                //游戏登入
                                instance.sdkUtil.setAccountInfo();//存一个帐号到lua
                                Log.i(AppActivity.TAG, "Demo:登入成功\n加载数据角色！");
                            }
                        });

                    }

                    @Override
                    public void onLoinFailed(ErrorInfo info) {
                        // A login failure is only logged; Lua gets no callback.
                        Log.i(AppActivity.TAG, "Demo:登入失败 msg = " + info);
                    }

                    /*游戏弹出登入页面:对应游戏上玩家点击屏幕后登入游戏，或者再次切换账号，请注意，
                    该接口成功调用后，游戏方需要让玩家退出当前帐户！！！*/
                    @Override
                    public void onLogout() {
                        // Clearing the user makes any later setAccountInfo a no-op until the next
                        // login or switch stores a new one.
                        gameAppliction.mUserInfo = null;
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                //通知lua层切换了帐号
                                int ret = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("android_sdk_onNoticeGameToSwitchAccount", "");
                                Log.i(AppActivity.TAG, "通知lua切换帐号ret" + ret);
                            }
                        });
                        Log.i(AppActivity.TAG, "Demo:游戏弹出登入页面:");
                    }

                    @Override
                    public void onLoginCancel() {
                        Log.i(AppActivity.TAG, "Demo:取消登入");
                    }

                    @Override
                    public void onSwitchAccountSuccess(UserData userData) {
                        Log.i(AppActivity.TAG, "onSwitchAccountSuccess 当前线程=" + Thread.currentThread().getName());
                        // Unlike login success, this does not push the account to Lua here. Lua
                        // receives it through tellSwitchAccountSuccess, which reads the user
                        // stored on this line.
                        gameAppliction.mUserInfo = userData;
                        //设置切换帐号成功标记，然后等待lua调用游戏登入，才可以正常登入到服务器
                        instance.changeAccountObserver.setState(true);
                        Log.i(AppActivity.TAG, "切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
                    }
                });
            }
        });
    }

    /**
     * Order on the GL thread: Lua first gets android_sdk_onSwitchAccountSuccess, then
     * AndroidSetAccount with the user stored by onSwitchAccountSuccess.
     */
    public void tellSwitchAccountSuccess() {//通知切换成功，形同登入成功
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                //游戏登入
                Log.i(AppActivity.TAG, "tellSwitchAccountSuccess 通知切换账号成功，形同登录成功 当前线程=" + Thread.currentThread().getName());
                int ret = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("android_sdk_onSwitchAccountSuccess", "");
                instance.sdkUtil.setAccountInfo();//存一个帐号到lua
                Log.i(AppActivity.TAG, "切换帐号成功ret" + ret);
            }
        });
    }


    /*
     * 仅在SDK支持切换帐号时，通过登出打开切换帐号界面
     */
    public static void doSDKSwitchAccount() {
        Log.i(AppActivity.TAG, "doSDKSwitchAccount 当前线程=" + Thread.currentThread().getName());
        // When switching is unsupported nothing happens and Lua is not notified. Account changes
        // are handled by the LoginCallback handlers registered in doSDKLogin.
        if (SDKManager.getInstance().isSwitchAccountSupported(instance)) {
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(AppActivity.TAG, "RUN_doSDKSwitchAccount 当前线程=" + Thread.currentThread().getName());
                    //打开切换帐号界面
                    SDKManager.getInstance().logout(instance);
                }
            });
        }
    }

    public static void doSDKLogout() {
        // Runs on the caller's thread. Either exit path releases the SDK first and then calls the
        // global GameLife_Exit on the GL thread.
        SDKManager.getInstance().exit(instance, new ExitCallback() {
            /*游戏弹出退出对话框*/
            @Override
            public void onShowExitDialog() {
                // In this path the game shows its own confirm dialog.
                Log.i(AppActivity.TAG, "onGamePopExitDialog");
                //弹出退出对话框
                new AlertDialog.Builder(instance)
                        .setTitle("温馨提示").setCancelable(false)
                        .setMessage("您确定要退出游戏吗?").setPositiveButton(
                        "确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Confirming dismisses the dialog, releases the SDK and only then
                                // notifies Lua.
                                dialog.dismiss();
                                //释放SDK
                                SDKManager.getInstance().releaseSDK(instance);
                                //退出程序，通知lua层
                                instance.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GameLife_Exit", "");
                                    }
                                });
                            }
                        })
                        .setNegativeButton(
                                "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Cancelling only dismisses the dialog; the SDK is not
                                        // released and Lua is not told. The dialog is
                                        // non-cancelable, so these two buttons are the only way to
                                        // close it.
                                        dialog.dismiss();
                                    }
                                }).create()
                        .show();
            }

            /*游戏退出：*/
            @Override
            public void onExitGame() {
                Log.i(AppActivity.TAG, "onGameExit:");
                //释放SDK
                SDKManager.getInstance().releaseSDK(instance);
                //退出程序，通知lua层
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GameLife_Exit", "");
                    }
                });
            }
        });
    }

    /**
     * Copies the static role fields into a new RoleInfo on each call, with an empty create time.
     * Before setRoleInfo runs, the values are "" and a level of "0".
     */
    private RoleInfo getRoleInfo() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerId(getServerId());
        roleInfo.setServerName(getServerName());
        roleInfo.setRoleId(getRoleId());
        roleInfo.setRoleName(getRoleName());
        roleInfo.setRoleLevel(getRoleLevel());
        roleInfo.setRoleCreateTime("");
        return roleInfo;
    }

    /**
     * Lua numbers arrive as float. callBackFun is a Lua function handle, called with "1" for
     * completed, "2" for canceled or "3" for failed, then released, so at most one result reaches
     * it.
     */
    public static void doSDKPay(final String combatValue, float productCountIn, String currency, float amount, float pidIn, float urlIdIn,
                                String productNameStr, String orderNo, String sign, String extend, final int callBackFun) {
        Log.i(AppActivity.TAG, "doSDKPay" + amount);
        // Rounds to nearest: 2.9999 + 0.5 = 3.4999, which truncates to 3.
        int productCount = (int) (productCountIn + 0.5);//可能有浮点误差，四舍五入
        Log.i(AppActivity.TAG, "购买数量:" + productCount);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductCount(productCount);
        // The float amount becomes text, so 0.99f becomes "0.99".
        orderInfo.setAmount(amount + "");
        orderInfo.setCurrency(currency);
        // Truncates the float id, so 1001.0f becomes "1001". This is exact only for ids up to
        // 16,777,216, the largest range of consecutive integers a float holds.
        orderInfo.setProductId((int) pidIn + "");
        orderInfo.setProductName(productNameStr);
        orderInfo.setOrderNo(orderNo);
        orderInfo.setSign(sign);
        orderInfo.setExtend(extend);
        RoleInfo roleInfo = instance.sdkUtil.getRoleInfo();
        // The combat value is set on the fresh snapshot only; it is not kept in the static role
        // fields.
        roleInfo.setCombatValue(combatValue);//战力
        orderInfo.setRoleInfo(roleInfo);

        SDKManager.getInstance().pay(
                instance,
                orderInfo,
                new PaymentCallback() {
                    @Override
                    public void onPaymentCompleted(PayResult payResult) {
                        // The result is posted to the GL thread before calling Lua. The handle is
                        // released right after its single call.
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, "1");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
                            }
                        });
                        Log.i(AppActivity.TAG, "Demo:支付完成！");
                    }

                    @Override
                    public void onPaymentCanceled() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, "2");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
                            }
                        });
                        Log.i(AppActivity.TAG, "Demo:取消支付！");
                    }

                    @Override
                    public void onPaymentFailed(ErrorInfo errorInfo) {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, "3");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
                            }
                        });
                        Log.i(AppActivity.TAG, "Demo:支付失败！");
                    }
                });
    }

    /**
     * Pairs the event type with a current role snapshot; the extend text is fixed.
     */
    public GameInfo getCollectInfo(int eventType) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.setEventType(eventType);
        gameInfo.setExtend("扩展参数json");
        gameInfo.setRoleInfo(getRoleInfo());
        return gameInfo;
    }

    public static void collectRoleAction(float eventTypeIn, String lv) {
        // The float is truncated, so 2.0 becomes 2.
        int eventType = (int) eventTypeIn;
        // The level is stored before the snapshot is taken, so collectRoleAction(2, "15") reports
        // level "15". This is the only place RoleLevel changes.
        if (eventType == 2) {
            //2为升级，记录新等级
            RoleLevel = lv;
        }
        GameInfo gameInfo = instance.sdkUtil.getCollectInfo(eventType);
        SDKManager.getInstance().reportGameInfo(instance, gameInfo);
    }

    /**
     * Static role state shared by every SdkUtil. It is stored as strings, and the trailing
     * comments give the Lua-side types. setRoleInfo sets the first four fields.
     */
    private static String ServerId = "";//int
    private static String ServerName = "";//str
    private static String RoleId = "";//str
    private static String RoleName = "";//str
    private static String RoleLevel = "0";//int

    private String getServerId() {
        return ServerId;
    }

    private String getServerName() {
        return ServerName;
    }

    private String getRoleId() {
        return RoleId;
    }

    private String getRoleName() {
        return RoleName;
    }

    private String getRoleLevel() {
        return RoleLevel;
    }


    /**
     * Turns the float server id into integer text, so 12.0f becomes "12". RoleLevel is left
     * unchanged here.
     */
    public static void setRoleInfo(float svrId, String svrName, String roleId, String roleName) {
        ServerId = (int) svrId + "";//int
        ServerName = svrName;
        RoleId = roleId;//str
        RoleName = roleName;
        Log.i(AppActivity.TAG, "setRoleInfo");
    }


    public static void getNetWorkState(int callBackFun) {
        // Calls the Lua callback directly on the calling thread, without posting, then releases
        // the handle.
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, IntenetUtil.getNetworkState(instance) + "");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
    }

    public static void getUserOAID(int callBackFun) {
        // Works the same way as getNetWorkState, passing the SDK's OAID text.
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, SDKManager.getInstance().getOAID());
        Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
    }

    //通知lua网络发生了改变
    public static void tellLuaNetStateChange() {
        // Posts to the GL thread, so this can be called from any thread.
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("android_sdk_onNetChange", IntenetUtil.getNetworkState(instance) + "");
            }
        });
    }

    public static void CopyToClipboard(final String str) {
        // The clipboard is set on the UI thread, with the label "simple text".
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("simple text", str));
            }
        });

    }

    /**
     * 打开用户帐户中心，仅在SDK支持时打开
     */
    public static void enterUserCenter() {
        // Does nothing when the SDK reports no user center. Otherwise the center opens with the
        // current role snapshot.
        if (SDKManager.getInstance().isUserCenterSupported(instance)) {
            SDKManager.getInstance().enterUserCenter(instance, instance.sdkUtil.getRoleInfo());
        }
    }

    /**
     * 查询商品列表
     */
    public static void getProductList() {
        List<String> list = new ArrayList<String>();
        // Passes an empty list of product ids to the query.
        SDKManager.getInstance().getProductList(instance, list, new QueryProductCallback() {
            @Override
            public void onQuerySuccess(List<ProductInfo> list) {
                if (list != null) {
                    list.isEmpty();
                }
            }

            @Override
            public void onQueryFailed(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 应用内评价
     */
    public static void enterStoreReview(final int callBackFun) {
        // Calls the Lua function with "0" for review, "1" for next time or "2" for refused, then
        // releases the handle. It is called directly inside the listener, without posting to the
        // GL thread.
        SDKManager.getInstance().enterStoreReview(instance, new ReviewListener() {
            @Override
            public void onClickReview() {//去评价

                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, "0");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
            }

            @Override
            public void onClickNextTime() {//下次再说

                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, "1");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
            }

            @Override
            public void onClickRefused() {//我不要评价

                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBackFun, "2");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBackFun);
            }
        });
    }

    /**
     * 联系客服
     */
    public static void enterCustomerServices() {
        // Passes the current role snapshot, so setRoleInfo values set beforehand are what the SDK
        // receives.
        SDKManager.getInstance().enterCustomerServices(instance, instance.sdkUtil.getRoleInfo());
    }

    /**
     * 进入社区
     */
    public static void enterCommunity() {
        CommunityInfo communityInfo = new CommunityInfo();
        communityInfo.setPlatform(1);

        SDKManager.getInstance().enterCommunity(instance, communityInfo);
    }


    /**
     * 社交分享
     */
    public static void share(float shareType) {
        ShareConfig shareConfig = new ShareConfig();
        // The float share type from Lua is truncated to int before it reaches the config.
        shareConfig.setType((int) shareType);
        shareConfig.setPlatform(1);
        SDKManager.getInstance().share(instance,
                shareConfig,
                new ShareListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(AppActivity.TAG, "分享成功");
                    }

                    @Override
                    public void onCancel() {
                        Log.i(AppActivity.TAG, "取消分享");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        Log.i(AppActivity.TAG, "分享失败" + ":" + errorMsg);
                    }
                }
        );
    }


    /**
     * 获取绑定信息
     * isBoundFacebook 返回判断是否绑定了facebook
     * isBoundGoogle  返回判断是否绑定了google
     **/
    public static void getBindInfo() {
        SDKManager.getInstance().getBindInfo(instance, new SuperCallback<UserBindInfo>() {
            @Override
            public void onSuccess(UserBindInfo result) {
                result.isBoundGoogle();
                result.isBoundFacebook();
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }


    /*
     *   游戏构建成多语言时，提供语言切换给游戏方使用
     * @param language : 语言编号
     */
    public static void changeLanguage(float language) {
        // The float language code is truncated, so 3.0 becomes 3.
        SDKManager.getInstance().changeLanguage(instance, (int) language);
    }

    /*
     * 打开指定的url地址
     *  @param Url: 要打开的Url地址
     */
    public static void openUrl(String url) {
        SDKManager.getInstance().openUrl(instance, url, false);
    }

    /**
     * 请求预注册奖励
     */
    public static void requestPreRegistrationReward(String productId, float extendIn) {
        // The product id is passed through as text. The custom info is fixed text, and the role is
        // a current snapshot.
        OrderInfo payInfo = new OrderInfo();
        payInfo.setProductId(productId);
        payInfo.setCustomInfo("CP订单号");
        payInfo.setRoleInfo(instance.sdkUtil.getRoleInfo());

        // Only a value that truncates to 1 (1.0 through 1.99) gives true. Values of 0, 2 or above
        // give false.
        SDKManager.getInstance().requestPreRegistrationReward(instance, payInfo, (int) extendIn == 1, new SuperCallback<Void>() {
            @Override
            public void onFail(String errorMsg) {
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
    }

    /**
     * 未完成订单补单
     */
    public static void checkUnhandledOrders() {
        // Results from this check are not passed on to Lua.
        SDKManager.getInstance().checkUnhandledOrders(instance, true, new SimpleCallback<ResultInfo<Void>>() {
            @Override
            public void callback(ResultInfo<Void> result) {

                boolean hasUnhandledOrders = result.isSuccess();

            }
        });
    }

    /**
     * 获取隐私政策地址
     */
    public static void getPrivacyUrl() {
        String privacyUrl = SDKManager.getInstance().getPrivacyUrl();
    }

    /**
     * 获取用户协议地址
     */
    public static void getUserAgreementUrl() {
        String userAgreementUrl = SDKManager.getInstance().getUserAgreementUrl();
    }

    /**
     * 显示隐私政策
     */
    public static void showPrivacyContent() {
        // Unlike most calls here, no activity is passed to the SDK.
        SDKManager.getInstance().showPrivacyContent();
    }

    /**
     * 显示用户协议
     */
    public static void showUserAgreementContent() {
        SDKManager.getInstance().showUserAgreementContent();
    }
}
