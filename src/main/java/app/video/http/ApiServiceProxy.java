/*
 * Builds one Retrofit client for ApiService, with the base URL from SdkConstants and Gson
 * conversion, and keeps it as a lazily created singleton. Each method returns a Call for one
 * endpoint that the caller enqueues. The callback executor set here posts every result to the main
 * thread, so callbacks such as BaseCallback can touch views.
 */
package app.video.http;

import android.os.Handler;
import android.os.Looper;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.AuthorVideoReq;
import com.zenletia.ulookvideo.body.UploadVideoReq;
import com.zenletia.ulookvideo.body.VideoListReq;
import com.zenletia.ulookvideo.http.ApiService;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API client, on the server that SdkConstants points at.
 */
public class ApiServiceProxy {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static ApiServiceProxy instance;
    public ApiService service;

    public static ApiServiceProxy getInstance() {
        if (instance == null) {
            synchronized (ApiServiceProxy.class) {
                if (instance == null) {
                    instance = new ApiServiceProxy();
                }
            }
        }
        return instance;
    }

    public ApiServiceProxy() {
        // Bound to the main looper, so the handler posts to the main thread whichever thread
        // builds the client.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(SdkConstants.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit hands the callbacks of enqueued calls to this executor. Posting
                        // them here runs onResponse and onFailure on the main thread instead of
                        // the network thread.
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    public Call<VideoListRes> getVideoList(VideoListReq req) {
        return service.getVideoList(req);
    }

    public Call<VideoListRes> getAttentionList(VideoListReq req) {
        return service.getAttentionList(req);
    }

    public Call<VideoListRes> getCollectionList(VideoListReq req) {
        return service.getCollectionList(req);
    }

    public Call<VideoListRes> getViewsHistory(VideoListReq req) {
        return service.getViewsHistory(req);
    }

    public Call<VideoListRes> sameTypeVideo(VideoListReq req) {
        return service.sameTypeVideo(req);
    }

    public Call<VideoListRes> getAuthorVideoList(AuthorVideoReq req) {
        return service.getAuthorVideoList(req);
    }

    public Call<CommonRes> uploadVideo(UploadVideoReq req) {
        return service.uploadVideo(req);
    }
}
