/*
 * Serialized by Gson as {"schoolinfo":{"schoolid":...}}. A null schoolid is left out, because Gson
 * skips nulls by default.
 */
package com.alnerio.apps.aizhuan.service.business.school.school05;

/**
 * 查询学校的院系
 */
public class School05Request{
	private Schoolinfo schoolinfo;

	public void setSchoolinfo(Schoolinfo schoolinfo){
		this.schoolinfo = schoolinfo;
	}

	public class Schoolinfo{
		private String schoolid;

		public void setSchoolid(String schoolid){
			this.schoolid = schoolid;
		}
	}
}
