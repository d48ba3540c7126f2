package app.util.click;

import android.view.View;

/**
 * A {@link View.OnClickListener} that ignores further clicks until the posted reset has run.
 * Implement {@link #onSingleClick(android.view.View)}; the block is shared by all instances.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
	
	/**
	 * Static, so one click blocks every instance until the reset runs.
	 */
	public static boolean enabled = true;
	public static final Runnable resetRunnable = ClickResetRunnable.INSTANCE;
	
	public abstract void onSingleClick(final View v);
	
	@Override
	public final void onClick(final View v) {
		if (enabled) {
			enabled = false;
			// Queued before onSingleClick, so the reset still runs if that call throws.
			v.post(resetRunnable);
			
			onSingleClick(v);
		}
	}
}
