/*
 * Parses the bundled province_data.xml asset with AddressXmlHandler during construction. It keeps
 * three lists: all provinces, the cities of the first province, and the districts of that
 * province's first city. Any exception or error while opening or parsing is printed and swallowed,
 * so a getter whose list was not reached returns null.
 */
package com.bralatro.wxnote.me.region;

import android.app.Activity;
import android.content.res.AssetManager;

import com.bralatro.wxnote.me.region.model.CityModel;
import com.bralatro.wxnote.me.region.model.ProvinceModel;
import com.bralatro.wxnote.me.region.parser.AddressXmlHandler;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProvinceDataLoader {

    private List provinces;
    private List cities;
    private List districts;

    public ProvinceDataLoader(Activity activity) {
        loadProvinces(activity);
    }

    private void loadProvinces(Activity activity) {
        AssetManager assetManager = activity.getAssets();
        try {
            InputStream inputStream = assetManager.open("province_data.xml");

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();
            parser.parse(inputStream, handler);
            inputStream.close();

            // 获取解析出来的数据
            provinces = handler.getProvinces();
            if (provinces != null && !provinces.isEmpty()) {
                // Only the first province is expanded. For example, if the file lists a first
                // province with cities A and B, getCities returns [A, B] and getDistricts returns
                // A's districts.
                cities = ((ProvinceModel) provinces.get(0)).getCities();
                if (cities != null && !cities.isEmpty()) {
                    districts = ((CityModel) cities.get(0)).getDistricts();
                }
            }
        } catch (Throwable e) {
            // Because Throwable is caught, callers learn of a failure only through null results
            // from the getters.
            e.printStackTrace();
        }
    }

    public List getProvinces() {
        return provinces;
    }

    public List getCities() {
        return cities;
    }

    public List getDistricts() {
        return districts;
    }
}
