/*
 * Wraps a ViewPager that shows one page per URL, with a row of dot indicators whose selected dot
 * follows the current page, and can advance pages automatically. exec() finds the pager and the
 * dot container inside the given view, builds the dots, installs HN_VpAdapter and the page
 * listener, and starts the timer if asked. A background SlideShowTask advances currentItem and
 * posts message 1 to this Handler, which then moves the pager on the Handler's thread. The
 * autoPlay flag is shared by the timer, the handler and the page listener. release() clears that
 * flag, shuts the timer down and removes the dots.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvabex.hnengine.HN_Control;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.mylibrary.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**  
 * 概述：对viewpaper的简单封装
 *
 */
@SuppressWarnings("deprecation")
public class HN_Viewpaper extends Handler{

	private static final String TAG = "HN_Viewpaper";
	
	ViewPager viewPager;
	/**
	 * Index of the page the timer shows next; both the timer thread and onPageSelected write it.
	 */
	int currentItem = 0;
	/**
	 * isAutoPlay is the constructor's choice of whether a timer is started at all. autoPlay is
	 * switched at runtime to pause advancing while the user drags.
	 */
	boolean isAutoPlay = true;
	boolean autoPlay = true;
	ScheduledExecutorService scheduledExecutorService;
	
	LinearLayout linearLayout;
	ImageView[] imageViews = null;
	ImageView imageView = null;
	
	ArrayList<String> urlArrayList;
	Context context;
	int circle_px;
	int circle_select = R.drawable.item_scircle_select;
	int circle_unselect = R.drawable.item_scircle_unselect;
	/**
	 * Seconds between automatic page changes.
	 */
	long second = 6;
	
	HN_Interface.IF_ViewPaper if_viewPaper;
	View view;
	
	public HN_Viewpaper(
		Context context, 
		HN_Interface.IF_ViewPaper if_viewPaper, View view,
		ArrayList<String> urlArrayList, 
		int circle_px, long second,
		boolean isAutoPlay){
		
		this.context = context;
		this.if_viewPaper = if_viewPaper;
		this.view = view;
		this.urlArrayList = urlArrayList;
		this.circle_px = circle_px;
		this.second = second;
		this.isAutoPlay = isAutoPlay;
		
		exec();
	}
	
	public HN_Viewpaper(
			Context context, 
			HN_Interface.IF_ViewPaper if_viewPaper, View view,
			ArrayList<String> urlArrayList, 
			int circle_px, long second, 
			int circle_select, int circle_unselect,
			boolean isAutoPlay){
			
			this.context = context;
			this.if_viewPaper = if_viewPaper;
			this.view = view;
			this.urlArrayList = urlArrayList;
			this.circle_px = circle_px;
			this.second = second;
			this.circle_select = circle_select;
			this.circle_unselect = circle_unselect;
			this.isAutoPlay = isAutoPlay;
			
			exec();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        switch (msg.what) {
            case 1:
            	// Skips the move when a drag has paused auto play, even if a tick was already
            	// queued.
            	if(autoPlay)
            		viewPager.setCurrentItem(currentItem);
                break;
        }
	}
	
	private class SlideShowTask implements Runnable {
		 
        @Override
        public void run() {
            synchronized (viewPager) {
            	if(autoPlay){
	                // Wraps to the first page after the last: with 3 URLs, 2 becomes (2+1)%3 = 0.
	                currentItem = (currentItem + 1) % urlArrayList.size();
	                // The timer runs on its own thread, so the page change is posted to this
	                // Handler instead of touching the ViewPager here.
	                sendEmptyMessage(1);
            	}
            }
        }
	}
	
	private void startPlay(){
        
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //1秒后每隔second秒切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, second, TimeUnit.SECONDS);
    }
    
    private void stopPlay(){
        scheduledExecutorService.shutdown();
    }
	
	private void exec(){
		
		viewPager = (ViewPager) view.findViewById(R.id.view_viewpaper_base);
		linearLayout = (LinearLayout) view.findViewById(R.id.view_linear_vplinear);

		// One dot per URL; the first starts selected to match page 0, which is set below.
		imageViews = new ImageView[urlArrayList.size()];
		for(int i=0; i<urlArrayList.size(); i++){
			
			imageView = new ImageView(context);
			imageView.setLayoutParams(
				new ViewGroup.LayoutParams(
					HN_Control.px2dip(context, circle_px),
					HN_Control.px2dip(context, circle_px)
				)
			);
			imageViews[i] = imageView;
			if(i == 0)
				imageViews[i].setBackgroundResource(circle_select);
			else
				imageViews[i].setBackgroundResource(circle_unselect);
			
			linearLayout.addView(imageViews[i]);
		}
		
		HN_VpAdapter hn_vpAdapter = new HN_VpAdapter(context, if_viewPaper, urlArrayList);
		viewPager.setAdapter(hn_vpAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		
		if(isAutoPlay){
			startPlay();
		}
	}
	
	public void release(){
		autoPlay = false;
		// the executor only exists when auto play was started
		if(scheduledExecutorService != null)
			scheduledExecutorService.shutdown();
		// Clears the dots that exec() added to the container.
		linearLayout.removeAllViews();
	}
	
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        	
        	 switch (state) {
	            // A user drag pauses auto advancing; the SETTLING state turns it back on.
	            case ViewPager.SCROLL_STATE_DRAGGING:
	            	autoPlay = false;
	            	HN_Log.e(TAG, "手势滑动，空闲中");
	                break;
	            case ViewPager.SCROLL_STATE_SETTLING:
	            	autoPlay = true;
	            	HN_Log.e(TAG, "界面切换中");
	                break;
	            case ViewPager.SCROLL_STATE_IDLE:
	                // Applies only when a drag ended idle without settling. On the last page it
	                // jumps to the first, and on the first page it jumps to the last, giving
	                // manual wrap-around.
	                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !autoPlay) {
	                	viewPager.setCurrentItem(0);
	                	HN_Log.e(TAG, "滑动到最后一张");
	                    
	                } else if (viewPager.getCurrentItem() == 0 && !autoPlay) {
	                	viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
	                	HN_Log.e(TAG, "滑动到第一张");
	                }
	                break;
        	 }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Keeps the timer in step with manual swipes, so the next tick continues from the page
            // now shown.
            currentItem = pos;
            
            for(int i=0; i<imageViews.length; i++){
            	imageViews[pos].setBackgroundResource(circle_select);
                if(pos != i)
                	imageViews[i].setBackgroundResource(circle_unselect);
            }
        }
    }
}
