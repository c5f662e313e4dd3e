/*
 * Stores the signed-in user's token, profile, account status, identity-check details and
 * third-party authorization in one private SharedPreferences file named by prefsName. One shared
 * instance is created lazily with the application context. Every getter and saver opens the file
 * anew, so a value written through any path is seen at once by every reader. Savers commit
 * synchronously and return whether the write reached storage; clear removes every key, which also
 * drops the token and the logged-in flag.
 */
package app.ui.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alralin.shop.constant.MyApplication;
import com.alralin.shop.ui.home.model.UserPicModel;
import com.alralin.shop.ui.login.model.UserInfoModel;
import com.alralin.shop.ui.my.model.UserStatusModel;

import java.util.Map;

public class UserSession {

    public Context context;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static UserSession instance;
    /**
     * Set once in the constructor: the preferences file name, the key of the boolean login flag
     * and the token key.
     */
    public final String prefsName;
    public final String loginKey;
    public final String tokenKey;
    public static final String KEY_ID = "id";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_NAMEZ = "namez";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAME = "name";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_ICON_URL = "iconurl";
    public static final String KEY_USER_ID = "UserId";

    public static final String KEY_CARD = "card";
    public static final String KEY_HOUSE = "house";
    public static final String KEY_MEDIUM = "medium";
    public static final String KEY_REAL_NAME = "realname";
    public static final String KEY_ID_CARD_NUM = "idCardNum";
    public static final String KEY_NUMBER_FRONT = "numberfront";
    public static final String KEY_NUMBER_BACK = "numberback";
    public static final String KEY_NUMBER_HAND = "numberHand";

    public static final String KEY_UID = "uid";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_UNION_ID = "unionid";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * The context argument is not used; this returns the same instance as getInstance().
     */
    public synchronized static UserSession getInstance(Context context) {
        return getInstance();
    }

    /**
     * Synchronized so that concurrent first calls through this method create only one instance.
     */
    public synchronized static UserSession getInstance() {
        if (instance == null) {
            // Using the application context keeps the shared instance from referring to a
            // short-lived activity.
            instance = new UserSession(MyApplication.getAppContext());
        }
        return instance;
    }

    public UserSession(Context context) {
        prefsName = "user_info";
        loginKey = "islogin";
        tokenKey = "token";
        this.context = context;
    }

    /**
     * The runtime type of the default chooses the typed getter; for example, getValue(KEY_USER_ID,
     * 0) reads an int with 0 as its fallback. Any other default, including a String or null, reads
     * a string whose fallback is empty text, not the given value.
     */
    public Object getValue(String key, Object value) {

        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (value instanceof Integer) {
            return pref.getInt(key, (int) value);
        } else if (value instanceof Float) {
            return pref.getFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            return pref.getLong(key, (Long) value);
        }

        return pref.getString(key, "");
    }

    /**
     * Writes the value with the putter that matches its runtime type; a null or any other type
     * adds nothing, yet commit still runs, so the return then reports only the commit. Each call
     * commits on its own, so callers that save several keys write several times.
     */
    public boolean putValue(String key, Object value) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        try {
            if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            }
            if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editor.commit();
    }

    public String getIdCardNum() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String idCardNum = pref.getString(KEY_ID_CARD_NUM, "");

        return idCardNum;
    }

    public int getMedium() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // When absent, medium, user type, house and card read as 1, the user id as 0, and the
        // string fields as empty text.
        int medium = pref.getInt(KEY_MEDIUM, 1);

        return medium;
    }
    public String getNickname() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String namez = pref.getString(KEY_NAMEZ, "");

        return namez;
    }

    public String getPhone() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String phone = pref.getString(KEY_PHONE, "");

        return phone;
    }

    public String getPhoto() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String photo = pref.getString(KEY_PHOTO, "");

        return photo;
    }

    public String getRealName() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String realname = pref.getString(KEY_REAL_NAME, "");

        return realname;
    }

    public String getToken() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Gives empty text, not null, when no token is stored, for example after clear.
        String token = pref.getString(tokenKey, "");

        return token;
    }

    public int getUserId() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int userId = pref.getInt(KEY_USER_ID, 0);

        return userId;
    }

    public int getUserType() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int type = pref.getInt(KEY_USER_TYPE, 1);

        return type;
    }

    public String getIconUrl() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String iconurl = pref.getString(KEY_ICON_URL, "");

        return iconurl;
    }

    public String getName() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String name = pref.getString(KEY_NAME, "");

        return name;
    }

    public String getOpenId() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String openid = pref.getString(KEY_OPEN_ID, "");

        return openid;
    }

    public String getUnionId() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String unionid = pref.getString(KEY_UNION_ID, "");

        return unionid;
    }

    public int getHouse() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int house = pref.getInt(KEY_HOUSE, 1);

        return house;
    }

    public boolean isLoggedIn() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Set by saveUserInfo and removed by clear; reads as false when absent.
        boolean islogin = pref.getBoolean(loginKey, false);
        return islogin;
    }

    public void clear() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the file, the token and third-party data included, not just the
        // login flag.
        editor.clear();
        editor.commit();
    }

    public String getString2(String key) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Unlike the named getters, returns null for an absent key; if the stored value is not a
        // string, getString throws ClassCastException.
        String value = pref.getString(key, null);
        return value;
    }


    /**
     * Makes three separate commits. If one throws, for example because dataBean is null, false is
     * returned and any earlier writes stay stored. The result is true only when all three commits
     * succeed.
     */
    public boolean saveUserStatus(UserStatusModel.DataBean dataBean) {
        boolean cardSaved;
        boolean houseSaved;
        boolean mediumSaved;
        try {
            cardSaved = putValue(KEY_CARD, dataBean.getCard());
            houseSaved = putValue(KEY_HOUSE, dataBean.getHouse());
            mediumSaved = putValue(KEY_MEDIUM, dataBean.getMedium());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return cardSaved && houseSaved && mediumSaved;
    }

    /**
     * 保存用户token
     *
     * @param token
     * @return
     */
    public boolean saveToken(String token) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        try {
            // A null token goes through putString, which under SharedPreferences rules removes the
            // key, so getToken then returns empty text.
            editor.putString(tokenKey, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editor.commit();
    }

    /**
     * Follows the same pattern as saveUserStatus, with six commits. The ID card number comes from
     * getNumber, and the nickname shares KEY_NAMEZ with saveUserInfo, so the later save wins.
     */
    public boolean savePicInfo(UserPicModel.DataBean dataBean) {
        boolean namezSaved;
        boolean realNameSaved;
        boolean idCardNumSaved;
        boolean numberFrontSaved;
        boolean numberBackSaved;
        boolean numberHandSaved;
        try {
            namezSaved = putValue(KEY_NAMEZ, dataBean.getNamez());
            realNameSaved = putValue(KEY_REAL_NAME, dataBean.getRealName());
            idCardNumSaved = putValue(KEY_ID_CARD_NUM, dataBean.getNumber());
            numberFrontSaved = putValue(KEY_NUMBER_FRONT, dataBean.getNumberFront());
            numberBackSaved = putValue(KEY_NUMBER_BACK, dataBean.getNumberBack());
            numberHandSaved = putValue(KEY_NUMBER_HAND, dataBean.getNumberHand());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return namezSaved && realNameSaved && idCardNumSaved && numberFrontSaved
                && numberBackSaved && numberHandSaved;
    }

    public String getEmail() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String email = pref.getString(KEY_EMAIL, "");

        return email;
    }

    public int getCard() {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int card = pref.getInt(KEY_CARD, 1);

        return card;
    }

    /**
     * 保存用户信息并标记为已登录
     *
     * @param dataBean
     * @return
     */
    public boolean saveUserInfo(UserInfoModel.DataBean dataBean) {
        // Unlike the other savers, every field goes through one editor and one commit, so the
        // profile and the login flag are written together.
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // dataBean must be non-null: this call sits outside every try, so a null throws to the
        // caller before anything is written.
        UserInfoModel.DataBean.DetailsBean detailsBean = dataBean.getDetails();
        // Each put has its own try, so a failing getter skips only its own key, and that key keeps
        // its earlier value.
        try {
            editor.putInt(KEY_ID, dataBean.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            editor.putString(KEY_PHONE, dataBean.getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            editor.putInt(KEY_USER_TYPE, dataBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            editor.putString(KEY_OPEN_ID, dataBean.getOpenId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            editor.putString(KEY_UNION_ID, dataBean.getUnionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without details, the user id, photo, nickname and email keep whatever was stored before.
        if (detailsBean != null) {
            try {
                editor.putInt(KEY_USER_ID, detailsBean.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putString(KEY_PHOTO, detailsBean.getPhoto());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putString(KEY_NAMEZ, detailsBean.getNamez());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putString(KEY_EMAIL, detailsBean.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set whatever the individual puts did, so a partial profile still counts as logged in.
        editor.putBoolean(loginKey, true);
        return editor.commit();
    }

    /**
     * 保存数据
     *
     * @param key
     * @param value
     * @return
     */
    public boolean saveValue(String key, Object value) {
        // Behaves like putValue: a null or unsupported value writes nothing and still returns the
        // commit result.
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        try {
            if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editor.commit();
    }

    /**
     * 保存用户第三方授权
     *
     * @param data
     * @return
     */
    public boolean saveThirdPartyInfo(Map<String, String> data) {
        if (data == null) {
            return false;
        }
        boolean uidSaved;
        boolean openIdSaved;
        boolean unionIdSaved;
        boolean accessTokenSaved;
        boolean refreshTokenSaved;
        boolean expiresInSaved;
        boolean nameSaved;
        boolean genderSaved;
        boolean iconUrlSaved;
        try {
            // Each entry costs its own commit. An absent map key gives null, which putValue skips
            // while still reporting the commit, so it counts as saved. openid and unionid share
            // their keys with saveUserInfo, so whichever save runs later decides the stored value.
            uidSaved = putValue(KEY_UID, data.get("uid"));
            openIdSaved = putValue(KEY_OPEN_ID, data.get("openid"));
            unionIdSaved = putValue(KEY_UNION_ID, data.get("unionid"));
            accessTokenSaved = putValue(KEY_ACCESS_TOKEN, data.get("access_token"));
            refreshTokenSaved = putValue(KEY_REFRESH_TOKEN, data.get("refresh_token"));
            expiresInSaved = putValue(KEY_EXPIRES_IN, data.get("expires_in"));
            nameSaved = putValue(KEY_NAME, data.get("name"));
            genderSaved = putValue(KEY_GENDER, data.get("gender"));
            iconUrlSaved = putValue(KEY_ICON_URL, data.get("iconurl"));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        // True only when all nine commits succeed; earlier writes are not undone when this returns
        // false.
        return uidSaved && openIdSaved && unionIdSaved && accessTokenSaved && refreshTokenSaved
                && expiresInSaved && nameSaved && genderSaved && iconUrlSaved;
    }
}
