/*
 * SAX handler that builds a province, city and district tree from nested XML elements.
 * startElement makes a fresh model for each province, city or district tag and names it from the
 * tag's first attribute. endElement appends the finished model to the enclosing one held in the
 * current fields, so districts must sit inside cities and cities inside provinces. Each finished
 * province is added to the list returned by getProvinces.
 */
package com.bralatro.wxnote.me.region.parser;

import com.bralatro.wxnote.me.region.model.CityModel;
import com.bralatro.wxnote.me.region.model.DistrictModel;
import com.bralatro.wxnote.me.region.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class AddressXmlHandler extends DefaultHandler {
    /**
     * 存储所有的解析对象
     */
    private List provinces = new ArrayList();

    public AddressXmlHandler() {
    }

    public List getProvinces() {
        return provinces;
    }

    /**
     * Each field holds the most recently opened element of its level. The initial instances have
     * no lists, so a district or city that closes before any enclosing start tag throws
     * NullPointerException.
     */
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    /**
     * Text content is ignored; all data is read from attributes.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Matching uses the qualified tag name, so a prefixed tag such as "x:city" falls through
        // every branch.
        if (qName.equals("district")) {
            currentCity.getDistricts().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCities().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    @Override
    public void startDocument() {

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Values are read by attribute position, not by attribute name: index 0 is the name, and
        // for a district index 1 is the zipcode.
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attrs.getValue(0));
            currentProvince.setCities(new ArrayList());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attrs.getValue(0));
            currentCity.setDistricts(new ArrayList());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attrs.getValue(0));
            currentDistrict.setZipcode(attrs.getValue(1));
        }
    }
}
