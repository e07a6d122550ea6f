/*
 * List adapter over maps, where each row shows the map's "name" value and an optional trailing
 * indicator; the indicator setting applies to every row.
 */
package com.alnerio.apps.aizhuan.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnerio.apps.aizhuan.R;

import java.util.List;
import java.util.Map;

/**
 * 地区、院系列表，每行显示"name"
 */
public class LocationListAdapter extends BaseAdapter{
	private Context ctx;
	private boolean showIndicator = true;
	/**
	 * Must be set through setListData before the list asks for rows, because getCount reads its
	 * size directly; the reference is stored as given.
	 */
	private List<Map<String,String>> listData;

	public LocationListAdapter(Context ctx){
		this.ctx = ctx;
	}

	/** 是否显示行尾的箭头 */
	public void isShowIndicator(boolean showIndicator){
		this.showIndicator = showIndicator;
	}

	public void setListData(List<Map<String,String>> listData){
		this.listData = listData;
	}

	public Map<String,String> getListData(int position){
		return listData.get(position);
	}

	@Override
	public int getCount(){
		return listData.size();
	}

	@Override
	public Object getItem(int position){
		return listData.get(position);
	}

	@Override
	public long getItemId(int position){
		// Row ids are only positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		if(convertView == null){
			convertView = LayoutInflater.from(ctx).inflate(R.layout.mine_location_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(listData.get(position).get("name"));
		convertView.findViewById(R.id.iv_indicator).setVisibility(showIndicator ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
