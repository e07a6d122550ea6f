/*
 * School05 reply as Gson reads it: resultCode plus body.college_list of id and name. Fields
 * missing from the reply stay null.
 */
package com.alnerio.apps.aizhuan.service.business.school.school05;

import com.alnerio.apps.aizhuan.service.business.BaseResponse;

import java.util.List;

public class School05Response extends BaseResponse{
	private Body body;

	public Body getBody(){
		return body;
	}

	public static class Body{
		private List<College> college_list;

		public List<College> getCollege_list(){
			return college_list;
		}

		public static class College{
			private String id;
			private String name;

			public String getId(){
				return id;
			}

			public String getName(){
				return name;
			}
		}
	}
}
