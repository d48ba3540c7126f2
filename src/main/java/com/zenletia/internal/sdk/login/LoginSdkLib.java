package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.util.SparseArray;

import com.zenletia.sdk.login.bean.UserInfo;

import app.login.dialog.FacebookLogin;
import app.login.dialog.GooglePlatform;
import app.login.dialog.LoginManager;
import app.login.dialog.LoginPlatform;
import app.login.dialog.TwitterLogin;
import app.resources.drawable.SdkInstance;
import app.sdk.core.SdkContext;
import app.sdk.core.SdkLib;

/**
 * Sets up LoginManager once the SDK config is ready: the sign-in platforms by plat id (the
 * password login, plat 1, needs none) and the user stored by the last login.
 */
public class LoginSdkLib extends SdkLib {

    public LoginSdkLib() {
        super("1.0.2");
        dependency("base");
    }

    @Override
    public String getName() {
        return "login";
    }

    @Override
    public void onInit(Context context) {
        LoginManager manager = (LoginManager) SdkInstance.getInstance();
        manager.loginHandlers = new SparseArray<>();
        LoginPlatform[] platforms = {new GooglePlatform(), new FacebookLogin(), new TwitterLogin()};
        for (LoginPlatform platform : platforms) {
            platform.init(context);
            manager.loginHandlers.put(platform.platform, platform);
        }

        String stored = SdkContext.getInstance().prefs.getString("login.userInfo", null);
        if (stored != null) {
            manager.userInfo = SdkContext.getInstance().gson.fromJson(stored, UserInfo.class);
        }
        manager.initialized = true;
    }
}
