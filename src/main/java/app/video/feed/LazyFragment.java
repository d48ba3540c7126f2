/*
 * Works out whether the fragment is really visible to the user by combining its hidden state,
 * user-visible hint, resume/pause and its parent's visibility, and turns changes into onFirstLoad,
 * onShow, onAfterShow and onHide hooks. Every path funnels into setVisibleToUser, which ignores
 * unchanged states and will not become visible while a LazyFragment parent is invisible. Hiding
 * pushes false to qualifying child LazyFragments before onHide; showing posts a RefreshRunnable on
 * the main thread. firstLoad is reset in onDestroyView, so onFirstLoad fires again for each new
 * view.
 */
package app.video.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenletia.ulookvideo.activity.BaseActivity;

import app.ad.manager.AdManager;
import xyz.doikki.videoplayer.player.VideoViewManager;

import java.util.List;

/**
 * 根据对用户可见状态分发回调的 Fragment
 */
public abstract class LazyFragment extends BaseFragment {
    /**
     * 是否第一次加载
     */
    public boolean firstLoad = true;
    /**
     * Created on first show and bound to the main looper, so posted runnables run on the UI
     * thread.
     */
    public Handler mainHandler;
    /**
     * 是否视图加载完成
     */
    public boolean viewCreated = false;

    /**
     * 是否对用户可见
     */
    public boolean visibleToUser = false;


    /**
     * 第一次对用户可见时执行
     */
    public void onFirstLoad() {

    }

    public void onAfterShow() {

    }

    /**
     * 对用户可见时执行
     */
    public void onShow() {

    }

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    public void onHide() {

    }

    /**
     * Null when there is no activity or the host is not a BaseActivity; callers must check, as
     * AdInsertCallback does.
     */
    public AdManager getNativeAdManager() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getNativeAdManager(true);
        }
        return null;
    }

    public final void setVisibleToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The parent check applies only when becoming visible; hiding always proceeds.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof LazyFragment) {
                if (!((LazyFragment) parentFragment).visibleToUser) {
                    return;
                }
            }
        }
        // Repeated calls with the same state are dropped, so the hooks fire only on real
        // transitions.
        if (visibleToUser == isVisibleToUser) {
            return;
        }
        // The new state is recorded even if the fragment is not added and the hooks below are
        // skipped.
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (!isAdded()) {
                return;// visibleToUser为true且视图未加载完毕时直接返回
            }
            // On the first show onFirstLoad runs before onShow; later shows call only onShow.
            if (firstLoad) {
                onFirstLoad();
                onShow();
                firstLoad = false;
            } else {
                onShow();
            }
            onAfterShow();
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new RefreshRunnable(this));
        } else {
            // Children are hidden first, then this fragment's own onHide runs.
            dispatchToChildren(false);
            onHide();
        }
    }


    /**
     * 分发事件到子fragment
     */
    public final void dispatchToChildren(boolean parentVisibleToUser) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment childFragment : childFragments) {
                if (childFragment instanceof LazyFragment) {
                    // Only children that are added, not hidden and carry a true user-visible hint
                    // are told of the change.
                    if (childFragment.isAdded() && !childFragment.isHidden() && childFragment.getUserVisibleHint()) {
                        ((LazyFragment) childFragment).setVisibleToUser(parentVisibleToUser);
                    }
                }
            }
        }
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on setUserVisibleHint can act directly instead of only storing the hint.
        viewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // A recreated view counts as a first load again.
        firstLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisibleToUser(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause hides only a fragment that is currently shown with a true hint.
        if (visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The very first show comes from onActivityCreated, so onResume only restores visibility
        // after that first load.
        if (!firstLoad && !isHidden() && !visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored by super; onActivityCreated reads it
        // later.
        if (viewCreated) {
            if (isVisibleToUser && !visibleToUser) {
                setVisibleToUser(true);
            } else if (!isVisibleToUser && visibleToUser) {
                setVisibleToUser(false);
            }
        }
    }
}
