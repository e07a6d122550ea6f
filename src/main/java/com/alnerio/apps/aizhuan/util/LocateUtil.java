/*
 * Finds the device's province, city and district off the main thread. It takes a last-known
 * location, reverse-geocodes it into three names, then resolves each name with a blocking school03
 * query under the previous level's code, starting from "100000". Only a full three-level match
 * posts locateSuccess to the main thread.
 */
package com.alnerio.apps.aizhuan.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.alnerio.apps.aizhuan.service.AzService;
import com.alnerio.apps.aizhuan.service.business.school.school03.School03Request;
import com.alnerio.apps.aizhuan.service.business.school.school03.School03Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位：Geocoder给出省、市、区的名称，school03查出其代码；定位不到或查不到时不回调
 */
public class LocateUtil{
	private Context ctx;
	private Callback callback;

	public LocateUtil(Context ctx, Callback callback){
		this.ctx = ctx;
		this.callback = callback;
	}

	public void locate(){
		new AzExecutor().execute(new Runnable(){
			@Override
			public void run(){
				try{
					LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
					Location location = null;
					// Keeps the first non-null location in the order that getAllProviders returns,
					// which is not necessarily the newest.
					for(String provider : locationManager.getAllProviders()){
						if(location == null)
							location = locationManager.getLastKnownLocation(provider);
					}
					if(location == null)
						return;
					List<Address> addresses = new Geocoder(ctx).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if(addresses.isEmpty())
						return;
					Address address = addresses.get(0);
					final List<Area> areas = new ArrayList<Area>();
					String code = "100000";
					// Each name is searched only among the children of the level before. A null
					// name from Geocoder matches nothing and ends the search.
					for(String name : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality()}){
						Area area = findArea(code, name);
						if(area == null)
							return;
						areas.add(area);
						code = area.getCode();
					}
					// At this point areas holds exactly three entries, so areas.get(2) is the
					// district.
					new Handler(Looper.getMainLooper()).post(new Runnable(){
						@Override
						public void run(){
							callback.locateSuccess(areas.get(2), areas);
						}
					});
				}catch(Exception e){
					// 无权限或Geocoder不可用
				}
			}
		});
	}

	/**
	 * Works synchronously because AzService calls back on this same thread, so found is filled
	 * before the return. A failure or a non-zero resultCode leaves it null, and when names repeat
	 * the last match wins.
	 */
	private Area findArea(String parentCode, final String name){
		final Area[] found = new Area[1];
		School03Request req = new School03Request();
		School03Request.Areainfo areaInfo = req.new Areainfo();
		areaInfo.setCode(parentCode);
		req.setAreainfo(areaInfo);
		// ApplicationContext：不显示页面的加载框
		new AzService(ctx.getApplicationContext()).doTrans(req, School03Response.class, new AzService.Callback<School03Response>(){
			@Override
			public void success(School03Response resp){
				if("0".equals(resp.getResultCode())){
					for(School03Response.Body.Areainfo info : resp.getBody().getAreainfo_list()){
						if(info.getName().equals(name)){
							found[0] = info;
						}
					}
				}
			}

			@Override
			public void fail(AzException e){
			}
		});
		return found[0];
	}

	public interface Callback{
		void locateSuccess(Area area, List<Area> areas);
	}

	public interface Area{
		String getCode();

		String getName();
	}
}
