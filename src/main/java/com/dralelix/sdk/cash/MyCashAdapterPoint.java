/*
 * ListView adapter showing eight fixed amounts, each with a reward label from a parallel array at
 * the same index. Each row's button stores its position as a tag and uses the adapter itself as
 * its click listener. onClick maps the position to a numeric amount, and gotoWeb starts
 * WebviewActivity with the amount, factory code and sid. The context must be an Activity, because
 * gotoWeb casts it in order to finish the hosting screen.
 */
package com.dralelix.sdk.cash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.web.WebviewActivity;

public class MyCashAdapterPoint extends BaseAdapter implements OnClickListener {
	
	/**
	 * getCount uses this length, so gamecoins needs at least as many entries. These are display
	 * text only; the numeric amount comes from the switch in onClick, so a change must be made in
	 * both places.
	 */
	public static final String[] points = {"50台幣", "150台幣", "300台幣", "350台幣", "400台幣", "450台幣", "500台幣", "1000台幣" };
	
	
	
	String factoryName = "";
	String sid = "";
	SelectId select;
	/**
	 * Holds the most recently chosen amount. It is written only in onClick.
	 */
	int selectedPoint = 0;
	
	String[] gamecoins ={"(獲得100水晶)", "(獲得300水晶)", "(獲得600水晶)", "(獲得700水晶)", "(獲得800水晶)", "(獲得900水晶)", "(獲得1000水晶)", "(獲得2000水晶)"};

	LayoutInflater mInflater;
	Context context;


	public MyCashAdapterPoint(Context context,String factoryName,String sid) {
		this.factoryName = factoryName;
		this.sid = sid;
		this.context = context;
		
		mInflater = LayoutInflater.from(context);
		select = new SelectId();
	}

	public int getCount() {
		return points.length;
	}

	/**
	 * Returns the boxed position rather than row data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A view is inflated only when there is no recycled convertView, and its three child views are
	 * cached in a ViewHolder on the tag. Text and the button tag are overwritten on every call, so
	 * a recycled row never keeps its old content.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(select.getLayoutResIDByName(context, "demo_my_cash_layout"),null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(select.getIdResIDByName(context, "textView1"));
			holder.textView2 =(TextView) convertView.findViewById(select.getIdResIDByName(context, "textView2"));
			holder.button = (Button) convertView.findViewById(select.getIdResIDByName(context, "button1"));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		holder.text.setText(points[position]);
		holder.textView2.setText(gamecoins[position]);
		// The position travels to onClick through the tag. For example, row 3 gets tag 3, which
		// maps to amount 350.
		holder.button.setTag(position);
		
		holder.button.setOnClickListener(this);
		

		return convertView;
	}

  /**
   * Throws ClassCastException if the context given to the constructor is not an Activity.
   */
  public void gotoWeb(int selectedPoint) {
    Intent wb = new Intent();
    wb.putExtra("point", selectedPoint);
    wb.putExtra("Fcode", factoryName);
    wb.putExtra("sid", sid);
    wb.setClass(context, WebviewActivity.class);
 		context.startActivity(wb);
 		((Activity) context).finish();
  }
  
	public void onClick(View v) {
		
		// Each button's tag was set to an Integer in getView, so the cast and unboxing succeed.
		int pos = (Integer) v.getTag();
		
		// A position outside 0 to 7 matches no case and does nothing.
		switch (pos) {
		case 0:
			selectedPoint = 50;
			gotoWeb(selectedPoint);
			break;
		case 1:
			selectedPoint = 150;
			gotoWeb(selectedPoint);
			break;
		case 2:
			selectedPoint = 300;
			gotoWeb(selectedPoint);
			break;
		case 3:
			selectedPoint = 350;
			gotoWeb(selectedPoint);
			break;
		case 4:
			selectedPoint = 400;
			gotoWeb(selectedPoint);
			break;
		case 5:
			selectedPoint = 450;
			gotoWeb(selectedPoint);
			break;
		case 6:
			selectedPoint = 500;
			gotoWeb(selectedPoint);
			break;
		case 7:
			selectedPoint = 1000;
			gotoWeb(selectedPoint);
			break;
		}
	}

	static class ViewHolder 
	{
		TextView text;
		Button button;
		TextView textView2;
	}

}
