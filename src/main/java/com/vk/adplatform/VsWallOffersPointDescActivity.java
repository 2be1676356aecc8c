package com.vk.adplatform;

import com.velteto.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 積分牆說明頁
 * @hidden
 */
public class VsWallOffersPointDescActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		//1. feature 설정
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//2. layout resource 설정
		setContentView(R.layout.pointdoc);
		//3. 이전 버튼에 이벤트 리스너를 정의한다
		findViewById(R.id.detailBackButton).setOnClickListener(new DescClickListener(this));
	}
}
