/*
 * Leaf of the region tree: a named district plus its postal code, which AddressXmlHandler takes
 * from the first and second attributes of a district element.
 */
package com.bralatro.wxnote.me.region.model;

/**
 * 县区实体类
 */
public class DistrictModel extends NamedItem {

	/**
	 * 邮政编码
	 */
	private String zipcode;

	public DistrictModel() {
	}

	public DistrictModel(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
}
