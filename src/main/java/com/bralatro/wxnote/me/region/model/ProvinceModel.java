/*
 * Top node of the region tree: a named province whose cities list AddressXmlHandler creates empty
 * at the start tag and fills with CityModel objects.
 */
package com.bralatro.wxnote.me.region.model;

import java.util.List;

/**
 * 省份实体类
 */
public class ProvinceModel extends NamedItem {

	private List cities;

	public ProvinceModel() {
	}

	public ProvinceModel(String name, List cityList) {
		super();
		this.name = name;
		this.cities = cityList;
	}

	public void setCities(List cities) {
		this.cities = cities;
	}

	public List getCities() {
		return cities;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cities + "]";
	}

}
