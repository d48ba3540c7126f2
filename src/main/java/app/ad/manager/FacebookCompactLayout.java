/*
 * Supplies the Facebook native view layout for the video-style ads built by
 * AdManager.createVideoAdSet.
 */
package app.ad.manager;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;

import nativead.view.TextViewBinder;
import app.ads.facebook2.FacebookNativeAd;
import app.ads.facebook2.FacebookNativeBinder;
import app.ads.facebook2.NativeAdViews;
import com.zenletia.ulookvideo.R;

public final class FacebookCompactLayout extends FacebookNativeBinder {

	public final Activity activity;

	public FacebookCompactLayout(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Inflates the video layout without a parent, and the root must be a NativeAdLayout for the
	 * cast to succeed. The media view and the view with id icon are stored directly, while the
	 * three text views found by id are wrapped in TextViewBinder instances.
	 */
	@Override
	public void renderNative(FacebookNativeAd adProxy, NativeAdViews adViewSet) {
		adViewSet.adContainer = activity.getLayoutInflater().inflate(R.layout.layout_facebook_video, null, false);
		NativeAdLayout nativeView = adViewSet.adLayout = (NativeAdLayout) adViewSet.adContainer;
		adViewSet.mediaView = nativeView.findViewById(R.id.media);
		adViewSet.adChoicesIcon = adViewSet.adContainer.findViewById(R.id.icon);
		adViewSet.title = new TextViewBinder((TextView) adViewSet.adContainer.findViewById(R.id.title));
		adViewSet.body = new TextViewBinder((TextView) adViewSet.adContainer.findViewById(R.id.action));
		adViewSet.callToAction = new TextViewBinder((TextView) adViewSet.adContainer.findViewById(R.id.body));
	}

}
