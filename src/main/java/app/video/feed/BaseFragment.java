/*
 * Base Fragment that logs every lifecycle callback it overrides with the subclass's simple name,
 * and runs a one-time onLazyInit hook. With the default needsLazyInit() of false, the hook runs in
 * onCreateView before inflation; subclasses returning true get it on their first onResume instead.
 * lazyInitDone guards both paths, so the hook runs at most once per instance. The root view is
 * inflated from getLayoutId only once and reused when the view is recreated, while initViews runs
 * on every onCreateView.
 */
package app.video.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.startup.AppUtils;

/**
 * 基类lazy启动
 *
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public boolean lazyInitDone;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.logLong(1, getClass().getSimpleName() + "  onActivityCreated ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppUtils.logLong(1, getClass().getSimpleName() + "  onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logLong(1, getClass().getSimpleName() + "  onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and initViews, so anything set up by onLazyInit is ready when
        // views are bound.
        if (!needsLazyInit() && !lazyInitDone) {//非懒加载的
            onLazyInit();
            lazyInitDone = true;
        }
        AppUtils.logLong(1, getClass().getSimpleName() + "  onCreateView");
        // Keeps the first inflated view across destroy/recreate cycles; initViews below is then
        // called again on that same view, so subclasses must tolerate repeated calls.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.logLong(1, getClass().getSimpleName() + "  onDestroy ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.logLong(1, getClass().getSimpleName() + "  onDestroyView ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppUtils.logLong(1, getClass().getSimpleName() + "  onDetach ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppUtils.logLong(1, getClass().getSimpleName() + "  onHiddenChanged " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logLong(1, getClass().getSimpleName() + "  onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy subclasses reach their one-time init here; for non-lazy ones the flag is already
        // set in onCreateView, so nothing runs twice.
        if (!lazyInitDone) {
            onLazyInit();
            lazyInitDone = true;
        }
        AppUtils.logLong(1, getClass().getSimpleName() + " onResume  ");
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.logLong(1, getClass().getSimpleName() + "  onStop ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppUtils.logLong(1, getClass().getSimpleName() + "  setUserVisibleHint " + isVisibleToUser);
    }

    /**
     * Return true to delay onLazyInit from view creation until the first onResume.
     */
    public boolean needsLazyInit() {
        return false;
    }

    public void onLazyInit() {
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) rootView.findViewById(resId);
    }

}
