/*
 * Lets the user browse cities that have offline map packages, start, pause and remove downloads,
 * import packages from storage, and watch progress. One MKOfflineMap object, created and
 * initialised with this activity as its listener in onCreate and destroyed in onDestroy, handles
 * every download call. Two panes, a city list and a downloaded-package list, are swapped by
 * clickCityListButton and clickLocalMapListButton. Actions that change downloads end with
 * updateView, which re-reads the package info into localMapList and refreshes its adapter.
 * Progress reports arrive in onGetOfflineMapState, which updates the status line and refreshes the
 * same list.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.bradetix.and.driverside.R;

import java.util.ArrayList;

public class OfflineMapActivity extends Activity implements
		MKOfflineMapListener {
	/**
	 * Owned by this activity from onCreate until onDestroy; every adapter, button handler and
	 * callback goes through it.
	 */
	private MKOfflineMap mOffline = null;
	private EditText cityNameView = null;
	/**
	 * Holds a city id as text; search writes it, and start, stop, remove and onPause parse it back
	 * to an int.
	 */
	private TextView cidView = null;
	private TextView stateView = null;
	/**
	 * Downloaded or in-progress packages; replaced on every updateView, read by LocalMapAdapter,
	 * and never null once initView has run.
	 */
	private ArrayList<MKOLUpdateElement> localMapList = null;
	/**
	 * Full list of cities with offline data, loaded once in initView and read by
	 * LocalMapAdapterxz.
	 */
	private ArrayList<MKOLSearchRecord> localMapListxz = null;
	private LocalMapAdapter lAdapter = null;
	private LocalMapAdapterxz lAdapterxz = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline);

		mOffline = new MKOfflineMap();
		// Passing this registers the activity as the listener for onGetOfflineMapState; init must
		// come before initView because that method queries the city lists.
		mOffline.init(this);

		initView();
	}

	private void initView() {
		cidView = (TextView) findViewById(R.id.cityid);
		cityNameView = (EditText) findViewById(R.id.city);
		stateView = (TextView) findViewById(R.id.state);

		// 获取热闹城市列表
		ListView hotCityList = (ListView) findViewById(R.id.hotcitylist);
		ArrayList<String> hotCities = new ArrayList<String>();
		ArrayList<MKOLSearchRecord> records1 = mOffline.getHotCityList();
		if (records1 != null) {
			for (MKOLSearchRecord r : records1) {
				// Each row reads as name, id in brackets, then size, for example a 512000-byte
				// package ends in "   --500K".
				hotCities.add(r.cityName + "(" + r.cityID + ")" + "   --"
						+ formatDataSize(r.size));
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, hotCities);
		hotCityList.setAdapter(adapter);

		// 获取全国支持离线地图的城市列表
		ListView allCityList = (ListView) findViewById(R.id.allcitylist);
		ArrayList<String> allCities = new ArrayList<String>();
		ArrayList<MKOLSearchRecord> records2 = mOffline.getOfflineCityList();
		if (records2 != null) {
			for (MKOLSearchRecord r : records2) {
				allCities.add(r.cityName + "(" + r.cityID + ")" + "   --"
						+ formatDataSize(r.size));
			}
		}
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, allCities);

		LinearLayout clLayout1 = (LinearLayout) findViewById(R.id.citylist_layout);
		LinearLayout lmLayout1 = (LinearLayout) findViewById(R.id.localmap_layout);
		// The screen opens on the city-list pane with the downloaded pane hidden.
		lmLayout1.setVisibility(View.GONE);
		clLayout1.setVisibility(View.VISIBLE);

		localMapList = mOffline.getAllUpdateInfo();
		// The SDK may return null when nothing is downloaded; an empty list keeps getCount from
		// throwing.
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}

		localMapListxz = mOffline.getOfflineCityList();
		if (localMapListxz == null) {
			localMapListxz = new ArrayList<MKOLSearchRecord>();
		}

		ListView localMapListView1 = (ListView) findViewById(R.id.localmaplist);
		lAdapter = new LocalMapAdapter();
		lAdapterxz = new LocalMapAdapterxz();
		localMapListView1.setAdapter(lAdapter);
		// The all-city list is backed by LocalMapAdapterxz, so tapping a row starts that city's
		// download.
		allCityList.setAdapter(lAdapterxz);
	}

	/**
	 * 离线地图管理列表适配器
	 */
	public class LocalMapAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return localMapList.size();
		}

		@Override
		public Object getItem(int index) {
			return localMapList.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; nothing is reused between rows.
			MKOLUpdateElement e = (MKOLUpdateElement) getItem(index);
			View view = View.inflate(OfflineMapActivity.this,
					R.layout.offline_localmap_list, null);
			initViewItem(view, e);
			return view;
		}

		void initViewItem(View view, final MKOLUpdateElement e) {
			// In this row the view with id remove is the delete control, the one with id update
			// shows the state word, and ratio shows the percentage.
			TextView update = (TextView) view.findViewById(R.id.remove);
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView ratio = (TextView) view.findViewById(R.id.update);
			TextView ratioText = (TextView) view.findViewById(R.id.ratio);
			ratio.setVisibility(View.VISIBLE);
			ratioText.setVisibility(View.VISIBLE);

			ratioText.setText(e.ratio + "%");
			title.setText(e.cityName);
			// The update flag picks between the "可更新" and "最新" labels.
			if (e.update) {
				ratio.setText("可更新");
			} else {
				ratio.setText("最新");
			}

			update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing and then calling updateView re-reads the package list, so the
					// deleted city's row disappears.
					mOffline.remove(e.cityID);
					updateView();
				}
			});
		}
	}

	/**
	 * 列表适配器
	 */
	public class LocalMapAdapterxz extends BaseAdapter {

		@Override
		public int getCount() {
			return localMapListxz.size();
		}

		@Override
		public Object getItem(int index) {
			return localMapListxz.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			MKOLSearchRecord e = (MKOLSearchRecord) getItem(index);
			View view = View.inflate(OfflineMapActivity.this,
					R.layout.offline_localmap_list, null);
			initViewItem(view, e);
			return view;
		}

		void initViewItem(View view, final MKOLSearchRecord record) {
			TextView update = (TextView) view.findViewById(R.id.remove);
			TextView title = (TextView) view.findViewById(R.id.title);
			LinearLayout dianji_Layout = (LinearLayout) view
					.findViewById(R.id.dianji_Layout);

			// In this adapter the remove view is reused to show the package size, for example
			// "3.0M".
			update.setText(formatDataSize(record.size));
			Resources resource = getBaseContext().getResources();
			title.setText(record.cityName);

			update.setTextColor(Color.BLACK);
			title.setTextColor(Color.BLACK);

			dianji_Layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts the download, switches to the downloaded pane and refreshes it so the
					// new entry is visible at once.
					mOffline.start(record.cityID);
					clickLocalMapListButton(null);
					updateView();
				}
			});
		}
	}

	/**
	 * 全国城市列表按钮
	 * 
	 * @param view
	 */
	public void clickCityListButton(View view) {

		// Mirror of clickLocalMapListButton: gives the city-list tab the top_bag_text background
		// with white text and shows its pane. The View parameter is not read, so code calls these
		// with null.
		LinearLayout clLayout = (LinearLayout) findViewById(R.id.citylist_layout);
		LinearLayout lmLayout = (LinearLayout) findViewById(R.id.localmap_layout);
		TextView clButton = (TextView) findViewById(R.id.clButton);
		TextView cmButton = (TextView) findViewById(R.id.localButton);
		Resources resource = getBaseContext().getResources();
		Drawable lanDrawable = resource.getDrawable(R.drawable.top_bag_text);
		Drawable baiDrawable = resource.getDrawable(R.drawable.top_bag_text_bai);
		clButton.setBackgroundDrawable(lanDrawable);
		cmButton.setBackgroundDrawable(baiDrawable);
		clButton.setTextColor(Color.WHITE);
		cmButton.setTextColor(Color.BLACK);

		lmLayout.setVisibility(View.GONE);
		clLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 离线地图管理列表按钮
	 * 
	 * @param view
	 */
	public void clickLocalMapListButton(View view) {

		// Highlights the downloaded tab and shows its pane, the reverse of clickCityListButton.
		LinearLayout clLayout = (LinearLayout) findViewById(R.id.citylist_layout);
		LinearLayout lmLayout = (LinearLayout) findViewById(R.id.localmap_layout);
		TextView clButton = (TextView) findViewById(R.id.clButton);
		TextView cmButton = (TextView) findViewById(R.id.localButton);
		Resources resource = getBaseContext().getResources();
		Drawable lanDrawable = resource.getDrawable(R.drawable.top_bag_text);
		Drawable baiDrawable = resource.getDrawable(R.drawable.top_bag_text_bai);
		cmButton.setBackgroundDrawable(lanDrawable);
		clButton.setBackgroundDrawable(baiDrawable);
		cmButton.setTextColor(Color.WHITE);
		clButton.setTextColor(Color.BLACK);

		lmLayout.setVisibility(View.VISIBLE);
		clLayout.setVisibility(View.GONE);

	}

	/**
	 * 更新状态显示
	 */
	public void updateView() {
		// 获取已经下载的离线地图信息
		localMapList = mOffline.getAllUpdateInfo();
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}
		lAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void finish(View v) {
		finish();
	}

	/**
	 * 根据城市名称搜索离线地图，仅搜到一个城市时开始下载其离线包
	 * 
	 * @param v
	 */
	public void search(View v) {
		int cityid = 1;
		// Downloads only when the name matches exactly one city; zero or several matches return
		// with nothing changed.
		ArrayList<MKOLSearchRecord> records1 = mOffline.searchCity(cityNameView
				.getText().toString());
		if (records1 != null && records1.size() == 1) {
			MKOLSearchRecord record = records1.get(0);
			// The id goes through cidView so that later start, stop and remove presses act on this
			// same city.
			cidView.setText(String.valueOf(record.cityID));
			cityid = Integer.parseInt(cidView.getText().toString());
		} else {
			return;
		}
		mOffline.start(cityid);
		clickLocalMapListButton(null);
		updateView();
	}

	/**
	 * 手动导入离线地图包
	 * 
	 * @param v
	 */
	public void importFromSDCard(View v) {
		// The return value is the number of packages imported; for example 2 yields "成功导入 2
		// 个离线包，可以在下载管理查看".
		int num = mOffline.importOfflineData();
		String msg = "";
		if (num == 0) {
			msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
		} else {
			msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}
		Toast.makeText(OfflineMapActivity.this, msg, Toast.LENGTH_SHORT).show();
		updateView();
	}

	/**
	 * 开始下载点击事件
	 * 
	 * @param v
	 */
	public void start(View v) {
		// Acts on whatever id is shown in cidView, normally set by a successful search.
		int cityid = Integer.parseInt(cidView.getText().toString());
		mOffline.start(cityid);
		clickLocalMapListButton(null);
		String msg = "开始下载离线地图. cityid: " + cityid;
		Toast.makeText(OfflineMapActivity.this, msg, Toast.LENGTH_SHORT).show();
		updateView();
	}

	/**
	 * 暂停下载点击事件
	 * 
	 * @param v
	 */
	public void stop(View v) {
		// Pausing keeps the partly downloaded package; remove deletes it.
		int cityid = Integer.parseInt(cidView.getText().toString());
		mOffline.pause(cityid);
		String msg = "暂停下载离线地图. cityid: " + cityid;
		Toast.makeText(OfflineMapActivity.this, msg, Toast.LENGTH_SHORT).show();
		updateView();
	}

	/**
	 * 删除离线地图点击事件
	 * 
	 * @param v
	 */
	public void remove(View v) {
		int cityid = Integer.parseInt(cidView.getText().toString());
		mOffline.remove(cityid);
		String msg = "删除离线地图. cityid: " + cityid;
		Toast.makeText(OfflineMapActivity.this, msg, Toast.LENGTH_SHORT).show();
		updateView();
	}

	@Override
	protected void onPause() {
		// Pauses a running download for the city in cidView when the activity leaves the
		// foreground; any other status is left as is.
		int cityid = Integer.parseInt(cidView.getText().toString());
		MKOLUpdateElement temp = mOffline.getUpdateInfo(cityid);
		if (temp != null && temp.status == MKOLUpdateElement.DOWNLOADING) {
			mOffline.pause(cityid);
		}
		super.onPause();
	}

	public String formatDataSize(int size) {
		String ret = "";
		// Sizes below 1048576 bytes use whole kilobytes with integer division, so 512000 gives
		// "500K"; larger ones use one decimal of megabytes, so 3145728 gives "3.0M".
		if (size < (1024 * 1024)) {
			ret = String.format("%dK", size / 1024);
		} else {
			ret = String.format("%.1fM", size / (1024 * 1024.0));
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the offline map object after the activity teardown; no call on mOffline may
		// follow this.
		mOffline.destroy();
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			// For a download update, state carries the city id whose progress changed.
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			// 处理下载进度更新提示
			if (update != null) {
				// Shows a line such as "cityName : 45%", then refreshes the downloaded list so its
				// percentage matches.
				stateView.setText(String.format("%s : %d%%", update.cityName,
						update.ratio));
				updateView();
			}
		}
			break;
		// For a new offline package, state is the count added; it is only logged, and all other
		// types are ignored.
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			// 有新离线地图安装
			Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
			break;
		}
	}

}
