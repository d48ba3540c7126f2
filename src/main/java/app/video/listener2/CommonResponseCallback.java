/*
 * Callback for an upload-page request. onSuccess only casts the reply to CommonRes, the
 * constructor keeps no reference to the activity, and messages and errors are ignored.
 */
package app.video.listener2;

import com.zenletia.ulookvideo.activity.UploadVideoActivity;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;

import app.video.http.BaseCallback;

public class CommonResponseCallback extends BaseCallback {
	public CommonResponseCallback(UploadVideoActivity activity) {
	}

	@Override
	public void onSuccess(BaseRes baseRes) {
		CommonRes commonRes = (CommonRes) baseRes;
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onError(Throwable error) {

	}
}
