package app.ads.mopub2;

import nativead.view.AdKeyProvider;

/**
 * Base of the MoPub native adapters. getKey must return the same "s_7" that MopubAdChannel passes
 * to its super constructor.
 */
public abstract class MopubAdKeyProvider implements AdKeyProvider {

	@Override
	public String getKey() {
		return "s_7";
	}
}
