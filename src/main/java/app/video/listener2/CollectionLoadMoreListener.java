/*
 * Asks CollectionListActivity for more items as the list nears its end. Layout managers other than
 * LinearLayoutManager are ignored.
 */
package app.video.listener2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.ulookvideo.activity.CollectionListActivity;

/**
 * Calls onLoadMore when lastVisibleItem equals getItemCount() - 1, or equals totalItemCount - threshold. With
 * 20 items and threshold 3, that is index 17.
 */
public class CollectionLoadMoreListener extends RecyclerView.OnScrollListener {
	/**
	 * Used only when the list holds more items than this: a 3-item list with threshold 3 triggers
	 * only at its last item.
	 */
	public int threshold = 3;
	public final CollectionListActivity activity;

	public CollectionLoadMoreListener(CollectionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			int totalItemCount = layoutManager.getItemCount();
			int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
			if (lastVisibleItem == layoutManager.getItemCount() - 1 ||
					(totalItemCount > threshold && lastVisibleItem == totalItemCount - threshold)) {
				activity.onLoadMore();
			}
		}
	}
}
