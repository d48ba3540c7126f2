/*
 * Supplies the AdMob native view layout for the video-style ads built by
 * AdManager.createVideoAdSet.
 */
package app.ad.manager;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.admob.AdmobNativeAd;
import app.ads.admob.NativeAdBinder;
import app.ads.admob.NativeAdViewHolder;
import nativead.view.ImageViewBinder;
import nativead.view.TextViewBinder;
import com.zenletia.ulookvideo.R;

public final class AdmobCompactLayout extends NativeAdBinder {
	
	public final Activity activity;
	
	public AdmobCompactLayout(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Inflates the video layout without a parent and stores its views in the holder. The root must
	 * be a UnifiedNativeAdView or the cast throws ClassCastException. The layout also needs
	 * children with the ids media, icon, title, action and body, since each is looked up by id and
	 * wrapped in a binder.
	 */
	@Override
	public void bind(AdmobNativeAd admobNative, NativeAdViewHolder adViewSet) {
		adViewSet.rootView = activity.getLayoutInflater().inflate(R.layout.layout_admob_video, null, false);
		UnifiedNativeAdView nativeView = adViewSet.nativeAdView = (UnifiedNativeAdView) adViewSet.rootView;
		adViewSet.mediaView = nativeView.findViewById(R.id.media);
		adViewSet.icon = new ImageViewBinder((ImageView) adViewSet.rootView.findViewById(R.id.icon));
		adViewSet.headline = new TextViewBinder((TextView) adViewSet.rootView.findViewById(R.id.title));
		adViewSet.callToAction = new TextViewBinder((TextView) adViewSet.rootView.findViewById(R.id.action));
		adViewSet.body = new TextViewBinder((TextView) adViewSet.rootView.findViewById(R.id.body));
	}
}
