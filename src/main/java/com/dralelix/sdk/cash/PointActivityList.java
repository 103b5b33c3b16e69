/*
 * Shows the amount list for the factory code received in the "Fcode" extra. Rows are built by
 * MyCashAdapterPoint, which starts WebviewActivity and finishes this activity when a row's button
 * is tapped. The sid is loaded from SaveData for the header and passed to the adapter.
 */
package com.dralelix.sdk.cash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.save.SaveData;

public class PointActivityList extends Activity {
	
	Button btnPointBack2;

	String factoryName = "";
	private String sid = "";
	
	SelectId select;
	SaveData sf;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		select = new SelectId();
		setContentView(select.getLayoutResIDByName(this, "demo_activity_point_listview"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		sf = new SaveData();
		
		select = new SelectId();
		
		sid = sf.loadSid(this);
		// This is null when the extra is missing, and the adapter then forwards that null to
		// WebviewActivity.
		factoryName = getIntent().getStringExtra("Fcode");
		
		
		TextView txtUserMessage = (TextView) findViewById(select.getIdResIDByName(this,"txtUserMessage"));
		// The header shows the sid after a "User ID:" label.
		txtUserMessage.setText("使用者ID:"+sid);

		ListView lv = (ListView) findViewById(select.getIdResIDByName(this,"listViewPoint"));
		// This activity is the adapter's context, so the adapter can cast it to finish this screen
		// after launching the web page.
		MyCashAdapterPoint adapter = new MyCashAdapterPoint(this,factoryName,sid);
		lv.setAdapter(adapter);
		
		Button btnPointBack2 = (Button) findViewById(select.getIdResIDByName(this,"btnPointBack2"));
		btnPointBack2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// FactorySelectActivity finished itself before opening this list, so it is started
				// again here. No extras are needed, because it reloads the sid from SaveData.
				Intent goBack = new Intent();
				goBack.setClass(PointActivityList.this, FactorySelectActivity.class);
				startActivity(goBack);
				finish();
			}
		});
	}
	

	protected void onResume() {
		super.onResume();
	}
	
	private void closeOrNot() {
		String close = sf.loadWebStatus(this);
		if (close.equals("true")) {
			finish();
		}
	}


}
