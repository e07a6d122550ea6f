/*
 * Serialized by Gson as {"areainfo":{"code":...}}. Areainfo is an inner class, so it is built as
 * req.new Areainfo().
 */
package com.alnerio.apps.aizhuan.service.business.school.school03;

/**
 * 查询下级地区
 */
public class School03Request{
	private Areainfo areainfo;

	public void setAreainfo(Areainfo areainfo){
		this.areainfo = areainfo;
	}

	public class Areainfo{
		/** 上级地区代码 */
		private String code;

		public void setCode(String code){
			this.code = code;
		}
	}
}
