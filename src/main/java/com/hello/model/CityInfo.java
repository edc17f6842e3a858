/*
 * Bean for a city's name, code, province, district, zone and note, plus static cityList and
 * regionList shared across the app, which CacheCleaner sets to null. The code field can be set but
 * not read back.
 */
package com.hello.model;

import java.util.List;

public class CityInfo {
	
	private String name;
	private String code;
	private String province;
	private String district;
	private String zone;
	private String note;
	
	public String getNote() {
		return note;
	}
	public void setNote(String _note) {
		this.note = _note;
	}

	public static List cityList;
	public static List regionList;
	
	public String getName() {
		return name;
	}
	public void setName(String _name) {
		this.name = _name;
	}

	
	public String getProvince() {
		return province;
	}
	public void setCode(String _code) {
		this.code = _code;
	}
	public String getDistrict() {
		return district;
	}
	public void setProvince(String _province) {
		this.province = _province;
	}
	
	public String getZone() {
		return zone;
	}
	public void setDistrict(String _district) {
		this.district = _district;
	}
	public void setZone(String _zone) {
		this.zone = _zone;
	}
	


}
