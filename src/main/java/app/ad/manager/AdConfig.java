/*
 * Picks the ad group name for a page. When the test-group meta-data value read in the constructor
 * is set, non-START_PAGE requests use it. START_PAGE requests, and any request when the value is
 * empty, keep the caller's key.
 */
package app.ad.manager;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core2.PageType;

public class AdConfig {

	public String testGroup;
	
	public AdConfig(Context context) {
		testGroup = com.facebook.internal.X.AppHelper.getMetaData(context, "com.zenletia.sdk.ads.test_group");
	}
	
	public String resolveAdUnit(PageType pageType, String groupKey) {
		String groupName;
		if (pageType == PageType.START_PAGE 
			|| TextUtils.isEmpty(testGroup)) {
			groupName = groupKey;
		}
		else groupName = testGroup;
		
		return groupName;
	}
}
