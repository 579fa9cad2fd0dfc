/*
 * Shows a row of advert images in a ViewPager that turns pages on its own, with a matching strip
 * of dots and a callback when an image is tapped. Either updateView overload copies the adverts
 * into list, builds one ImageView per advert into views and one dot per advert into dots, then
 * installs a fresh adapter and calls onStart. The three lists stay index-aligned, so page i,
 * views.get(i), dots.get(i) and list.get(i) all belong to the same advert. onStart schedules
 * ScrollTask on a background thread; it advances currentItem and messages the handler, which moves
 * the pager on the thread that built this view.
 */
package com.sl.sellmachine.ui.adview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lf.jlqb.R;
import com.sl.sellmachine.ui.imageloader.ImageLoaderFactory;
import com.sl.sellmachine.ui.imageloader.ImageLoaderWrapper;
import com.sl.sellmachine.util.LogUtil;
import com.sl.sellmachine.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The HandlerLeak lint warning concerns the anonymous Handler subclass held in the handler field
 * at the end of the class.
 */
@SuppressLint("HandlerLeak")
public class HomeAdView50 extends LinearLayout {
	private List<View> views = new ArrayList<View>();// 滚动的图片
	private List<View> dots = new ArrayList<View>();// 小圆点
	private List<AdvertInfo> list = new ArrayList<AdvertInfo>();// 广告图片集合
	private LinearLayout dotLayout;
	private View dot;// 小圆点
	private ViewPager viewPager;
	private FrameLayout frameView;
	private Context context;
	// 当前显示的图片位置
	private int currentItem;
	/**
	 * Holds the executor from the latest onStart; onStop shuts it down and onStart replaces it, so
	 * this field tracks at most one rotation at a time.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Receives the page index of a tapped advert; it has to be set through setCallback before any
	 * image can be tapped.
	 */
	private AdviewCallback callback;

	public interface AdviewCallback {
		public void gotoAdDetail(int position);
	}

	/**
	 * Inflates advert_layout_50 into this view and wires the pager; list is still empty here, so
	 * the first adapter reports zero pages until updateView runs.
	 */
	public HomeAdView50(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.advert_layout_50, this);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		viewPager = (ViewPager) findViewById(R.id.vp);
		try {
			viewPager.setAdapter(new MyAdapter());
		} catch (Exception e) {
			LogUtil.i(e.getLocalizedMessage());
		}
		// The listener keeps currentItem, the dots and the tap target in step with swipes as well
		// as with automatic page turns.
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * json中返回的图片数据
	 */
	public void updateView(List<AdvertInfo> adList, boolean isShopDetail) {
		// isShopDetail picks which AdvertInfo field feeds each image: the file path when true,
		// pic1 when false; images are stretched to the view with FIT_XY.
		LogUtil.i("====updateView===="+adList.size());
		list.clear();
		list.addAll(adList);
		// An empty list stops the rotation and takes down the old pages and dots.
		if(list.size()==0){
			onStop();
			views.clear();
			dots.clear();
			dotLayout.removeAllViews();
			viewPager.setAdapter(new MyAdapter());
			return;
		}
		views.clear();
		int advertSize = list.size();
		// 添加广告图片
		for (int i = 0; i < advertSize; i++) {
			final AdvertInfo advertInfo = list.get(i);
			ImageView imageView = new ImageView(context);
			ImageLoaderFactory.getLoader().displayImage(imageView,
							isShopDetail ? advertInfo.getFilePath() : advertInfo.getPic1(),
							null);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			views.add(imageView);
			// Only the first image gets its tap listener while building, and it fires only when
			// that advert's pic1 is non-empty; other pages get listeners in onPageSelected once
			// they become current.
			if (views.size() == 1) {
				views.get(0).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.i("=pos11=");
						if (!StringUtil.isStringEmpty(list.get(0).getPic1()))
							callback.gotoAdDetail(0);
					}
				});
			}
		}

		// 添加点的集合
		dots.removeAll(dots);
		dotLayout.removeAllViews();
		for (int i = 0; i < advertSize; i++) {
			dot = new View(getContext());
			// Each dot is 20 by 20 pixels with 5 pixels on each side; the first one starts focused
			// to match page 0.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					20, 20);
			layoutParams.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(layoutParams);
			dot.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
			dotLayout.addView(dot);
			dots.add(dot);
		}

		// A new adapter makes the pager rebuild its pages from the fresh views list at page 0; then
		// the rotation restarts from there.
		currentItem = 0;
		viewPager.setAdapter(new MyAdapter());
		onStart();
	}
	//for banner default
	public void updateView(List<AdvertInfo> adList) {
		// Unlike the other overload, the source is pic1 with file path as a fallback when pic1 is
		// empty, the banner mipmap shows while loading and on error, and images use CENTER_CROP.
		LogUtil.i("====updateView===="+adList.size());
		list.clear();
		list.addAll(adList);
		if(list.size()==0){
			onStop();
			views.clear();
			dots.clear();
			dotLayout.removeAllViews();
			viewPager.setAdapter(new MyAdapter());
			return;
		}
		views.clear();
		int advertSize = list.size();
		// 添加广告图片
		for (int i = 0; i < advertSize; i++) {
			final AdvertInfo advertInfo = list.get(i);
			ImageView imageView = new ImageView(context);
			ImageLoaderWrapper.DisplayOption option=new ImageLoaderWrapper.DisplayOption();
			option.loadErrorResId=R.mipmap.banner;
			option.loadingResId=R.mipmap.banner;
			ImageLoaderFactory.getLoader().displayImage(imageView,
							StringUtil.isStringEmpty(advertInfo.getPic1())?advertInfo.getFilePath() : advertInfo.getPic1(),
							option);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views.add(imageView);
			if (views.size() == 1) {
				views.get(0).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.i("=pos11=");
						if (!StringUtil.isStringEmpty(list.get(0).getPic1()))
							callback.gotoAdDetail(0);
					}
				});
			}
		}

		// 添加点的集合
		dots.removeAll(dots);
		dotLayout.removeAllViews();
		for (int i = 0; i < advertSize; i++) {
			dot = new View(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					20, 20);
			layoutParams.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(layoutParams);
			dot.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
			dotLayout.addView(dot);
			dots.add(dot);
		}

		// Reset to the first page before the new adapter so the rotation counts onward from 0.
		currentItem = 0;
		viewPager.setAdapter(new MyAdapter());
		onStart();
	}

	public void setCallback(AdviewCallback callback) {
		this.callback = callback;
	}

	/**
	 * 开始轮播图切换
	 */
	public void onStart() {
		LogUtil.i("=onStart="+views.size());
		// Stopping first keeps a repeated onStart from leaving an earlier executor running beside
		// the new one.
		onStop();
		// One advert or none gets no rotation, which also keeps ScrollTask's modulo from ever
		// dividing by zero.
		if (views.size() > 1) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			// 延迟1秒后，每三秒钟切换一次图片显示
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
		}
	}

	/**
	 * 停止轮播图切换
	 */
	public void onStop() {
		// shutdown stops further scheduled runs but keeps the reference; a later onStart simply
		// builds a new executor.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
	}

	/**
	 * 换页切换任务
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				// With three views, currentItem 2 becomes (2 + 1) % 3 = 0, wrapping back to the
				// first advert.
				currentItem = (currentItem + 1) % views.size();
				// The pager is only moved from the handler, not from this executor thread.
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(final int position) {
			// Recording the page reached by a swipe lets the next ScrollTask tick continue from it
			// rather than from the old index.
			currentItem = position;

			if (list.get(position) != null) {
				if (!StringUtil.isStringEmpty(list.get(position).getTitle())) {
				}
			}
			if (list == null || list.size() <= 0) {
				return;
			}
			// Every dot is reset to normal, then only the one for this page is focused.
			for (int i = 0; i < dots.size(); i++) {
				dots.get(i).setBackgroundResource(R.drawable.dot_normal);
			}
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			// Replaces this page's tap listener each time it is selected; unlike the first-image
			// listener from updateView, this one calls the callback without a pic1 check.
			views.get(position).setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {
					LogUtil.i("=pos="+position);
					callback.gotoAdDetail(position);
				}
			});
		}

	}

	
	private class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Page count follows list, which updateView keeps the same length as views.
			return list != null ? list.size() : 0;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so comparing by identity is
			// enough.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		@SuppressWarnings("deprecation")
		public Object instantiateItem(View container, int position) {
			// With no views built there is nothing to add, so no page key is returned.
			if(views.size()==0)
				return null;
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no adapter state across saves.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Moves to the index ScrollTask stored; runs on the looper of the thread that created
			// this view, because the Handler was built there.
			viewPager.setCurrentItem(currentItem);
		}

	};
}
