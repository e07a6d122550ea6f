/*
 * Lets the user pick a college within a school passed in the launching intent, and returns the
 * choice to the caller as an activity result. On creation it checks login; if logged in it sets up
 * the list and requests the school's colleges through AzService with the intent's schoolid,
 * otherwise it starts the login flow. The service callback hands the college list or the error
 * code to MessageHandler, which fills the list through fillListData or shows a toast. Tapping a
 * row finishes with RESULT_OK and collegeId and collegeName extras; the header back button
 * finishes with RESULT_CANCELED.
 */
package com.alnerio.apps.aizhuan.activity.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.aizhuan.R;
import com.alnerio.apps.aizhuan.activity.base.BaseActivity;
import com.alnerio.apps.aizhuan.activity.common.BaseHandler;
import com.alnerio.apps.aizhuan.adapter.mine.LocationListAdapter;
import com.alnerio.apps.aizhuan.persistence.UserSubject;
import com.alnerio.apps.aizhuan.service.AzService;
import com.alnerio.apps.aizhuan.service.business.school.school05.School05Request;
import com.alnerio.apps.aizhuan.service.business.school.school05.School05Response;
import com.alnerio.apps.aizhuan.util.AzException;
import com.alnerio.apps.aizhuan.util.AzExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImproveCollegeActivity extends BaseActivity{
	private MessageHandler messageHandler;
	private ListView mListCollege;
	private LocationListAdapter mListAdapter;
	private String mSelectedCollegeId;
	private String mSelectedCollegeName;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_profile_improve_college);
		// Must exist before initData, whose callbacks post every result to it.
		messageHandler = new MessageHandler(this);

		initHeader();
		// Without a login neither the list nor the request is set up, so mListCollege and
		// mListAdapter stay null.
		if(UserSubject.isLogin()) {
			initView();
			initData();
		}else{
			startActivityForLogin();
		}
	}

	private void initHeader(){
		((TextView)findViewById(R.id.tv_title)).setText("院系");
		findViewById(R.id.tv_info).setVisibility(View.GONE);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// An empty intent goes with RESULT_CANCELED, so the caller receives no college
				// extras.
				Intent intent = new Intent();
				ImproveCollegeActivity.this.setResult(RESULT_CANCELED, intent);
				ImproveCollegeActivity.this.finish();
			}
		});
	}

	private void initView(){
		mListCollege = (ListView) findViewById(R.id.lv_mine_profile_improve_college);
		((TextView)findViewById(R.id.tv_mine_profile_improve_college_school)).setText(getIntent().getStringExtra("schoolname"));
		mListCollege.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id){
				// Keys id and name match the maps built in fillListData, whose rows follow the
				// order of the server's college list.
				mSelectedCollegeId = mListAdapter.getListData(position).get("id");
				mSelectedCollegeName = mListAdapter.getListData(position).get("name");
				Intent intent = new Intent();
				intent.putExtra("collegeName", mSelectedCollegeName);
				intent.putExtra("collegeId", mSelectedCollegeId);
				ImproveCollegeActivity.this.setResult(RESULT_OK, intent);
				ImproveCollegeActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	private void initData(){
		new AzExecutor().execute(new Runnable(){
			@Override
			public void run(){
				AzService azService = new AzService(ImproveCollegeActivity.this);
				// Schoolinfo is an inner class of the request, so it is created through req.new
				// and then attached with setSchoolinfo.
				School05Request req = new School05Request();
				School05Request.Schoolinfo schoolInfo = req.new Schoolinfo();
				schoolInfo.setSchoolid(getIntent().getStringExtra("schoolid"));
				req.setSchoolinfo(schoolInfo);
				azService.doTrans(req, School05Response.class, new AzService.Callback<School05Response>(){
					@Override
					public void success(School05Response resp){
						// Result code "0" means success. Any other code posts what=1 with the code.
						if("0".equals(resp.getResultCode())){
							School05Response.Body body = resp.getBody();
							List<School05Response.Body.College> collegeList = body.getCollege_list();
							// what=0 carries the college list that the handler passes to
							// fillListData.
							messageHandler.postMessage(0,collegeList);
						}else{
							messageHandler.postMessage(1, resp.getResultCode());
						}
					}

					@Override
					public void fail(AzException e){
						// Failures go through BaseHandler's postException instead of the 0 and 1
						// codes handled in MessageHandler.
						messageHandler.postException(e);
					}
				});
			}
		});
	}

	/**
	 * Builds a new adapter with indicators off on each call, turning every college into a map with
	 * keys id and name; an empty list gives an empty view.
	 */
	private void fillListData(List<School05Response.Body.College> obj){
		mListAdapter = new LocationListAdapter(ImproveCollegeActivity.this);
		mListAdapter.isShowIndicator(false);

		List<Map<String,String>> lists = new ArrayList<Map<String,String>>();
		Map<String,String> item = null;

		for(int i = 0;i < obj.size();i++){
			item = new HashMap<String,String>();
			item.put("id",obj.get(i).getId());
			item.put("name",obj.get(i).getName());
			lists.add(item);
		}
		mListAdapter.setListData(lists);
		mListCollege.setAdapter(mListAdapter);
	}

	class MessageHandler extends BaseHandler{

		public MessageHandler(Context ctx){
			super(ctx);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg){
			// Runs before the switch so the progress dialog closes for success, error and every
			// other message alike.
			closeProcessDialog();
			switch(msg.what){
				case 0:
					// The unchecked cast holds because what=0 is posted only with the college list
					// from initData.
					List<School05Response.Body.College> result = (List<School05Response.Body.College>) msg.obj;
					fillListData(result);
					break;
				case 1: // 失败
					showToast("院系读取失败:" + msg.obj);
					break;
				default:
					// Any other what code is left to BaseHandler.
					super.handleMessage(msg);
					break;
			}
		}
	}
}
