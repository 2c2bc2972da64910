/*
 * City node of the region tree, with a name from NamedItem and a raw list of districts.
 * AddressXmlHandler creates it empty, gives it an ArrayList, and appends a DistrictModel each time
 * a district element closes.
 */
package com.bralatro.wxnote.me.region.model;

import java.util.List;

/**
 * 市实体类
 */
public class CityModel extends NamedItem {

	private List districts;

	public CityModel() {
	}

	public CityModel(String name, List districtList) {
		super();
		this.name = name;
		this.districts = districtList;
	}

	public void setDistricts(List districts) {
		this.districts = districts;
	}

	public List getDistricts() {
		return districts;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districts + "]";
	}
}
