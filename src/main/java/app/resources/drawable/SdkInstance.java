package app.resources.drawable;

import app.login.dialog.LoginManager;

/**
 * The login part of the SDK. LoginSdkLib sets up its one instance, a LoginManager.
 */
public abstract class SdkInstance {

    /**
     * Public, so an instance assigned before the first getInstance call is used in place of the
     * default.
     */
    public static SdkInstance instance;

    public static SdkInstance getInstance() {
        if (instance == null) {
            synchronized (SdkInstance.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public abstract void login(LoginListener listener);

    public abstract void logout();

    public abstract boolean isLoggedIn();

    public abstract void addListener(LoginListener listener);
}
