/*
 * Shows the current user's name and avatar and handles logout and back. ButterKnife.bind fills the
 * view fields through MoreActivity_ViewBinding, which also routes clicks on logout, back and three
 * other rows to onViewClicked.
 */
package com.zenletia.ulookvideo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.User;
import com.zenletia.ulookvideo.bean.UserData;

import org.greenrobot.eventbus.EventBus;

import app.resources.drawable.SdkInstance;
import app.startup.AppUtils;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.ActionBar;

public class MoreActivity extends BaseActivity {

    public TextView tdTvTopNavTitle;
    public ImageView tdImgAvatar;
    public TextView tdTvNickname;
    public Button tdBtnLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_more, null);
        setContentView(view);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        tdTvTopNavTitle.setText(getResources().getString(R.string.title_more));
        User user = UserData.getUser();
        // The screen treats a user as signed in only when pid is positive; otherwise the name and
        // avatar are left as the layout defines them.
        if (null != user && user.getPid() > 0) {
            // The email is shown instead when the username is null or empty.
            if (!TextUtils.isEmpty(user.getUsername())) {
                tdTvNickname.setText(user.getUsername());
            } else {
                tdTvNickname.setText(user.getEmail());
            }
            if (! TextUtils.isEmpty(user.getAvatar_url())) {
                Glide.with(this).load(user.getAvatar_url()).apply(AppUtils.imageOptions()).placeholder(R.drawable.ic_user_default).into(tdImgAvatar);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.td_btn_logout:
                // Logout runs in a fixed order: the SDK logout, then an empty User posted on
                // EventBus for listeners, then the stored user cleared, and finally the screen
                // closed.
                SdkInstance.getInstance().logout();
                EventBus.getDefault().post(new User());
                UserData.setUser(null);
                finish();
                break;
            case R.id.td_img_top_nav_back:
                finish();
                break;
        }
    }
}
