package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.resources.drawable.LoginListener;

/**
 * Login platform implementation.
 */
public abstract class LoginPlatform {
    /**
     * 平台ID
     */
    public final int platform;

    /**
     * 请求登录，回调登录结果
     *
     * @param activity Android Activity
     * @param callback 自定义回调函数
     */
    public abstract void signIn(Activity activity, LoginListener callback);

    /**
     * 是否可以登录此平台
     *
     * @return true代表可以
     */
    public abstract boolean isAvailable();

    /**
     * Init the login implementation
     *
     * @param context Android Context
     */
    public abstract void init(Context context);

    /**
     * Platform constructor
     *
     * @param platform platform ID
     */
    public LoginPlatform(int platform) {
        this.platform = platform;
    }

    public abstract void signOut();

    /**
     * Passes an activity result back to the platform, e.g. after choosing a Google account.
     *
     * @param activity    android Activity
     * @param requestCode the request code originally supplied to startActivityForResult(), allowing you
     *                    to identify who this result came from.
     * @param resultCode  the integer result code returned by the child activity through its setResult().
     * @param data        an Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
