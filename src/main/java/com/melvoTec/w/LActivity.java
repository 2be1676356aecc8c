package com.melvoTec.w;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adsdk.w.net.ApiUrls;
import com.adsdk.w.net.HttpPoster;
import com.adsdk.w.view.DragButton;
import com.app.cache.AdPriorityComparator;
import com.app.cache.AppUtils;
import com.app.cache.ImageLoader;
import com.app.cache.ImageLoader.ImageLoadListener;
import com.app.cache.TaskExecutor;
import com.melvoTec.credit.model.AdItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 积分墙列表：按类型分三个标签页，每页按安装状态和积分排序，显示合计积分
 *
 */
public class LActivity extends Activity {
	private String appKey;
	private Class<?> idClass;
	private Class<?> layoutClass;
	private TextView totalView;
	private ListView listView;
	private final List<AdItem> items = new ArrayList<AdItem>();
	private final List<AdItem> shown = new ArrayList<AdItem>();
	private int tab = 0;
	private final ItemAdapter adapter = new ItemAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		appKey = getIntent().getStringExtra("appKey");
		try {
			layoutClass = Class.forName(getPackageName() + ".R$layout");
			idClass = Class.forName(getPackageName() + ".R$id");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		setContentView(AppUtils.getResourceId(layoutClass, "w_list_view"));
		((TextView) find(this.getWindow().getDecorView(), "txt_title")).setText("赚取" + CreditManager.getWall(this));
		((ImageView) find(getWindow().getDecorView(), "img_total_icon")).setImageDrawable(AppUtils.loadDrawable(this, "w_detail_safe.png"));
		totalView = (TextView) find(getWindow().getDecorView(), "txt_total");
		listView = new ListView(this);
		((LinearLayout) find(getWindow().getDecorView(), "drag_select").getParent()).addView(listView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(shown.get(position));
			}
		});
		DragButton drag = (DragButton) find(getWindow().getDecorView(), "drag_select");
		drag.setView((LinearLayout) find(getWindow().getDecorView(), "bg"), new View[] {
				find(getWindow().getDecorView(), "btn_time"), find(getWindow().getDecorView(), "btn_price"),
				find(getWindow().getDecorView(), "btn_seller") });
		drag.setClickListener(new DragButton.ClickListener() {
			public void onClickListner(int whichOne) {
				tab = whichOne;
				showTab();
			}
		});
		loadList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		totalView.setText(CreditManager.getWall(this) + "："
				+ AppUtils.getIntPref(this, CreditManager.FILENAME, "credit"));
	}

	private View find(View root, String name) {
		return root.findViewById(AppUtils.getResourceId(idClass, name));
	}

	/**
	 * 后台取积分墙列表（失败时重试一次）
	 */
	private void loadList() {
		TaskExecutor.getInstance();
		TaskExecutor.execute(new Runnable() {
			public void run() {
				final List<AdItem> list = new ArrayList<AdItem>();
				try {
					String body = AppUtils.buildRequestJson(LActivity.this, appKey).toString();
					String result = HttpPoster.post(LActivity.this, body, ApiUrls.getIntegralWallUrl(), appKey);
					if (result == null) {
						result = HttpPoster.post(LActivity.this, body, ApiUrls.getIntegralWallUrl(), appKey);
					}
					if (result != null) {
						double multiple = AppUtils.getDoublePref(LActivity.this, CreditManager.FILENAME, "multiple");
						JSONArray array = new JSONArray(result);
						for (int i = 0; i < array.length(); i++) {
							list.add(new AdItem(LActivity.this, array.getJSONObject(i), multiple));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						items.clear();
						items.addAll(list);
						showTab();
					}
				});
			}
		});
	}

	/**
	 * 当前标签页：类型（wall_type，缺省为 0）与标签序号相同的应用，未安装、积分高的在前
	 */
	final void showTab() {
		shown.clear();
		for (AdItem item : items) {
			String type = item.getWallType() == null ? "0" : item.getWallType();
			if (type.equals(String.valueOf(tab))) {
				shown.add(item);
			}
		}
		Collections.sort(shown, new AdPriorityComparator());
		adapter.notifyDataSetChanged();
	}

	final void openDetail(AdItem item) {
		Intent intent = new Intent(this, DActivity.class);
		intent.putExtra("appInfo", item);
		intent.putExtra("appKey", appKey);
		startActivity(intent);
	}

	private class ItemAdapter extends BaseAdapter {
		public int getCount() {
			return shown.size();
		}

		public Object getItem(int position) {
			return shown.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(LActivity.this, AppUtils.getResourceId(layoutClass, "w_list_item_view"), null);
			}
			final AdItem item = shown.get(position);
			final ImageView icon = (ImageView) find(view, "image_icon");
			icon.setTag(item.getIconUrl());
			ImageLoader.getInstance().loadDrawable(LActivity.this, item.getIconUrl(),
					AppUtils.getInstance().getCacheFilePath(LActivity.this, "/wall/", item.getIconUrl()),
					new ImageLoadListener() {
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							if (imageUrl.equals(icon.getTag())) {
								icon.setImageDrawable(imageDrawable);
							}
						}
					});
			((TextView) find(view, "text_name")).setText(item.getAppName());
			((TextView) find(view, "text_content")).setText(item.getAppWords() != null ? item.getAppWords() : item.getDesc());
			((TextView) find(view, "text_install_credit")).setText("+" + item.getCount() + CreditManager.getWall(LActivity.this));
			find(view, "linear_install_credit").setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
			Button install = (Button) find(view, "btn_install");
			install.setVisibility(item.isInstalled() ? View.GONE : View.VISIBLE);
			install.setFocusable(false);
			install.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openDetail(item);
				}
			});
			find(view, "btn_uninstall").setVisibility(item.isInstalled() ? View.VISIBLE : View.GONE);
			return view;
		}
	}
}
