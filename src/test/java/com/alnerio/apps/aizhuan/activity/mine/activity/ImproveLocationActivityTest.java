/*
 * Robolectric tests of the three-level area picker against the test server: drilling down through
 * province, city and district, stepping back a level, returning a seeded or located choice, and
 * refusing a partial one.
 */
package com.alnerio.apps.aizhuan.activity.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.aizhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ImproveLocationActivityTest extends ServerTest{
	/**
	 * Top-level names as ServerTest.names joins them: in list order, separated by spaces.
	 */
	private static final String PROVINCES = "北京市 广东省 浙江省";
	private ImproveLocationActivity activity;
	private ListView listView;

	/**
	 * Waits until the province list has loaded, so every test begins from a known list. Calling it
	 * again replaces both the activity and the list fields.
	 */
	private void start(Intent intent) throws Exception{
		activity = Robolectric.buildActivity(ImproveLocationActivity.class, intent).setup().get();
		listView = activity.findViewById(R.id.listview_location);
		idleUntil(() -> PROVINCES.equals(names(listView)));
	}

	/**
	 * Taps a row, then waits for the next level's names, because each level is fetched on a
	 * background thread.
	 */
	private void tap(int position, String nextList) throws Exception{
		listView.performItemClick(null, position, position);
		idleUntil(() -> nextList.equals(names(listView)));
	}

	@Test
	public void picksProvinceCityDistrict() throws Exception{
		start(new Intent());
		tap(1, "广州市 深圳市");
		TextView selected = activity.findViewById(R.id.tv_selected);
		assertEquals("广东省", selected.getText().toString());
		tap(1, "福田区 南山区");
		assertEquals("广东省 深圳市", selected.getText().toString());
		// Tapping a district finishes the activity with that district's code and the full
		// three-part name.
		listView.performItemClick(null, 1, 1);
		assertResult(activity, Activity.RESULT_OK, "code", "440305", "name", "广东省 深圳市 南山区");
	}

	@Test
	public void backStepsUpALevelAndCancelsAtProvinces() throws Exception{
		start(new Intent());
		tap(1, "广州市 深圳市");
		tap(0, "越秀区 天河区");
		// Back from a district list returns to the cities. The on-screen back button then returns
		// to the provinces without finishing, and only back at the provinces cancels.
		activity.onBackPressed();
		idleUntil(() -> "广州市 深圳市".equals(names(listView)));
		activity.findViewById(R.id.btn_back).performClick();
		idleUntil(() -> PROVINCES.equals(names(listView)));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertResult(activity, Activity.RESULT_CANCELED);
	}

	@Test
	public void selectedRowReturnsSeededChoiceButNotAPartialOne() throws Exception{
		Intent intent = new Intent().putExtra("code", "330106").putExtra("name", "浙江省 杭州市 西湖区");
		start(intent);
		activity.findViewById(R.id.layout_selected).performClick();
		assertResult(activity, Activity.RESULT_OK, "code", "330106", "name", "浙江省 杭州市 西湖区");

		// Same seed, but after a province tap the selection is only partial, so tapping the row
		// gives a toast and the activity stays open.
		start(intent);
		tap(2, "杭州市");
		activity.findViewById(R.id.layout_selected).performClick();
		assertEquals("请选择到区域", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void locatedRowShowsAndReturnsDeviceArea() throws Exception{
		String gps = LocationManager.GPS_PROVIDER;
		// Gives the GPS provider a last-known location so LocateUtil has something to geocode.
		// With DeviceGeocoder the coordinates do not matter.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(gps, new Location(gps));
		start(new Intent());
		TextView located = activity.findViewById(R.id.tv_located);
		// The located names appear only after all three school03 lookups succeed.
		idleUntil(() -> " 广东省 深圳市 南山区".equals(located.getText().toString()));
		activity.findViewById(R.id.layout_located).performClick();
		assertResult(activity, Activity.RESULT_OK, "code", "440305");
	}

	/** 设备的Geocoder：任何位置都在深圳市南山区 */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder{
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults){
			Address address = new Address(Locale.CHINA);
			address.setAdminArea("广东省");
			address.setLocality("深圳市");
			address.setSubLocality("南山区");
			return Collections.singletonList(address);
		}
	}
}
