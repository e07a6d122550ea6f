/*
 * School03 reply as Gson reads it: resultCode plus body.areainfo_list of code and name pairs.
 */
package com.alnerio.apps.aizhuan.service.business.school.school03;

import com.alnerio.apps.aizhuan.service.business.BaseResponse;
import com.alnerio.apps.aizhuan.util.LocateUtil;

import java.util.List;

public class School03Response extends BaseResponse{
	private Body body;

	public Body getBody(){
		return body;
	}

	public static class Body{
		private List<Areainfo> areainfo_list;

		public List<Areainfo> getAreainfo_list(){
			return areainfo_list;
		}

		/**
		 * Implements LocateUtil.Area, so LocateUtil can return these entries directly as located
		 * areas.
		 */
		public static class Areainfo implements LocateUtil.Area{
			private String code;
			private String name;

			public String getCode(){
				return code;
			}

			public String getName(){
				return name;
			}
		}
	}
}
