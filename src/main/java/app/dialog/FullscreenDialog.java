/*
 * Hosts a native ad full screen inside a non-cancelable dialog. The constructor marks the
 * NativeAdAssigner as in a dialog. onCreate makes the window immersive, replaces contentLayout's
 * children with one full-size FrameLayout, and hands the assigner a PageHolder whose prepare adds
 * the ad view to that frame and wires its close button to dismiss, while destroy removes the view.
 * The dismiss override then cancels the assigner, whether the dialog closes from the ad's button
 * or some other way.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenletia.ulookvideo.R;

import app.ads.core2.PageHolder;
import nativead.view.NativeAdAssigner;
import nativead.view.NativeAdView;
import app.dialog2.BaseDialog;

public class FullscreenDialog extends BaseDialog {
	public NativeAdAssigner controller;

	public FullscreenDialog(Context context, NativeAdAssigner controller) {
		super(context);

		controller.inDialog = true;
		this.controller = controller;

		// 设置Dialog不可取消
		setCancelable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hides the status and navigation bars; with IMMERSIVE they stay hidden until the user
		// swipes in from a screen edge.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

		getWindow().getDecorView().setFitsSystemWindows(true);

		WindowManager.LayoutParams attrs;
		attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

		ViewGroup container = new FrameLayout(getContext());
		ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// Clears whatever BaseDialog placed in contentLayout, so the ad frame is its only child.
		contentLayout.removeAllViews();
		contentLayout.addView(container, containerParams);

		PageHolder<NativeAdView> holder = new PageHolder<NativeAdView>() {
			@Override
			public void prepare() {
				View adView = getView();
				ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				container.addView(adView, adParams);

				// 绑定关闭按钮
				adView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 关闭对话框
						FullscreenDialog.this.dismiss();
					}
				});
			}

			@Override
			public void destroy() {
				container.removeView(getView());
			}
		};

		// The holder must be assigned before open(), which uses it.
		controller.container = holder;
		controller.open();
	}

	@Override
	public void dismiss() {
		super.dismiss();

		controller.cancel();
	}
}
