package app.util;

import butterknife.Unbinder;

/**
 * Unbinder that does nothing.
 */
public final class EmptyUnbinder implements Unbinder {
	
	/**
	 * Shared no-op instance for callers that need an Unbinder but bound nothing.
	 */
	public static final EmptyUnbinder INSTANCE = new EmptyUnbinder();
	
	private EmptyUnbinder() {
		// Force only one instance
	}
	
	@Override
	public void unbind() {
	}
	
}
