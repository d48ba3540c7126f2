/*
 * Profile screen showing the user's avatar or name portrait, name, a status text and a horizontal
 * watch-history strip, plus menu buttons that open other screens. onFirstLoad passes the stored
 * user to refreshUser, which fills the header and calls loadWatchHistory. A User posted on
 * EventBus either does the same or resets the header to the signed-out look. loadWatchHistory
 * requests page 1 of the history and shows the strip only for a non-empty list. It also runs each
 * time the fragment is shown again.
 */
package com.zenletia.ulookvideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.AttentionListActivity;
import com.zenletia.ulookvideo.activity.CollectionListActivity;
import com.zenletia.ulookvideo.activity.MoreActivity;
import com.zenletia.ulookvideo.activity.UploadVideoActivity;
import com.zenletia.ulookvideo.activity.WatchHistoryActivity;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.User;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;
import com.zenletia.ulookvideo.widget.CharPortraitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.video.feed.LazyFragment;
import app.video.feed.VideoItemClickListener;
import app.video.feed2.VideoCoverAdapter;
import app.sdk.core2.BaseSdkManager;
import app.startup.AppUtils;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class MineFragment extends LazyFragment {
    public ImageView tdImgUserAvatar;
    public TextView tdTvUserName;
    public CharPortraitView tdCvPortrait;
    public TextView tvTdLoginTip;
    public RecyclerView tdRcWatchHistory;
    public LinearLayout tdLlWatchHistory;
    /**
     * Both are created anew on each non-empty history result, so the strip never keeps items from
     * an earlier load.
     */
    public VideoCoverAdapter watchHistoryAdapter;
    public LinearLayoutManager watchHistoryLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onFirstLoad() {
        // With no stored user, or a pid of 0 or less, refreshUser returns at once and the views
        // are left untouched.
        refreshUser(UserData.getUser());

    }

    /**
     * A null user, or a pid of 0 or less, is treated as signed out: the avatar goes back to the
     * default image, the anonymous texts are shown and the watch-history row is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final User event) {
        if (event == null || event.getPid() <= 0) {
            tdImgUserAvatar.setVisibility(View.VISIBLE);
            tdCvPortrait.setVisibility(View.GONE);
            // Clearing first cancels any avatar load still running for this view, so that load
            // cannot overwrite the default.
            Glide.with(getActivity()).clear(tdImgUserAvatar);
            // reset the avatar to the default image
            RequestBuilder builder = Glide.with(getActivity()).asDrawable();
            builder = builder.load("");
            ((RequestBuilder) builder.apply(AppUtils.imageOptions()).placeholder(R.mipmap.ic_avatar_default)).into(tdImgUserAvatar);
            tdTvUserName.setText(getString(R.string.td_anonymous_user));
            tvTdLoginTip.setText(getString(R.string.td_login_or_register_now));
            tdLlWatchHistory.setVisibility(View.GONE);
        } else {
            refreshUser(event);
        }
    }

    /**
     * Fills the header for a signed-in user. It makes no change for null or a pid of 0 or less and
     * leaves the signed-out reset to onMessageEvent.
     */
    public final void refreshUser(User user) {
        if (user == null || user.getPid() <= 0) {
            return;
        }
        // A non-empty avatar URL shows the image view. Otherwise the portrait view shows the
        // nickname and is set round.
        if (!TextUtils.isEmpty(user.getAvatar_url())) {
            tdImgUserAvatar.setVisibility(View.VISIBLE);
            tdCvPortrait.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .load(user.getAvatar_url())
                    .apply(AppUtils.imageOptions())
                    .placeholder(R.mipmap.ic_avatar_default)
                    .into(tdImgUserAvatar);
        } else {
            tdImgUserAvatar.setVisibility(View.GONE);
            tdCvPortrait.setVisibility(View.VISIBLE);
            tdCvPortrait.setName(user.getNickName()).setRound(true);
        }
        // The username is set after the nickname, so it wins when both are present: nickname A
        // with username b shows b. With both empty, the name view keeps its earlier text.
        if (!TextUtils.isEmpty(user.getNickName())) {
            tdTvUserName.setText(user.getNickName());
        }
        if (!TextUtils.isEmpty(user.getUsername())) {
            tdTvUserName.setText(user.getUsername());
        }
        tvTdLoginTip.setText(getString(R.string.td_vip_valid));
        loadWatchHistory();
    }


    /**
     * Requests page 1 of the history with video type 0 and video id 0, built through
     * VideoListReq.create so the first-open flag is sent too. The method itself does not check for
     * a stored user.
     */
    public final void loadWatchHistory() {
        VideoListReq body = VideoListReq.create(getContext(), 0, 1);
        ApiServiceProxy.getInstance().getViewsHistory(body).enqueue(new WatchHistoryCallback() {
            @Override
            public void onSuccess(BaseRes res) {
                // The response is cast to VideoListRes, so the call must return that type. The
                // strip shows only when the data, its list and at least one item are all present.
                VideoListRes bean = (VideoListRes) res;
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    tdLlWatchHistory.setVisibility(View.VISIBLE);
                    watchHistoryLayoutManager = new LinearLayoutManager(getContext());
                    watchHistoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    tdRcWatchHistory.setLayoutManager(watchHistoryLayoutManager);
                    watchHistoryAdapter = new VideoCoverAdapter(getActivity(), R.layout.item_video_cover);
                    tdRcWatchHistory.setAdapter(watchHistoryAdapter);
                    // Here this is the callback, a WatchHistoryCallback, not the fragment itself.
                    watchHistoryAdapter.itemClickListener = new VideoItemClickListener(this);
                    watchHistoryAdapter.addItems(bean.getData().getList());
                } else {
                    tdLlWatchHistory.setVisibility(View.GONE);
                }
            }

            // A server message and a failure both hide the strip, just as an empty list does.
            @Override
            public void onMessage(String message) {
                tdLlWatchHistory.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                tdLlWatchHistory.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The watch-history callback: it hands this fragment, with its watchHistoryAdapter, to the
     * listener of the history row's items.
     */
    public abstract class WatchHistoryCallback extends BaseCallback {
        /**
         * The enclosing fragment, captured when the callback is created.
         */
        public final MineFragment fragment = MineFragment.this;
    }

    /**
     * Click entry without a view; it only runs the login check.
     */
    public void onViewClicked() {
        goToLogin();
    }

    public final void goToLogin() {
        AppUtils.checkLogin(getActivity());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy so that posted User objects reach onMessageEvent,
        // whose handler touches views bound in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // ButterKnife.bind must run before any of the view fields are used.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the history strip, while hiding does nothing.
        if (!hidden) {
            loadWatchHistory();
        }
    }

    /**
     * Favourite, find, shield, history (the row and the watch-history section) and more require a
     * stored user and send the user to login otherwise. Download only shows a toast, and upload
     * opens without the check.
     */
    public void onViewClicked(View view) {
        Intent intent;
        // The login checks here only test for a null stored user, unlike onMessageEvent, which
        // also treats a pid of 0 or less as signed out.
        switch (view.getId()) {
            case R.id.td_btn_download:
                AppUtils.showToast(getContext(), getString(R.string.td_coming_soon));
                break;
            case R.id.td_btn_favorite:
                if (UserData.getUser() == null) {
                    goToLogin();
                    return;
                }
                intent = new Intent(getActivity(), CollectionListActivity.class);
                startActivity(intent);
                break;
            case R.id.td_btn_find:
                if (UserData.getUser() == null) {
                    goToLogin();
                    return;
                }
                intent = new Intent(getActivity(), AttentionListActivity.class);
                startActivity(intent);
                break;
            case R.id.td_btn_shield:
                // Shield only runs the login check, and a signed-in user gets no further action.
                if (UserData.getUser() == null) {
                    goToLogin();
                    return;
                }
                break;
            case R.id.tdLlWatchHistory:
            case R.id.td_btn_history:
                if (UserData.getUser() == null) {
                    goToLogin();
                    return;
                }
                intent = new Intent(getActivity(), WatchHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.td_btn_upload:
                intent = new Intent(getActivity(), UploadVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.td_btn_more:
                if (UserData.getUser() == null) {
                    goToLogin();
                    return;
                }
                intent = new Intent(getActivity(), MoreActivity.class);
                startActivity(intent);
                break;
            // These two ids open dialogs from BaseSdkManager: a share dialog and a like dialog,
            // each given the current activity.
            case R.id.td_action_exit_500ms:
                BaseSdkManager.getInstance().showShare(getActivity());
                break;
            case R.id.td_action_exit_100ms:
                BaseSdkManager.getInstance().showLikeDialog(getActivity());
                break;
            default:
                break;
        }
    }

}
