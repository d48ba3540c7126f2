package app.util.click;

/**
 * Runnable to reset the {@link DebouncedClickListener#enabled} flag.
 */
public final class ClickResetRunnable implements Runnable {
	
	public static final ClickResetRunnable INSTANCE = new ClickResetRunnable();
	
	private ClickResetRunnable() {
		// Singleton
	}
	
	@Override
	public final void run() {
		// Reopens every debounced listener at once, since the flag is static.
		DebouncedClickListener.enabled = true;
	}
	
}
