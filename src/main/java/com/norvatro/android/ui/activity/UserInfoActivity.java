/*
 * Shows the logged-in user's profile from UserSession and opens a screen or dialog for each row.
 * refreshUserInfo reads the session on create, and again whenever UserInfoPresenter calls
 * onUserInfoChanged. Avatar changes go from AvatarPicker, through onActivityResult, to
 * AvatarPresenter's upload, and end in onAvatarUpdated. The picker and AvatarPresenter are created
 * in onCreate, and the clicks and results that use them depend on that.
 */
package com.norvatro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.UserInfo;

import app.binding.UserInfoActivityBinding;
import dialog.NicknameDialog;
import app.presenter.AvatarPresenter;
import app.presenter.UserInfoPresenter;
import helper.AvatarPicker;
import helper.SessionManager;

import account.UserSession;

import util.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.BroadcastUtils;

public class UserInfoActivity extends BaseTitleActivity<UserInfoPresenter> implements AvatarPresenter.AvatarView, UserInfoPresenter.UserInfoView, View.OnClickListener {
    private AvatarPresenter avatarPresenter;
    private AvatarPicker avatarPicker;
    private UserInfoActivityBinding binding;

    /**
     * Sends the new nickname to the presenter and closes the dialog at once; the shown name only
     * changes when onUserInfoChanged re-reads the session.
     */
    private void setNickname(NicknameDialog dialog, String nickname) {
        getPresenter().updateNickname(nickname);
        dialog.dismiss();
    }

    private void showNicknameDialog() {
        NicknameDialog dialog = new NicknameDialog(this);
        dialog.setOnConfirmListener(nickname -> {
            UserInfoActivity.this.setNickname(dialog, nickname);
        });
        dialog.show();
    }

    private void refreshUserInfo() {
        UserInfo user = UserSession.getUserInfo();
        // With no user in the session nothing changes, and the layout keeps its defaults.
        if (user != null) {
            Glide.with(this).asBitmap().load(user.getUserHeadUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.app_ic_head_default)
                    .into(this.binding.appIvUserhead);
            this.binding.appTvUsername.setText(user.getUserName());
            this.binding.appTvNickname.setText(user.getNickName());
            this.binding.appTvUsername.setText(user.getUserName());
            // An empty phone number shows the not-bound text in common_c2; otherwise the number
            // shows in common_w2.
            if (TextUtils.isEmpty(user.getBindPhoneNum())) {
                this.binding.phoneText.setText("未绑定");
                this.binding.phoneText.setTextColor(getResources().getColor(R.color.common_c2));
            } else {
                this.binding.phoneText.setText(user.getBindPhoneNum());
                this.binding.phoneText.setTextColor(getResources().getColor(R.color.common_w2));
            }
            // An identity flag of 1 disables the identity row, and a disabled view no longer
            // delivers the click that opens IdentityCollectNewActivity.
            if (user.getIsIdentityReg() == 1) {
                this.binding.appLayoutIdentity.setEnabled(false);
                this.binding.identityText.setText("已实名");
                this.binding.identityText.setTextColor(getResources().getColor(R.color.common_w2));
                return;
            }
            this.binding.identityText.setText("未实名");
            this.binding.identityText.setTextColor(getResources().getColor(R.color.common_c2));
        }
    }

    @Override
    protected View createContentView() {
        this.binding = UserInfoActivityBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onAvatarUpdated(String avatarUrl) {
        // The image is loaded only while the activity is alive, but the change broadcast is sent
        // in either case.
        if (AppUtils.isActivityAlive(this)) {
            Glide.with(this).asBitmap().load(avatarUrl).into(this.binding.appIvUserhead);
        }
        BroadcastUtils.sendBroadcast(new Intent("com.norvatro.android.ACTION_USERINFO_CHANGED"));
    }

    @Override
    public void onUserInfoChanged() {
        refreshUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker with its codes; avatarPicker is set in onCreate,
        // before any result can come back.
        this.avatarPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.app_layout_bind_phone:
                // With no phone in the session the bind screen opens; otherwise the re-bind screen
                // opens.
                if (TextUtils.isEmpty(UserSession.getPhone())) {
                    intent = new Intent(this, BindPhoneActivity.class);
                } else {
                    intent = new Intent(this, ReBindPhoneActivity.class);
                }
                startActivity(intent);
                return;
            case R.id.app_layout_identity:
                startActivity(new Intent(this, IdentityCollectNewActivity.class));
                return;
            case R.id.app_layout_nickname:
                showNicknameDialog();
                return;
            case R.id.app_layout_pwd:
                // Login type 1 opens the phone-based password change, and any other type opens the
                // plain one.
                if (UserSession.getLoginType() == 1) {
                    startActivity(new Intent(this, ModifyPwdByPhoneActivity.class));
                    return;
                } else {
                    startActivity(new Intent(this, ModifyPwdActivity.class));
                    return;
                }
            case R.id.app_layout_userhead:
                avatarPicker.pickAvatar();
                return;
            case R.id.btn_logout:
                // Session data is cleared before SessionManager logs out, and then the screen
                // closes.
                UserSession.clear();
                SessionManager.getInstance().logout(true);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人资料");
        // Runs before avatarPresenter and avatarPicker exist, which is fine because it only reads
        // UserSession.
        refreshUserInfo();
        this.avatarPresenter = new AvatarPresenter(this);
        this.avatarPicker = new AvatarPicker(true, new AvatarPicker.Callback() {
            @Override
            public void onAvatarSelected(String compressedPath) {
                // The picker hands over the compressed image path, and avatarPresenter uploads it. The
                // result arrives in onAvatarUpdated.
                avatarPresenter.uploadAvatar(compressedPath);
            }
        });
        // Click listeners are set last, after the picker exists, so a tap on the avatar row always
        // finds avatarPicker.
        this.binding.appLayoutUserhead.setOnClickListener(this);
        this.binding.appLayoutNickname.setOnClickListener(this);
        this.binding.appLayoutBindPhone.setOnClickListener(this);
        this.binding.appLayoutIdentity.setOnClickListener(this);
        this.binding.appLayoutPwd.setOnClickListener(this);
        this.binding.btnLogout.setOnClickListener(this);
    }
}
