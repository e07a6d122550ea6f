/*
 * Robolectric tests of the entry screen: the three tabs that MainFragment builds, switching tabs
 * by index, back when no tab consumes it, and hiding the tab bar.
 */
package com.alnerio.apps.aizhuan.activity.index;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.aizhuan.R;
import com.alnerio.apps.aizhuan.activity.igame.fragment.IndexIgameFragment;
import com.alnerio.apps.aizhuan.activity.index.fragment.MainFragment;
import com.alnerio.apps.aizhuan.activity.partjob.fragment.IndexPartjobFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest{
	/**
	 * These fields are built again for every test, since JUnit creates a new instance per test
	 * method, so each test gets a fresh, fully set-up activity.
	 */
	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	private FragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);

	@Test
	public void showsThreeTabsAndSwitchesOnTap(){
		String[] titles = {"首页", "兼职", "游戏"};
		for(int i = 0;i < 3;i++){
			// Robolectric的TabHost把标签直接放在TabHost下，点击标签即setCurrentTab
			View item = tabHost.getChildAt(i + 1);
			assertEquals(titles[i], ((TextView) item.findViewById(R.id.tabText)).getText().toString());
			assertNotNull(((ImageView) item.findViewById(R.id.tabIcon)).getDrawable());
		}
		// Visits index 1 before index 2, so both the partjob and igame fragments are created and
		// can be found by tag below.
		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(2);
		// Tab changes post their fragment transactions, and idling the main looper runs them
		// before the lookups.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("igame", tabHost.getCurrentTabTag());
		assertTrue(mainFragment.getChildFragmentManager().findFragmentByTag("partjob") instanceof IndexPartjobFragment);
		assertTrue(mainFragment.getChildFragmentManager().findFragmentByTag("igame") instanceof IndexIgameFragment);
	}

	@Test
	public void backNotConsumedByTabFinishes(){
		// Passes only if MainFragment.keyBack returns false on the start tab, which leaves the
		// activity's own back handling to finish it.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tabBarHidesAndShows(){
		mainFragment.setTabHostVisiable(View.GONE);
		assertEquals(View.GONE, tabHost.getTabWidget().getVisibility());
		mainFragment.setTabHostVisiable(View.VISIBLE);
		assertEquals(View.VISIBLE, tabHost.getTabWidget().getVisibility());
	}
}
