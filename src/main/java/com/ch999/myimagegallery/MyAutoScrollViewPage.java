package com.ch999.myimagegallery;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import cn.trinea.android.view.autoscrollviewpager.CustomDurationScroller;

/**
 * ViewPager that advances itself on a Handler loop and can cycle or hand drags to the parent at
 * the first and last page.
 */
public class MyAutoScrollViewPage extends ViewPager {

	/**
	 * direction of scroll: left
	 */
	public static final int DIRECTION_LEFT = 0;

	/**
	 * direction of scroll: right
	 */
	public static final int DIRECTION_RIGHT = 1;

	/**
	 * default interval of scroll
	 */
	public static final int DEFAULT_INTERVAL = 3000;

	/**
	 * interval kept by {@link #setInterval(long)}, default is {@link #DEFAULT_INTERVAL};
	 * auto scroll itself always waits {@link #DEFAULT_INTERVAL}
	 */
	private long interval = DEFAULT_INTERVAL;

	/**
	 * scroll direction: left and right, default is right
	 */
	private int direction = DIRECTION_RIGHT;

	/**
	 * whether automatic cycle when auto scroll reaching the last or first item, default is true
	 */
	private boolean cycle = true;

	/**
	 * whether stop auto scroll when touching, default is true
	 */
	private boolean stopScrollWhenTouch = true;

	/**
	 * how to process when sliding at the last or first item
	 */
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;

	/**
	 * whether animating when auto scroll at the last or first item
	 */
	private boolean borderAnimation = true;

	/**
	 * Declared but not read by this class.
	 */
	public static final int SCROLL_SIDE_NONE = 0;//默认0为未滚动
	public int scrollSide = SCROLL_SIDE_NONE;
	
	/**
	 * do nothing when sliding at the last or first item
	 */
	public static final int SLIDE_BORDER_MODE_NONE = 0;

	/**
	 * cycle when sliding at the last or first item
	 */
	public static final int SLIDE_BORDER_MODE_TO_PARENT = 1;

	/**
	 * deliver the event to the parent when sliding at the last or first item
	 */
	public static final int SLIDE_BORDER_MODE_TO_SELF = 2;

	private boolean stopped = false;

	private boolean touching = false;

	private float lastX = 0;

	private float downX = 0;
	
	private CustomDurationScroller scroller = null;

	/**
	 * Re-posts itself every DEFAULT_INTERVAL until stopped is set.
	 */
	private Runnable autoScrollTask = new Runnable() {
		public void run() {
			scrollToNext();
			if (!stopped) {
				handler.postDelayed(autoScrollTask, DEFAULT_INTERVAL);
			}
		}
	};
	
	/**
	 * Posts to the looper of the thread that created the view.
	 */
	private Handler handler = new Handler();

	public MyAutoScrollViewPage(Context paramContext) {
		super(paramContext);
		init();
	}

	public MyAutoScrollViewPage(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}
	
	private void init() {
		replaceScroller();
	}
	
	/**
	 * Swaps ViewPager's private scroller through reflection, reusing its own interpolator so
	 * easing is unchanged. If the fields are not found, only the stack trace is printed and the
	 * stock scroller stays.
	 */
	private void replaceScroller() {
		
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			
			scroller = new CustomDurationScroller(getContext(), (Interpolator)interpolatorField.get(null));
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startAutoScroll() {
		// Removing first keeps repeated starts from stacking several posted tasks.
		handler.removeCallbacks(autoScrollTask);
		stopped = false;
		handler.postDelayed(autoScrollTask, DEFAULT_INTERVAL);
	}

	private void stopAutoScroll() {
		stopped = true;
		handler.removeCallbacks(autoScrollTask);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch on a running pager pauses it and lifting the finger restarts it. A pager already
		// stopped stays stopped.
		if (stopScrollWhenTouch) {
			if ((ev.getAction() == MotionEvent.ACTION_DOWN) && !stopped) {
				touching = true;
				pauseAutoScroll();
			} else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && touching) {
				touching = false;
				startAutoScroll();
			}
		}
		if ((slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT || slideBorderMode == SLIDE_BORDER_MODE_TO_SELF)) {
			lastX = ev.getX();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = lastX;
			}
			int currentPage = this.getCurrentItem();
			PagerAdapter adapter = this.getAdapter();
			int pageCount = adapter == null ? 0 : adapter.getCount();
			// dragging past the first page to the right or past the last page to the left
			if ((currentPage == 0 && downX < lastX) || (currentPage == pageCount - 1 && downX > lastX)) {
				if (slideBorderMode == SLIDE_BORDER_MODE_TO_SELF) {
					// Lets the parent intercept, so the drag moves the enclosing view.
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {// cycle next time
					if (pageCount > 1) {
						// Jumps to the mirrored page, e.g. with 5 pages 0 goes to 4 and 4 goes to
						// 0.
						setCurrentItem(pageCount - currentPage - 1, borderAnimation);
					}
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// The event goes straight to this pager's own touch handling and is not dispatched
				// to child views.
				return super.onTouchEvent(ev);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public boolean isBorderAnimation() {
		return borderAnimation;
	}

	public boolean isCycle() {
		return cycle;
	}

	public boolean isStopScrollWhenTouch() {
		return stopScrollWhenTouch;
	}

	public int getDirection() {
		return (direction == DIRECTION_LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT);
	}

	public long getInterval() {
		return interval;
	}

	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	/**
	 * stop auto scroll
	 */
	public void pauseAutoScroll() {
		stopAutoScroll();
	}

	/**
	 * set whether animating when auto scroll at the last or first item
	 * 
	 * @param paramBoolean
	 */
	public void setBorderAnimation(boolean paramBoolean) {
		borderAnimation = paramBoolean;
	}

	/**
	 * set whether automatic cycle when auto scroll reaching the last or first item, default is
	 * true
	 * 
	 * @param paramBoolean
	 *            cycle
	 */
	public void setCycle(boolean paramBoolean) {
		cycle = paramBoolean;
	}

	public void scrollToNext() {
		PagerAdapter adapter = getAdapter();
		int currentItem = getCurrentItem();
		if (adapter == null) {
			return;
		}
		int totalCount = adapter.getCount();
		if (totalCount <= 1) {
			return;
		}
		// Any direction other than DIRECTION_LEFT moves right.
		int nextItem = (direction == DIRECTION_LEFT) ? --currentItem : ++currentItem;
		// Past either end the pager wraps only when cycle is on; otherwise it stays put.
		if (nextItem < 0) {
			if (cycle) {
				setCurrentItem(totalCount - 1, borderAnimation);
			}
		} else if (nextItem == totalCount) {
			if (cycle) {
				setCurrentItem(0, borderAnimation);
			}
		} else {
			setCurrentItem(nextItem, true);
		}
	}

	/**
	 * set the auto scroll interval value returned by {@link #getInterval()}
	 * 
	 * @param paramInt
	 *            time in milliseconds, default is {@link #DEFAULT_INTERVAL}
	 */
	public void setInterval(long paramInt) {
		interval = paramInt;
	}
	
	private void onIntervalChanged(long delayTimeInMills) {
	}

	/**
	 * set the direction of auto scroll: left or right, default is right, values :
	 * {@link #DIRECTION_LEFT}, {@link #DIRECTION_RIGHT};
	 * 
	 * @param paramInt
	 */
	public void setDirection(int paramInt) {
		direction = paramInt;
	}

	/**
	 * how to process when sliding at the last or first item, values: {@link #SLIDE_BORDER_MODE_NONE}, {@link #SLIDE_BORDER_MODE_TO_PARENT}, {@link #SLIDE_BORDER_MODE_TO_SELF}
	 * 
	 * @param slideBorderMode
	 */
	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	/**
	 * whether stop auto scroll when touching, default is true
	 * 
	 * @param paramBoolean
	 */
	public void setStopScrollWhenTouch(boolean paramBoolean) {
		this.stopScrollWhenTouch = paramBoolean;
	}

	public void start() {
		startAutoScroll();
	}

}
