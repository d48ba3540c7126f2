/*
 * Filters a stream of video types and hands the survivors to VideoFragment. onNext keeps, in
 * arrival order, every type whose video_type is not 10. onComplete stores them as result's data
 * and passes result, with the callback's fragment, to VideoFragment.deliverVideoTypes. onError
 * does nothing, so a failed stream delivers nothing.
 */
package app.video.feed;

import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.fragment.VideoFragment;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoTypeObserver implements Observer<VideoTypeListRes.VideoType> {
    public final VideoTypeLoadCallback callback;
    public final List<VideoTypeListRes.VideoType> types;
    public final VideoTypeListRes result;

    public VideoTypeObserver(VideoTypeLoadCallback callback, List<VideoTypeListRes.VideoType> types, VideoTypeListRes result) {
        this.callback = callback;
        this.types = types;
        this.result = result;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(VideoTypeListRes.VideoType t) {
        if (t.getVideo_type() != 10) {
            types.add(t);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        result.setData(types);
        VideoFragment.deliverVideoTypes(callback.fragment, result);
    }
}
