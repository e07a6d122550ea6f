/*
 * Walks the user down an area hierarchy of province, city, then district, loading one list per
 * level, and returns the chosen area's code and name as an activity result. The field type holds
 * the level: a row tap stores the province or city, advances type and calls initData to load the
 * children of that code, while back lowers type one level and reloads. Besides the list, the user
 * can return the area found by LocateUtil or the preselected area passed in the intent's name and
 * code extras. MessageHandler receives each service result and refills the list.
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
import com.alnerio.apps.aizhuan.service.AzService;
import com.alnerio.apps.aizhuan.service.business.school.school03.School03Request;
import com.alnerio.apps.aizhuan.service.business.school.school03.School03Response;
import com.alnerio.apps.aizhuan.util.AzException;
import com.alnerio.apps.aizhuan.util.AzExecutor;
import com.alnerio.apps.aizhuan.util.LocateUtil;
import com.alnerio.apps.aizhuan.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImproveLocationActivity extends BaseActivity{

	private MessageHandler messageHandler;
	private ListView listview_location;
	private LocationListAdapter mListAdapter;
	private TextView tv_located;
	private TextView tv_selected;
    private String selectProvinceCode,selectCityCode;
	private String selectProvinceName, selectCityName;
	/**
	 * Read both by initData to choose the parent code and by the row click handler to choose the
	 * branch.
	 */
	private String type;// 1-省，2-市，3-区

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_profile_improve_location);
		messageHandler = new MessageHandler(this);

		initView();
		// type must be set before initData, which reads it to pick the request code.
		type="1";
		initData();
	}

	private void initView(){
		((TextView) findViewById(R.id.tv_title)).setText("所在地");
		findViewById(R.id.tv_info).setVisibility(View.GONE);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				goback();
			}
		});
		
		tv_located = (TextView) findViewById(R.id.tv_located);
		findViewById(R.id.layout_located).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				// The tag holds the located area's code; until locateSuccess runs it is unset, so
				// select receives a null code.
				select(RESULT_OK, (String) tv_located.getTag(), tv_located.getText().toString());
			}
		});
		LocateUtil locateUtil = new LocateUtil(this, new LocateUtil.Callback(){

			@Override
			public void locateSuccess(LocateUtil.Area area, List<LocateUtil.Area> areas){
				// The tag takes only the given area's code, while the text joins every name in
				// areas, each preceded by a space; areas A, B, C give the text " A B C".
				tv_located.setTag(area.getCode());
				String result = "";
				for(int i = 0;i < areas.size();i++){
					result += " " + areas.get(i).getName();
				}
				tv_located.setText(result);
			}
		});
		locateUtil.locate();

		tv_selected = (TextView) findViewById(R.id.tv_selected);
		tv_selected.setText(getIntent().getStringExtra("name"));
		// The caller's code stays as the tag until a province or city is picked, so this row
		// returns either the original value or nothing.
		tv_selected.setTag(getIntent().getStringExtra("code"));
		findViewById(R.id.layout_selected).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				if(StringUtil.isNotEmpty((String)tv_selected.getTag()))
				    select(RESULT_OK, (String)tv_selected.getTag(), tv_selected.getText().toString());
				else
					showToast("请选择到区域");
			}
		});

		listview_location = (ListView) findViewById(R.id.listview_location);
		listview_location.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				String name = mListAdapter.getListData(position).get("name");
				String code = mListAdapter.getListData(position).get("code");
				if ("1".equals(type)) {
					selectProvinceCode = code;
					selectProvinceName = name;
					tv_selected.setText(selectProvinceName);
					// Clearing the tag keeps the selected row from returning a partial province or
					// city path.
					tv_selected.setTag(null);
					type="2";
					initData();
				}else if ("2".equals(type)) {
					selectCityCode = code;
					selectCityName = name;
					tv_selected.setText(selectProvinceName+" "+selectCityName);
					tv_selected.setTag(null);
					type="3";
					initData();
				}else if ("3".equals(type)) {
					// At district level the name joins province, city and district with single
					// spaces, as "P C D", and the code is the district's own.
					select(RESULT_OK, code, selectProvinceName+" "+selectCityName+" "+name);
				}
		}});
	}
	
	/**
	 * code is the result code; extras are attached only when both selectCode and selectName are
	 * non-empty, otherwise the result carries no data. Every call finishes the activity.
	 */
	private void select(int code,String selectCode,String selectName) {
		if(StringUtil.isNotEmpty(selectName)&&StringUtil.isNotEmpty(selectCode)){
			Intent data = new Intent();
			data.putExtra("code",selectCode);
			data.putExtra("name",selectName);
			setResult(code, data);
		}else{
			setResult(code);
		}
		finish();
	}

	private void initData(){
		new AzExecutor().execute(new Runnable(){
			@Override
			public void run(){
				AzService azService = new AzService(ImproveLocationActivity.this);
				School03Request req = new School03Request();
				School03Request.Areainfo areaInfo = req.new Areainfo();

				if ("1".equals(type)) {
					areaInfo.setCode("100000");
				}else if ("2".equals(type)) {
					// Levels 2 and 3 ask for the children of the province or city stored by the
					// row click handler.
					areaInfo.setCode(selectProvinceCode);
				}else if ("3".equals(type)) {
					areaInfo.setCode(selectCityCode);
				}
				req.setAreainfo(areaInfo);
				azService.doTrans(req, School03Response.class, new AzService.Callback<School03Response>(){

					@Override
					public void success(School03Response resp){
						if ("0".equals(resp.getResultCode())) {
							School03Response.Body body = resp.getBody();
							List<School03Response.Body.Areainfo> areaList = body.getAreainfo_list();
							// what=0 carries the area list; any non-zero result code is posted as
							// what=1.
							messageHandler.postMessage(0, areaList);
	                    }else{
	                    	messageHandler.postMessage(1, resp.getResultCode());
	                    }
					}
					
					@Override
					public void fail(AzException e){
						messageHandler.postException(e);
					}
				});
			}
		});
	}

	/**
	 * Replaces the adapter on every load, so each level shows only its own areas; rows are maps
	 * with keys code and name, read back by the row click handler.
	 */
	private void fillListData(List<School03Response.Body.Areainfo> obj){
		mListAdapter = new LocationListAdapter(this);

		List<Map<String,String>> lists = new ArrayList<Map<String,String>>();
		Map<String,String> item = null;

		for(int i = 0;i < obj.size();i++){
			item = new HashMap<String,String>();
			item.put("code", obj.get(i).getCode());
			item.put("name", obj.get(i).getName());
			lists.add(item);
		}
		mListAdapter.setListData(lists);
		listview_location.setAdapter(mListAdapter);
	}

	private void goback() {
    	// Only the province level leaves the screen; from district, type becomes 2 and initData
    	// reloads the cities of selectProvinceCode.
    	if ("1".equals(type)) {
    		setResult(RESULT_CANCELED);
       		finish();
    	}else if ("2".equals(type)) {
    		type = "1";
    		initData();
    	}else if ("3".equals(type)) {
    		type = "2";
    		initData();
    	}
	}
	
	@Override
    public void onBackPressed() {
		// Sends the system back key through the same level stepping as the header back button.
		goback();
    }

	class MessageHandler extends BaseHandler{

		public MessageHandler(Context ctx){
			super(ctx);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg){
			// Closes the progress dialog for every message before branching.
			closeProcessDialog();
			switch(msg.what){
				case 0:
					// The unchecked cast holds because what=0 is posted only with the area list
					// from initData.
					List<School03Response.Body.Areainfo> result = (List<School03Response.Body.Areainfo>) msg.obj;				
					fillListData(result);
					break;
				case 1: // 失败
					showToast("省份读取失败:" + msg.obj);
					break;
				default:
					super.handleMessage(msg);
					break;

			}
		}
	}
}
