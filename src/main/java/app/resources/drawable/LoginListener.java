package app.resources.drawable;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * Hears how a login ends, and a logout.
 */
public interface LoginListener {
    void onStart();

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onError(ErrorInfo errorInfo);

    default void onLogout() {
    }
}
