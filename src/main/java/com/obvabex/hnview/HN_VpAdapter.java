/*
 * Supplies ViewPager pages, one per URL. Each page is an inflated layout whose image view is
 * loaded through HN_Fresco, and a click on it reports its position and URL to IF_ViewPaper. The
 * inflated view itself is the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.hnnet.HN_Fresco;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.mylibrary.R;

import java.util.ArrayList;

/**  
 * 概述：HN_Viewpaper的Adapter
 *
 */
@SuppressWarnings("deprecation")
public class HN_VpAdapter extends PagerAdapter implements HN_Interface.IF_ELoadImage{

	private static final String TAG = "HN_VpAdapter";
	
	ArrayList<String> urlArrayList;
	LayoutInflater layoutInflater;
	HN_Interface.IF_ViewPaper if_viewPaper;
	Context context;
	
	public HN_VpAdapter(Context context, HN_Interface.IF_ViewPaper if_viewPaper, ArrayList<String> urlArrayList){
		this.context = context;
		this.if_viewPaper = if_viewPaper;
		this.urlArrayList = urlArrayList;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return urlArrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup vg, int position, Object object) {
		vg.removeView((View)object);
	}
	
	@Override
    public Object instantiateItem(ViewGroup vg, final int position) {
        // Inflated without attaching, so it is added to the container only once, at index 0,
        // further down.
        View inflate = layoutInflater.inflate(R.layout.item_viewpaper_base, vg, false);
        
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.item_viewpaper_draweeview_base);
        HN_Fresco.eLoadImage(simpleDraweeView, urlArrayList.get(position), 0, 500, true, this);
        
        inflate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HN_Log.e(TAG, "position:"+position);
				// position is captured per page, so each click reports the URL that the page was
				// built for.
				if_viewPaper.onViewPaperClick(position, urlArrayList.get(position));
			}
		});
        
        vg.addView(inflate, 0);
        return inflate;
    }

	/**
	 * Load results are received here but not acted on.
	 */
	@Override
	public void eloadImageSucceed(String url) {
		
	}

	@Override
	public void eloadImageFailed(String url) {
		
	}
}
