/*
 * Robolectric tests of the college picker against the local test server: listing a school's
 * colleges and returning the tapped one, a failed query where back cancels, and the sign-in detour
 * when no user is set.
 */
package com.alnerio.apps.aizhuan.activity.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.aizhuan.R;
import com.alnerio.apps.aizhuan.activity.login.LoginActivity;
import com.alnerio.apps.aizhuan.persistence.UserSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImproveCollegeActivityTest extends ServerTest{

	/**
	 * Sets the shared sign-in state before setup, because the activity reads it while starting.
	 * The name stays set for later tests in the same process.
	 */
	private ImproveCollegeActivity start(String userName, String schoolid){
		UserSubject.setUserName(userName);
		Intent intent = new Intent().putExtra("schoolid", schoolid).putExtra("schoolname", "第一大学");
		return Robolectric.buildActivity(ImproveCollegeActivity.class, intent).setup().get();
	}

	@Test
	public void listsCollegesAndReturnsTappedOne() throws Exception{
		ImproveCollegeActivity activity = start("张三", "1");
		ListView listView = activity.findViewById(R.id.lv_mine_profile_improve_college);
		// The query runs on a background thread, so the list is polled until all three names
		// arrive.
		idleUntil(() -> "计算机学院 数学学院 外国语学院".equals(names(listView)));
		assertEquals("第一大学", ((TextView) activity.findViewById(R.id.tv_mine_profile_improve_college_school)).getText().toString());
		// The indicator must be hidden on this list, and the loading dialog must be closed once
		// results arrive.
		assertEquals(View.GONE, listView.getAdapter().getView(0, null, listView).findViewById(R.id.iv_indicator).getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Position 1 is the second row, "数学学院", whose id "102" must come back as collegeId.
		listView.performItemClick(null, 1, 1);
		assertResult(activity, Activity.RESULT_OK, "collegeId", "102", "collegeName", "数学学院");
	}

	@Test
	public void failureToastsAndBackCancels() throws Exception{
		// With no schoolid the request carries no key, so the server answers resultCode "1" and
		// the toast ends with that code.
		ImproveCollegeActivity activity = start("张三", null);
		idleUntil(() -> "院系读取失败:1".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.btn_back).performClick();
		assertResult(activity, Activity.RESULT_CANCELED);
	}

	@Test
	public void notSignedInOpensSignInWhereANameSignsIn(){
		ImproveCollegeActivity activity = start(null, "1");
		// A missing adapter shows that no query was made before sign-in.
		assertNull(((ListView) activity.findViewById(R.id.lv_mine_profile_improve_college)).getAdapter());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		// The sign-in form is the content view's first child; its child 0 is the name field and
		// child 1 is the button.
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		form.getChildAt(1).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		assertFalse(UserSubject.isLogin() || login.isFinishing());
		((EditText) form.getChildAt(0)).setText("张三");
		form.getChildAt(1).performClick();
		assertResult(login, Activity.RESULT_OK);
		assertTrue(UserSubject.isLogin());
	}
}
