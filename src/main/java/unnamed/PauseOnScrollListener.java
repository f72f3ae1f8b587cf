package unnamed;

import android.widget.AbsListView;

/**
 * {@link AbsListView.OnScrollListener Scroll listener} which helps to pause/re-start image loading tasks
 * while fast scrolling or dragging ListView/GridView.
 * 
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	private final boolean pauseOnTouchScroll;
	private final boolean pauseOnFling;
	private final AbsListView.OnScrollListener externalListener;

	/**
	 * Constructor
	 * 
	 * @param imageLoader {@link com.nostra13.universalimageloader.core.l1I1 l1I1} instance for controlling
	 * @param pauseOnTouchScroll Whether to pause ImageLoader during touch scrolling
	 * @param pauseOnFling Whether to pause ImageLoader during fling
	 * 
	 * @see #PauseOnScrollListener(com.nostra13.universalimageloader.core.l1I1, boolean, boolean,
	 *      AbsListView.OnScrollListener) {@code PauseOnScrollListener(ImageLoader, pauseOnTouchScroll, pauseOnFling,
	 *      onScrollListener)}
	 */
	public PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling) {
		this(imageLoader, pauseOnTouchScroll, pauseOnFling, null);
	}

	/**
	 * Constructor
	 * 
	 * @param imageLoader {@link com.nostra13.universalimageloader.core.l1I1 l1I1} instance for controlling
	 * @param pauseOnTouchScroll Whether to pause ImageLoader during touch scrolling
	 * @param pauseOnFling Whether to pause ImageLoader during fling
	 * @param customListener Your custom {@link AbsListView.OnScrollListener} for ListView/GridView which also
	 *            will be get scroll events
	 */
	public PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling,
			AbsListView.OnScrollListener customListener) {
		this.imageLoader = imageLoader;
		this.pauseOnTouchScroll = pauseOnTouchScroll;
		this.pauseOnFling = pauseOnFling;
		externalListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnTouchScroll) {
					imageLoader.pause();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				if (pauseOnFling) {
					imageLoader.pause();
				}
				break;
		}
		if (externalListener != null) {
			externalListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (externalListener != null) {
			externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
