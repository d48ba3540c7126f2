package app.resources.drawable;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * A LoginListener that does nothing; subclasses override what they need.
 */
public abstract class LoginCallback implements LoginListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }
}
