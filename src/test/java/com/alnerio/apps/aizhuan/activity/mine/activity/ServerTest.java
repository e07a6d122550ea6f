/*
 * Base for activity tests that need the local test server, with helpers to poll the main looper,
 * read a list's names and check an activity's result.
 */
package com.alnerio.apps.aizhuan.activity.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.alnerio.apps.aizhuan.adapter.mine.LocationListAdapter;
import com.alnerio.apps.aizhuan.stub.AzServer;

import org.junit.BeforeClass;

import java.net.BindException;
import java.util.function.BooleanSupplier;

public abstract class ServerTest{

	@BeforeClass
	public static void startServer() throws Exception{
		try{
			// Runs once per test class. A BindException means the port is taken, which is assumed
			// to be a server from an earlier class still running.
			AzServer.main(null);
		}catch(BindException alreadyRunning){
		}
	}

	/** 等后台交易的结果送到主线程 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException{
		// Checks up to 200 times at 25 ms, about five seconds in all, running posted main-thread
		// work between checks.
		for(int i = 0;i < 200 && !done.getAsBoolean();i++){
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String names(ListView listView){
		LocationListAdapter adapter = (LocationListAdapter) listView.getAdapter();
		// A missing adapter or an empty list gives an empty result.
		String names = "";
		for(int i = 0;adapter != null && i < adapter.getCount();i++){
			names += " " + adapter.getListData(i).get("name");
		}
		return names.trim();
	}

	/** activity已结束，结果码为resultCode，extras为键、值交替 */
	static void assertResult(Activity activity, int resultCode, String... extras){
		assertTrue(activity.isFinishing());
		assertEquals(resultCode, shadowOf(activity).getResultCode());
		for(int i = 0;i < extras.length;i += 2){
			assertEquals(extras[i + 1], shadowOf(activity).getResultIntent().getStringExtra(extras[i]));
		}
	}
}
