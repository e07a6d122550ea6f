/*
 * Builds the home screen as a FragmentTabHost with three tabs, each hosting its own child fragment
 * under the tag index, partjob or igame. onCreateView inflates the layout and then setUpViews
 * wires the tab host, so the views exist before any tab is added. A tab-change listener keeps
 * currentTabTag in step with the selected tab, and keyBack uses that tag to find the visible child
 * fragment and pass the back key to it. setTabHostVisiable hides or shows only the tab strip, not
 * the tab content.
 */
package com.alnerio.apps.aizhuan.activity.index.fragment;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alnerio.apps.aizhuan.R;
import com.alnerio.apps.aizhuan.activity.base.BaseFragment;
import com.alnerio.apps.aizhuan.activity.igame.fragment.IndexIgameFragment;
import com.alnerio.apps.aizhuan.activity.partjob.fragment.IndexPartjobFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * APP首页，包含三个选项卡模块
 *
 */
public class MainFragment extends BaseFragment{

	private View parentView;
	private TabWidget tabWidget;
	private FragmentTabHost mTabHost;
	private LayoutInflater layoutInflater;
	
	private String TAB_INDICATOR_INDEX = "index";
	private String TAB_INDICATOR_PARTJOB = "partjob";
	private String TAB_INDICATOR_IGAME = "igame";
	/**
	 * Starts at the first tab's tag, which matches the tab the host selects when the first tab is
	 * added, so keyBack works before any switch.
	 */
	private String currentTabTag = TAB_INDICATOR_INDEX;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		parentView = inflater.inflate(R.layout.index_main_tab, container, false);
		setUpViews();
		
		return parentView;
	}

	private void setUpViews()
	{
		// Kept for getTabItemView, which inflates each indicator with the activity's context.
		layoutInflater = LayoutInflater.from(getActivity());
		mTabHost = (FragmentTabHost)parentView.findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) mTabHost.findViewById(android.R.id.tabs);
		
		// setup has to run before addTab; it binds tab fragments to the realtabcontent container
		// through the child fragment manager, so they are nested inside this fragment.
		mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
		
		// The tab tag is also the tag the host gives the tab's fragment, which is what lets
		// keyBack look it up by currentTabTag.
		mTabHost.addTab(mTabHost.newTabSpec(TAB_INDICATOR_INDEX).setIndicator(getTabItemView(R.string.index_tab_index, R.drawable.index_main_tab_item_0)),
				IndexFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(TAB_INDICATOR_PARTJOB).setIndicator(getTabItemView(R.string.index_tab_partjob, R.drawable.index_main_tab_item_1)),
				IndexPartjobFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(TAB_INDICATOR_IGAME).setIndicator(getTabItemView(R.string.index_tab_igame, R.drawable.index_main_tab_item_2)),
				IndexIgameFragment.class, null);
		
		/// 监听Tab切换
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				currentTabTag = tabId;
			}
		});
		
	}
	
	@Override 
	public void onDestroyView() { 
		super.onDestroyView();
		mTabHost = null;
	}
	  
	
	private View getTabItemView(int titleStrId, int imgId){
		// Inflated without a parent because the tab host attaches the indicator view itself.
		View view = layoutInflater.inflate(R.layout.index_main_tab_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.tabIcon);
		imageView.setImageResource(imgId);
		TextView textView = (TextView) view.findViewById(R.id.tabText);
		textView.setText(titleStrId);
		
		return view;
	}


	/**
	 * Limits setTabHostVisiable's argument at compile time to the three View visibility constants;
	 * source retention keeps it out of the class file.
	 */
	@IntDef({ View.VISIBLE, View.INVISIBLE, View.GONE })
	@Retention(value = RetentionPolicy.SOURCE)
	public @interface Visibility {
	}
	
	/**
	 * 设置信息选项卡是否显示
	 * @param visibility 如：View.GONE / View.VISIBLE 
	 */
	public void setTabHostVisiable(@Visibility int visibility){
		// Needs onCreateView to have run first, since tabWidget is assigned in setUpViews.
		tabWidget.setVisibility(visibility);
	}
	
	@Override
	public boolean  keyBack() {
		// Returns true only when the current tab's fragment is a BaseFragment that consumed the
		// back key; no fragment or another type gives false, leaving the caller to handle back.
		Fragment currentFragment =  getChildFragmentManager().findFragmentByTag(currentTabTag);
		if(currentFragment instanceof BaseFragment && ((BaseFragment)currentFragment).keyBack()){
			return true;
		}else{
			return false;
		}
		
	}
}
