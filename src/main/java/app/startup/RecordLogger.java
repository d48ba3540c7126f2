/*
 * Request callback that logs each successful response at debug level and ignores messages and
 * errors.
 */
package app.startup;

import android.util.Log;

import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;

import app.video.http.BaseCallback;
import app.util.LogUtil;

public final class RecordLogger extends BaseCallback {

    @Override
    public void onSuccess(BaseRes baseRes) {
        // The cast requires every response passed in to be a CommonRes.
        CommonRes res = (CommonRes) baseRes;
        AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("record data: ")
                .append(res.toString())
                .toString());
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(Throwable ex) {
    }
}
