/*
 * Lets the user drill down from country to province, city and district, and returns the chosen
 * place to the caller. Each level's names are read from the local database on a background task,
 * kept in the matching `*ArrayList2` field and shown through `cityListAdapters2`.
 * `currentShowMode` records the level on screen. Item clicks move one level down through
 * `refreshListViewDatas`, and the back key or title button moves one level up through `doBack`.
 * The final name is looked up in the full city table by `returnResult`, which sets `RESULT_OK`
 * with that `TCity` and finishes. `QueryCityByCode` separately groups `TCity` records into nested
 * country/province/city/district lists by the prefixes of their area codes.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.CityListAdapters;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.CityListAdapters2;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.talderel.www.HaierEnSmartAir.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private static final String TAG = SelectCityActivity.class.getSimpleName();
	// 国别数据
	private final int INDEX_COUNTRY_SPLIT = 3;
	// 省/州数据
	private final int INDEX_PROVINCE_SPLIT = 5;
	// 市数据
	private final int INDEX_CITY_SPLIT = 7;
	
	/**
	 * Levels of the drill-down, in order from country (0) to district (3); `doBack` and
	 * `refreshListViewDatas` branch on these values.
	 */
	public static final int SHOW_COUNTRY = 0;
	public static final int SHOW_PROV = 1;
	public static final int SHOW_CITY = 2;
	public static final int SHOW_AREA = 3;
	/**
	 * Shared state between clicks, back handling and the async callbacks; each loader's
	 * onPostExecute or the click handler updates it so the next click or back press reads the
	 * right list.
	 */
	private int currentShowMode = SHOW_PROV;

	/**
	 * Picks the Chinese (`cn`) or English (`en`) column pair for every filter query below, and
	 * which name field `returnResult` compares against.
	 */
	private boolean isZh = false;

	Context mcontext;
	// 选择索引位置
	private int indexCountry;
	private int indexProvince;
	private int indexCity;

	ListView listview_province;

	// 国家
	private ArrayList<ArrayList<ArrayList<ArrayList<TCity>>>> areaArrayList;
	/**
	 * Nested groupings built only by `QueryCityByCode`: `countryArrayList[c]` is one record per
	 * country, `provinceArrayList[c][p]` one per province, `cityArrayList[c][p][k]` one per city,
	 * and `areaArrayList[c][p][k]` lists every record of that city.
	 */
	private ArrayList<ArrayList<ArrayList<TCity>>> cityArrayList;
	private ArrayList<ArrayList<TCity>> provinceArrayList;
	private ArrayList<TCity> countryArrayList;
	/**
	 * Names loaded for each level. The loaders set a field to null before querying, so the null
	 * checks in `refreshListViewDatas` and `doBack` ignore a level that is still loading.
	 */
	private ArrayList<String> areaArrayList2;
	private ArrayList<String> cityArrayList2;
	private ArrayList<String> countryArrayList2;

	private ArrayList<String> provinceArrayList2;

	/**
	 * Set when a country row is tapped. The city level compares it with 中国/China to decide between
	 * showing districts and returning the city at once.
	 */
	private String countryString;
	// 适配器
	private CityListAdapters cityListAdapters;
	private CityListAdapters2 cityListAdapters2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.pageStart(this, "选择城市");
		MobclickAgent.onEvent(this, "cityChoice_pv_count");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "选择城市");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			doBack();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key on `ACTION_DOWN` and routes it to `doBack`, so back steps up one
		// level instead of leaving; other keys and actions fall through to the default handling.
		if (event != null) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					doBack();
					return true;
				}
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The adapter's displayed row is mapped to an index in the current level's list first.
			// Any exception from mapping or navigation ends the click with no change.
			position = cityListAdapters2.getRealIndex(position);
			refreshListViewDatas(position);
		} catch (Exception e) {
		}
	}

	@Override
	protected void initView() {
		mcontext = this;

		TextView textView_backTitle_centerText = (TextView) findViewById(R.id.textView_backTitle_centerText);
		textView_backTitle_centerText.setText(R.string.string_selectCity_title);

		listview_province = (ListView) findViewById(R.id.listview_province);

		cityListAdapters2 = new CityListAdapters2(getApplicationContext());
		listview_province.setAdapter(cityListAdapters2);
	}

	@Override
	protected void initData() {
		// 国家数据
		new HaierAirAsyncTask<Context, Integer, ArrayList<String>>(this) {
			
			@Override
			protected ArrayList<String> doInBackground(Context... params) {
				return getLcityArrayListofCountry();
			}
			
			@Override
			protected void onPostExecute(ArrayList<String> result) {
				super.onPostExecute(result);
				countryArrayList2 = result;
				// With `isZh` set, the country list is not shown and the provinces of its first
				// entry load at once; otherwise the country names are shown and the mode becomes
				// `SHOW_COUNTRY`.
				if(isZh) {//中国直接读取省份
					getLcityArrayListofProvince(countryArrayList2.get(0));
				}else {
					currentShowMode = SHOW_COUNTRY;
					if(cityListAdapters2 != null) {
						cityListAdapters2.addListBottom(countryArrayList2);
					}
				}
			}
		}.execute(this);
	}

	/**
	 * 读取 进入页面后先获取 国家列表
	 */
	public ArrayList<String> getLcityArrayListofCountry() {
		return HaierAirDBUtil.getCityNames(this, "country", "counen", null, null, true);
	}

	/**
	 * 读取 省份列表
	 */
	public void getLcityArrayListofProvince(final String countryString) {
		// 初始化省 读取省份数据
		// Cleared until loaded, so a tap meanwhile picks nothing from an earlier list.
		provinceArrayList2 = null;
		new HaierAirAsyncTask<Context, Integer, ArrayList<String>>(this) {

			@Override
			protected ArrayList<String> doInBackground(Context... params) {
				ArrayList<String> lcityArrayList = new ArrayList<String>();
				if (isZh) {
					lcityArrayList = HaierAirDBUtil.getCityNames(SelectCityActivity.this, "provcn", "proven",
							"country", countryString, false);
				} else {
					lcityArrayList = HaierAirDBUtil.getCityNames(SelectCityActivity.this, "provcn", "proven",
							"counen", countryString, false);
				}
				return lcityArrayList;
			}

			@Override
			protected void onPostExecute(ArrayList<String> result) {
				super.onPostExecute(result);
				provinceArrayList2 = result;
				// Replaces the adapter content only after the query finishes, so the list switches
				// to provinces and the mode agrees with `provinceArrayList2`.
				currentShowMode = SHOW_PROV;
				cityListAdapters2.clearList();
				cityListAdapters2.addListBottom(provinceArrayList2);
			}
		}.execute();
	}

	/**
	 * 读取 城市列表
	 */
	public void getLcityArrayListofCity(final String provString) {
		// 初始化市 读取城市数据
		cityArrayList2 = null;
		new HaierAirAsyncTask<Context, Integer, ArrayList<String>>(this) {

			@Override
			protected ArrayList<String> doInBackground(Context... params) {
				ArrayList<String> lcityArrayList = new ArrayList<String>();
				if (isZh) {
					lcityArrayList = HaierAirDBUtil.getCityNames(SelectCityActivity.this, "districtcn",
							"districten", "provcn", provString, false);
				} else {
					lcityArrayList = HaierAirDBUtil.getCityNames(SelectCityActivity.this, "districtcn",
							"districten", "proven", provString, false);
				}
				return lcityArrayList;
			}

			@Override
			protected void onPostExecute(ArrayList<String> result) {
				super.onPostExecute(result);
				cityArrayList2 = result;
				// A province with exactly one city skips the city level: its districts load
				// directly, and `isDictCity` makes back from districts return to provinces.
				if(cityArrayList2.size() == 1) {
					isDictCity = true;
					currentShowMode = SHOW_AREA;
					String cityString = cityArrayList2.get(0);
					getLcityArrayListofArea(cityString);
				}else {
					isDictCity = false;
					currentShowMode = SHOW_CITY;
					cityListAdapters2.clearList();
					cityListAdapters2.addListBottom(cityArrayList2);
				}
			}
		}.execute();
	}

	/**
	 * 读取 区域列表
	 */
	public void getLcityArrayListofArea(final String cityString) {
		// 初始化区域 读取区域数据
		areaArrayList2 = null;
		new HaierAirAsyncTask<Context, Integer, ArrayList<String>>(this) {

			@Override
			protected ArrayList<String> doInBackground(Context... params) {
				ArrayList<String> lcityArrayList = new ArrayList<String>();
				if (isZh) {
					lcityArrayList = HaierAirDBUtil.getCityNames(SelectCityActivity.this, "namecn", "nameen",
							"districtcn", cityString, false);
				} else {
					lcityArrayList = HaierAirDBUtil.getCityNames(SelectCityActivity.this, "namecn", "nameen",
							"districten", cityString, false);
				}
				return lcityArrayList;
			}

			@Override
			protected void onPostExecute(ArrayList<String> result) {
				super.onPostExecute(result);
				areaArrayList2 = result;
				cityListAdapters2.clearList();
				cityListAdapters2.addListBottom(areaArrayList2);
			}
		}.execute();
	}

	/**
	 * True when the district list was reached by skipping a single-city level; `doBack` reads it.
	 */
	private boolean isDictCity = false;	//省份下只有一个城市时，直接显示区域

	@Override
	protected void setListener() {
		listview_province.setOnItemClickListener(this);
	}

	void returnResult(final String areaString) {
		// 初始化数据 读取城市数据
		new HaierAirAsyncTask<Context, Integer, ArrayList<TCity>>(this) {

			@Override
			protected ArrayList<TCity> doInBackground(Context... params) {
				return HaierAirDBUtil.getCitys(SelectCityActivity.this);
			}

			@Override
			protected void onPostExecute(ArrayList<TCity> result) {
				super.onPostExecute(result);
				TCity setcity = null;
				// Scans the whole table without stopping early, so if several records share the
				// name the last one wins; with no match `setcity` stays null.
				for (TCity city : result) {
					if (city != null) {
						if (isZh) {
							if (areaString.equals(city.namecn)) {
								setcity = city;
							}
						} else {
							if (areaString.equals(city.nameen)) {
								setcity = city;
							}
						}
					}
				}
				Intent intent = new Intent();
				// The caller reads the selection from the `_city` extra; it is put even when null.
				intent.putExtra("_city", setcity);
				SelectCityActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
		}.execute();
	}

	/**
	 * 返回
	 */
	private void doBack() {
		// Steps up one level. It finishes the activity at the top level (country, or province when
		// `isZh` is set) or when the parent list is null. For example, in `SHOW_CITY` with
		// provinces loaded, back shows `provinceArrayList2` again.
		if (currentShowMode == SHOW_COUNTRY) {
			finish();
		} else if (SHOW_PROV == currentShowMode) {
			if(isZh) {
				finish();
			}else if(countryArrayList2 != null) {
				currentShowMode = SHOW_COUNTRY;
				cityListAdapters2.clearList();
				cityListAdapters2.addListBottom(countryArrayList2);
			}else {
				finish();
			}
		} else if (SHOW_CITY == currentShowMode) {
			if (cityListAdapters2 != null && provinceArrayList2 != null) {
				currentShowMode = SHOW_PROV;
				cityListAdapters2.clearList();
				cityListAdapters2.addListBottom(provinceArrayList2);
			} else {
				finish();
			}
		} else if(SHOW_AREA == currentShowMode) {
			boolean isNeedExit = true;
			if(cityListAdapters2 != null && cityArrayList2 != null) {
				// After a single-city jump there is no city list to show, so back goes straight to
				// provinces.
				if(isDictCity) {//是特殊城市，直接退回到省份
					if(cityListAdapters2 != null && provinceArrayList2 != null) {
						currentShowMode = SHOW_PROV;
						cityListAdapters2.clearList();
						cityListAdapters2.addListBottom(provinceArrayList2);
						isNeedExit = false;
					}
				}else {	//不是特殊城市，退回到城市
					currentShowMode = SHOW_CITY;
					cityListAdapters2.clearList();
					cityListAdapters2.addListBottom(cityArrayList2);
					isNeedExit = false;
				}
			}
			if(isNeedExit)
				finish();
		}
	}

	private void refreshListViewDatas(int position) {
		if (currentShowMode == SHOW_COUNTRY) {
				// A country tap records its index and name, then loads that country's provinces.
				if (cityListAdapters2 != null && countryArrayList2 != null && countryArrayList2.size() >= position) {
					indexCountry = position;
					currentShowMode = SHOW_PROV;
					countryString = countryArrayList2.get(indexCountry);
					getLcityArrayListofProvince(countryString);
				}
		} else if (SHOW_PROV == currentShowMode) {
			// 读取省份数据
				if (cityListAdapters2 != null && provinceArrayList2 != null) {
					indexProvince = position;
					if (isZh) {
						currentShowMode = SHOW_CITY;
					}
					currentShowMode = SHOW_CITY;
					// The tapped province name becomes the filter for the city query.
					String provString = provinceArrayList2.get(indexProvince);
					getLcityArrayListofCity(provString);
				}
		} else if (SHOW_CITY == currentShowMode) {
			if (cityListAdapters2 != null && cityArrayList2 != null) {
				indexCity = position;
				String cityString = cityArrayList2.get(indexCity);
				// Districts are shown only when the country index is 11 or its name is 中国/China;
				// for any other country the tapped city name is returned at once.
				if(indexCountry == 11 || countryString.equals("中国") || countryString.equals("China")) {
					currentShowMode = SHOW_AREA;
					getLcityArrayListofArea(cityString);
				} else {
					returnResult(cityString);
				}
			}
		} else if (SHOW_AREA == currentShowMode) {
			if(cityListAdapters2 != null && areaArrayList2 != null) {
				// An empty district name is ignored, so the tap does nothing.
				String areaString = areaArrayList2.get(position);
				if(!TextUtils.isEmpty(areaString)) {
					returnResult(areaString);
				}
			}
		}
	}

	/**
	 * 根据区域编码，对数据整理为 国 省 市 区的数据结构
	 */
	public void QueryCityByCode(ArrayList<TCity> tCitys) {
		// 省市区码
		countryArrayList = new ArrayList<TCity>();
		// Each call rebuilds all four groupings from scratch.
		provinceArrayList = new ArrayList<ArrayList<TCity>>();
		cityArrayList = new ArrayList<ArrayList<ArrayList<TCity>>>();
		areaArrayList = new ArrayList<ArrayList<ArrayList<ArrayList<TCity>>>>();
		// 省市
		ArrayList<TCity> tempProvinceCitys = null;
		ArrayList<TCity> tempCitys2 = null;
		ArrayList<ArrayList<TCity>> tempCitys = null;
		ArrayList<ArrayList<ArrayList<TCity>>> tempAreaCitys = null;
		ArrayList<ArrayList<TCity>> tempAreaCitys2 = null;
		ArrayList<TCity> tempAreaCitys3 = null;

		// Records are grouped by comparing each code with the last seen prefixes only, so the
		// input must keep codes of one country, province and city next to each other. A country
		// prefix that recurs later starts a second country entry.
		int size = tCitys.size();
		String nameCountry = null;
		String nameProvince = null;
		String nameCity = null;
		// 省市数据
		for (int i = 0; i < size; i++) {
			TCity city = tCitys.get(i);
			if (city == null || TextUtils.isEmpty(city.areaid))
				continue;
			// 根据地区编码获取 省市区数据列表 begin -------
			String cityCodeString = city.areaid;
			// Codes of 7 characters or fewer are skipped, because all three prefixes (lengths 3, 5
			// and 7) must be shorter than the code.
			if (cityCodeString.length() <= INDEX_CITY_SPLIT)
				continue;
			// Checks from the outermost prefix inward. A matching country with a new province, or
			// a matching province with a new city, opens new inner lists and makes the current
			// record their first entry.
			if (nameCountry != null && cityCodeString.startsWith(nameCountry)) {
				if (nameProvince != null && cityCodeString.startsWith(nameProvince)) {
					if (nameCity != null && cityCodeString.startsWith(nameCity)) {
						// 区列表
						tempAreaCitys3.add(city);
					} else {
						// 市列表
						nameCity = cityCodeString.substring(0, INDEX_CITY_SPLIT);
						// The first record of a new city stands for that city in the province's
						// city list and also starts its district list.
						tempCitys2.add(city);
						tempAreaCitys3 = new ArrayList<TCity>();// 区列表 之三
						tempAreaCitys3.add(city);
						tempAreaCitys2.add(tempAreaCitys3);
					}
				} else {
					// 省列表
					nameProvince = cityCodeString.substring(0, INDEX_PROVINCE_SPLIT);
					// The new province's first record is added to the province list and also opens
					// its city and district lists.
					nameCity = cityCodeString.substring(0, INDEX_CITY_SPLIT);
					// 省列表
					tempProvinceCitys.add(city);

					// 市列表
					tempCitys2 = new ArrayList<TCity>();// 之二
					tempCitys.add(tempCitys2);
					tempAreaCitys2 = new ArrayList<ArrayList<TCity>>();
					tempAreaCitys.add(tempAreaCitys2);
					tempAreaCitys3 = new ArrayList<TCity>();// 区列表 之三
					tempAreaCitys2.add(tempAreaCitys3);

					tempAreaCitys3.add(city);
					tempCitys2.add(city);
				}
			} else {
				// 国家
				nameCountry = cityCodeString.substring(0, INDEX_COUNTRY_SPLIT);
				// Example: for code 101010100 the prefixes are 101 (country), 10101 (province) and
				// 1010101 (city). A following code 101010200 shares all three and joins this
				// city's district list, while 101020100 shares only 101 and opens a new province.
				nameProvince = cityCodeString.substring(0, INDEX_PROVINCE_SPLIT);
				nameCity = cityCodeString.substring(0, INDEX_CITY_SPLIT);

				// 省列表
				tempProvinceCitys = new ArrayList<TCity>(); // 之一
				// 市列表
				tempCitys = new ArrayList<ArrayList<TCity>>(); // 之一
				// 区列表
				tempAreaCitys = new ArrayList<ArrayList<ArrayList<TCity>>>(); // 之一
				tempAreaCitys2 = new ArrayList<ArrayList<TCity>>();// 区列表 之二
				tempAreaCitys3 = new ArrayList<TCity>();// 区列表 之三

				tempCitys2 = new ArrayList<TCity>();// 之三

				tempAreaCitys3.add(city);
				tempAreaCitys2.add(tempAreaCitys3);
				tempAreaCitys.add(tempAreaCitys2);
				tempCitys2.add(city);
				tempCitys.add(tempCitys2);

				tempProvinceCitys.add(city);

				// country, province, city, area
				countryArrayList.add(city);
				provinceArrayList.add(tempProvinceCitys);
				cityArrayList.add(tempCitys);
				areaArrayList.add(tempAreaCitys);
			}
			// 根据地区编码获取 省市区数据列表 end ---
		}

	}
}
