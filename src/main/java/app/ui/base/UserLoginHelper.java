/*
 * Static helpers that run login and sign-out against the server and keep the results in
 * UserSession. A successful login returns a token, which saveTokenAndLoadUser stores before it
 * requests the user profile and account status and registers the push device. A successful profile
 * response marks the session logged in and opens MainActivity. The optional OnUserStatusListener
 * is called when a profile or status request finishes, whether it succeeded or failed. Sign-out
 * removes the WeChat authorization, wipes UserSession and restarts at the quick login screen.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.util.ActivityStack;
import app.util.ToastUtil;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alralin.shop.common.BaseGsonModel;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.Interface.OnUserStatusListener;
import com.alralin.shop.ui.login.activity.BindPhoneActivity;
import com.alralin.shop.ui.login.activity.LoginQuickActivity;
import com.alralin.shop.ui.login.model.LoginModel;
import com.alralin.shop.ui.login.model.UserInfoModel;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.my.model.UserStatusModel;

import java.util.Map;

public class UserLoginHelper {


    /**
     * 保存token并加载用户数据
     *
     * @param activity
     * @param token
     */
    public static void saveTokenAndLoadUser(final Activity activity, final String token) {
        // saveToken commits synchronously, so the token is stored before any of the three requests
        // below is created.
        UserSession.getInstance().saveToken(token);
        loadUserInfo(activity);
        // With a null listener the status is stored but nobody is notified.
        fetchUserStatus(activity, null);
        registerPushDevice(activity);

    }

    /**
     * 注册设备信息，用于消息推送
     *
     * @param context
     */
    public static void registerPushDevice(Context context) {
        HttpMap params = new HttpMap();
        // The registration ID comes from JPush for this device and is posted as equipmentId; both
        // result callbacks are empty, so the outcome is not checked.
        params.put("equipmentId", JPushInterface.getRegistrationID(context));
        Log.e("极光推送ID equipmentId", JPushInterface.getRegistrationID(context));
        new HttpClient(context).postMap("/message/app/equipment/v1", null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 加载用户数据
     *
     * @param activity
     */
    public static void loadUserInfo(Activity activity) {
        // Passing -1 as tab makes a successful load open MainActivity on tab 0.
        fetchUserInfo(activity, -1, null);
    }

    /**
     * 加载用户数据
     *
     * @param activity
     * @param tab      为-1时加载成功后跳转到首页
     */
    public static void fetchUserInfo(final Activity activity,
                                     final int tab, final OnUserStatusListener callback) {
        new HttpClient(activity).getWithParams("/userorg/app/user", "", new HttpParams(), UserInfoModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UserInfoModel) {

                    UserInfoModel userInfoModel = (UserInfoModel) data;
                    // Code 0 stores the profile and sets the logged-in flag inside saveUserInfo;
                    // any other code wipes every stored key, the token included.
                    if (userInfoModel.getCode() == 0) {
                        //保存用户数据
                        UserSession.getInstance().saveUserInfo(userInfoModel.getData());
                        if (tab == -1) {
                            MainActivity.launch((Context) activity, 0);
                        }
                    } else {
                        UserSession.getInstance().clear();
                    }
                }
                // Reached even when the reply is not a UserInfoModel, so the listener runs once
                // per reply on every success path, just as it does on error.
                if (callback != null) {
                    callback.OnUserStatus();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.OnUserStatus();
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param activity
     */
    public static void login(final Activity activity, final HttpMap params) {
        new HttpClient(activity).postMap("/userorg/app/login", "", params,
                LoginModel.class, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // A BaseGsonModel reply with a nonzero code is handled here: -110 opens
                        // BindPhoneActivity, and any other code shows the server message as a
                        // toast.
                        if (data instanceof BaseGsonModel) {
                            BaseModel tempData = (BaseGsonModel) data;
                            if (tempData.getCode() != 0) {
                                if (tempData.getCode() == -110) {
                                    BindPhoneActivity.start((Context) activity);
                                } else {
                                    ToastUtil.showShort(activity, tempData.getMsg());
                                }
                            }
                        }


                        // For a LoginModel reply, code 0 carries the token in getData(), which
                        // starts the save-and-load sequence; nonzero codes get the same -110 and
                        // toast handling as above.
                        if (data instanceof LoginModel) {
                            LoginModel tempData = (LoginModel) data;

                            if (tempData.getCode() == 0) {
                                saveTokenAndLoadUser(activity, tempData.getData());
                            } else {
                                if (tempData.getCode() == -110) {
                                    BindPhoneActivity.start((Context) activity);
                                } else {
                                    ToastUtil.showShort(activity, tempData.getMsg());
                                }
                            }

                        }

                    }

                    // A failed login request takes no action and shows nothing.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    /**
     * 加载用户状态
     *
     * @param activity
     */
    public static void fetchUserStatus(final Activity activity, final OnUserStatusListener callback) {
        new HttpClient(activity).getWithParams("/userorg/app/user/status", "", new HttpParams(),
                UserStatusModel.class, new ApiModelCallback() {
                    @Override
                    public void onError(int errCode, String msg) {
                        if (callback != null) {
                            callback.OnUserStatus();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof UserStatusModel) {
                            UserStatusModel model = (UserStatusModel) data;
                            // Only code 0 writes card, house and medium; other codes leave the
                            // stored values as they were.
                            if (model.getCode() == 0) {

                                UserStatusModel.DataBean userInfoModel = model.getData();

                                UserSession.getInstance().saveUserStatus(userInfoModel);
                            }
                        }
                        if (callback != null) {
                            callback.OnUserStatus();
                        }
                    }
                });
    }

    /**
     * 解除微信授权，清除用户数据并回到登录页
     */
    public static void loginWithWeChat(final Context context) {
        // The WeChat authorization is deleted with an empty listener, and the session is cleared
        // and the login screen started right away, without waiting for onComplete.
        final UMShareAPI shareAPI = UMShareAPI.get(context);
        shareAPI.deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }
        });
        // Clearing first means isLoggedIn() and getToken() already report a signed-out state by
        // the time LoginQuickActivity starts.
        UserSession.getInstance().clear();
        LoginQuickActivity.start(context);
        ActivityStack.finishAll();

    }

}
