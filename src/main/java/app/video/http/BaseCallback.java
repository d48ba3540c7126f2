package app.video.http;

import com.zenletia.ulookvideo.bean.BaseRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers a call on the main thread: onSuccess with the reply whatever its status (the callers
 * read it), onMessage when the server gave no reply body, onError when the call failed.
 */
public abstract class BaseCallback<T extends BaseRes> implements Callback<T> {
    public abstract void onSuccess(T res);

    public abstract void onMessage(String message);

    public abstract void onError(Throwable error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else {
            onMessage(response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t);
    }
}
