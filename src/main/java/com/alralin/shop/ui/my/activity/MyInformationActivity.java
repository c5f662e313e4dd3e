/*
 * Displays the signed-in user's profile and opens the matching editor for each row. initData2
 * binds every row view and registers this activity as its click listener. initData calls
 * loadUserInfo, which fills the views from the UserSession singleton once fetchUserInfo reports
 * back. The nickname and email read there are kept in fields so onClick can hand them to their
 * editors. Returning from the nickname, email or phone editor with RESULT_OK, or a successful
 * avatar upload, runs loadUserInfo again so the screen shows the new values.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;
import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.Interface.OnUserStatusListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;

/**
 * Shows the signed-in user's profile and routes each row to its editor. The WeChat row has no case in
 * onClick: it gets a listener but does nothing when tapped.
 */
public class MyInformationActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * 修改昵称的requestCode
     */
    public static final int REQUEST_CODE_NICKNAME = 1;
    /**
     * 修改邮箱的requestCode
     */
    public static final int REQUEST_CODE_EMAIL = 2;
    /**
     * 修改手机号的requestCode
     */
    public static final int REQUEST_CODE_PHONE = 3;
    /**
     * 头像布局
     */
    public LinearLayout headLayout;
    /**
     * 昵称布局
     */
    public LinearLayout nameLayout;
    /**
     * 手机号布局
     */
    public LinearLayout phoneLayout;
    /**
     * 密码布局
     */
    public LinearLayout passwordLayout;
    /**
     * 微信布局
     */
    public LinearLayout wxLayout;
    /**
     * 邮箱布局
     */
    public LinearLayout emailLayout;
    /**
     * 头像
     */
    public CircularImageView avatarView;
    /**
     * 昵称
     */
    public TextView nameView;
    /**
     * 昵称
     */
    public String nickname = "";
    /**
     * 手机号
     */
    public TextView phoneView;
    /**
     * 密码
     */
    public TextView passwordView;
    /**
     * 微信
     */
    public TextView wxView;
    /**
     * 邮箱
     */
    public TextView emailView;
    /**
     * 邮箱
     */
    public String email = "";

    /**
     * 跳转到我的信息页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Nothing is passed in; the screen loads its own data through loadUserInfo.
        Intent intent = new Intent(context, MyInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    public void initViews() {
        setTitleText("我的资料");
    }

    @Override
    public void initData2() {
        // onClick dispatches on each row layout's id, so the ids bound to listeners here must
        // match the cases there.
        avatarView = findViewById(R.id.civ_my_information_head);
        headLayout = findViewById(R.id.ll_my_information_head);
        headLayout.setOnClickListener(this);
        nameView = findViewById(R.id.tv_my_information_name);
        nameLayout = findViewById(R.id.ll_my_information_name);
        nameLayout.setOnClickListener(this);
        phoneView = findViewById(R.id.tv_my_information_phone);
        phoneLayout = findViewById(R.id.ll_my_information_phone);
        phoneLayout.setOnClickListener(this);
        passwordView = findViewById(R.id.tv_my_information_password);
        passwordLayout = findViewById(R.id.ll_my_information_password);
        passwordLayout.setOnClickListener(this);
        wxView = findViewById(R.id.tv_my_information_wx);
        wxLayout = findViewById(R.id.ll_my_information_wx);
        wxLayout.setOnClickListener(this);
        emailView = findViewById(R.id.tv_my_information_email);
        emailLayout = findViewById(R.id.ll_my_information_email);
        emailLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The first load happens here; later refreshes come from onActivityResult and uploadAvatar
        // calling loadUserInfo again.
        loadUserInfo();
    }

    /**
     * 获取用户信息并显示
     */
    public void loadUserInfo() {
        // The listener runs after fetchUserInfo reports back, and the 1 is passed through as is.
        // Every value is read from UserSession.getInstance() rather than from a callback argument,
        // so the views show whatever the session holds at that moment.
        UserLoginHelper.fetchUserInfo(this, 1, new OnUserStatusListener() {
            @Override
            public void OnUserStatus() {
                final UserSession session = UserSession.getInstance();

                ImageLoader2.loadHeadImage(MyInformationActivity.this, session.getPhoto(), avatarView);
                // nickname and email are kept in fields, not only in the TextViews, because
                // onClick passes them to ModifyNicknameActivity and SetEmailActivity as the
                // starting values.
                nickname = session.getNickname();
                nameView.setText(nickname);
                phoneView.setText(session.getPhone());
                // Only whether an openId exists is shown, never the id itself: an empty openId
                // shows "未绑定", any other value shows "已绑定".
                wxView.setText(StringUtils.isEmpty(session.getOpenId()) ? "未绑定" : "已绑定");
                email = session.getEmail();
                emailView.setText(email);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each editor that can change shown data is started with one of the REQUEST_CODE constants
        // so onActivityResult can tell which screen returned; SetPasswordActivity is given no
        // request code here.
        switch (v.getId()) {
            case R.id.ll_my_information_head:
                // Avatar changes do not go through onActivityResult: openAlbum's callback previews
                // the picked image and uploads it directly.
                openAlbum();
                break;
            case R.id.ll_my_information_name:
                ModifyNicknameActivity.start(this, nickname, REQUEST_CODE_NICKNAME);
                break;
            case R.id.ll_my_information_password:
                SetPasswordActivity.start(this);
                break;
            case R.id.ll_my_information_phone:
                UpDataPhoneActivity.start(this, REQUEST_CODE_PHONE);
                break;
            case R.id.ll_my_information_email:
                SetEmailActivity.startForResult(this, email, REQUEST_CODE_EMAIL);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the screen alone. Only a RESULT_OK from the nickname, email or
        // phone screen triggers a refetch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_NICKNAME || requestCode == REQUEST_CODE_EMAIL || requestCode == REQUEST_CODE_PHONE) {
                loadUserInfo();
            }
        }
    }

    /**
     * 添加头像
     */
    private void openAlbum() {
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String imagePath) {
                // The picked path is shown as the avatar at once, before the upload below has
                // answered.
                ImageLoader2.loadHeadImage(MyInformationActivity.this, imagePath, avatarView);
                uploadAvatar(imagePath);
            }
        });
    }

    /**
     * 上传并更新头像
     *
     * @param imagePath 图片地址
     */
    private void uploadAvatar(String imagePath) {
        // The request sends type 2 together with the path returned by the picker as photo, as a
        // PUT to the user endpoint.
        HttpMap params = new HttpMap();
        params.put("type", 2);
        params.put("photo", imagePath);

        String url = "/userorg/app/user";

        new HttpClient(this).putMap(url, null, params, BaseModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The server's message is toasted whatever its code, and the profile is then
                // refetched so the avatar and other rows are redrawn from the refreshed session.
                if (data instanceof BaseModel) {
                    BaseModel model = (BaseModel) data;
                    ToastUtil.showShort(MyInformationActivity.this, model.getMsg());
                    loadUserInfo();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }
}
