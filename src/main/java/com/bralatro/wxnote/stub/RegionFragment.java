/*
 * A three-level region picker stub: three ListViews for provinces, cities and districts share this
 * click handler, and only one list is visible at a time. Picking a province fills the city list
 * from that province and shows it, and picking a city fills the district list. Picking a district
 * hides every list and returns "province,city,district" through the callback. Back navigation
 * moves up one level at a time and updates the activity's title to match.
 */
package com.bralatro.wxnote.stub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.region.BaseListAdapter;
import com.bralatro.wxnote.me.region.HiddenDividerListAdapter;
import com.bralatro.wxnote.me.region.PlainListAdapter;
import com.bralatro.wxnote.me.region.ProvinceDataLoader;
import com.bralatro.wxnote.me.region.SimpleListAdapter;
import com.bralatro.wxnote.me.region.model.CityModel;
import com.bralatro.wxnote.me.region.model.DistrictModel;
import com.bralatro.wxnote.me.region.model.ProvinceModel;
import com.bralatro.youxu.util.Logger;

import java.util.List;

/**
 * Lets the user pick a province, a city and a district.
 */
public class RegionFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = RegionFragment.class.getSimpleName();

    private ProvinceDataLoader provinceDataLoader;
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;
    private TextView titleView;

    private BaseListAdapter provinceAdapter;
    private BaseListAdapter cityAdapter;
    private BaseListAdapter districtAdapter;

    /**
     * Raw lists of ProvinceModel, CityModel and DistrictModel items; the cities and districts
     * lists are replaced on each pick one level up.
     */
    private List provinces;
    private List cities;
    private List districts;
    /**
     * Kept so the district pick can build the full result and navigateUp can restore the city
     * title.
     */
    private String provinceName;
    private String cityName;

    @Override
    protected void initViews() {
        provinceDataLoader = new ProvinceDataLoader(fragment.getActivity());
        // The title view belongs to the activity's layout and is rewritten as the user moves
        // between levels.
        titleView = (TextView) fragment.getActivity().findViewById(R.id.index_title);
        provinceList = (ListView) view.findViewById(R.id.list_province);
        provinceList.setOnItemClickListener(this);
        cityList = (ListView) view.findViewById(R.id.list_city);
        cityList.setOnItemClickListener(this);
        districtList = (ListView) view.findViewById(R.id.list_district);
        districtList.setOnItemClickListener(this);

        // Only the province list starts visible.
        cityList.setVisibility(View.GONE);
        districtList.setVisibility(View.GONE);

        provinceAdapter = new PlainListAdapter(fragment.getActivity());
        provinceList.setAdapter(provinceAdapter);
        provinces = provinceDataLoader.getProvinces();
        provinceAdapter.setItems(provinces);

        cityAdapter = new SimpleListAdapter(fragment.getActivity());
        cityList.setAdapter(cityAdapter);

        districtAdapter = new HiddenDividerListAdapter(fragment.getActivity());
        districtList.setAdapter(districtAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_region;
    }

    @Override
    public boolean onBackPressed() {
        // A back press is consumed when navigateUp moved up a level; otherwise the base returns
        // false and the host handles it.
        return navigateUp() || super.onBackPressed();
    }

    @Override
    public boolean onNavigateBack() {
        return navigateUp() || super.onNavigateBack();
    }

    private boolean navigateUp() {
        // isShown requires the view and all its ancestors to be visible, so hidden lists don't
        // match.
        if(cityList.isShown()) {
            titleView.setText(R.string.region_select_title);
            cityList.setVisibility(View.GONE);
            provinceList.setVisibility(View.VISIBLE);
            return true;
        }
        else if (districtList.isShown()) {
            titleView.setText(cityName);
            districtList.setVisibility(View.GONE);
            cityList.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three lists share this listener, so the clicked list is told apart by its view id.
        int parentId = parent.getId();
        Logger.debug(TAG, "onItemClick(): position is " + position + ", parentId is " + parentId);
        if (parentId == R.id.list_province) {
            provinceName = ((ProvinceModel) provinces.get(position)).getName();
            Logger.debug(TAG, "onItemClick(): mProvinceName is " + provinceName);
            // also write down the cities wrt the current province
            cities = ((ProvinceModel) provinces.get(position)).getCities();
            // Positions index directly into the list given to the same adapter, so each list and
            // its adapter must stay in step.
            cityAdapter.setItems(cities);
            titleView.setText(provinceName);
            provinceList.setVisibility(View.GONE);
            cityList.setVisibility(View.VISIBLE);
            districtList.setVisibility(View.GONE);
        }
        else if (parentId == R.id.list_city) {
            cityName = ((CityModel) cities.get(position)).getName();
            districts = ((CityModel) cities.get(position)).getDistricts();
            districtAdapter.setItems(districts);
            titleView.setText(cityName);
            provinceList.setVisibility(View.GONE);
            cityList.setVisibility(View.GONE);
            districtList.setVisibility(View.VISIBLE);
        }
        else if (parentId == R.id.list_district) {
            String districtName = ((DistrictModel) districts.get(position)).getName();
            provinceList.setVisibility(View.GONE);
            cityList.setVisibility(View.GONE);
            districtList.setVisibility(View.GONE);
            // For example, picking A, then B, then C sends "A,B,C" with the type from setData.
            resultCallback.onResult(type, String.format("%s,%s,%s", provinceName, cityName, districtName));
        }
    }

}
