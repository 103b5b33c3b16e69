/*
 * Shows a menu of payment providers. Each button stores a fixed code string in factoryCode, then
 * calls one of three navigation methods. Each method sends that code as the "Fcode" extra and
 * finishes this screen. Ten codes go to PointActivityList for choosing an amount, two go straight
 * to WebviewActivity, and one goes to EnterCardActivity for card entry. The back button and the
 * system back key only finish the activity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dralelix.sdk.main.Jaguar;
import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.save.SaveData;
import com.dralelix.sdk.web.WebviewActivity;

public class FactorySelectActivity extends Activity {

	/**
	 * Loaded from SaveData in onCreate and used only for the header text.
	 */
	private String sid = "";
	/**
	 * Shared between the click handlers and the navigation methods. Each handler must set it
	 * before navigating, because the navigation methods read the field rather than taking a
	 * parameter.
	 */
	private String factoryCode = "";

	SaveData sf;

	Button btnChinese;
	Button btnChineseEasyPay;
	Button btnTaiwanMobile;
	Button btnAsiaPacific;
	Button btnVibo;
	Button btnFactoryBack;
	Button btnFarstoneBill;
	Button btnjCard;
	Button btnPointCards;
	Button btnMycardMember;
	Button btnMol;
	Button btnMolMember;
	Button btnFetMember;
	Button btnTelepay;
	Button btnZong;
	
	private String severId = "";

	SelectId select;
	Jaguar jaguar;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		select = new SelectId();
		setContentView(select.getLayoutResIDByName(this, "demo_activity_factory"));
		
		sf = new SaveData();

		// The sid comes from SaveData, not from intent extras, so callers that start this screen
		// need not pass it.
		sid = sf.loadSid(this);
		severId = sf.loadServerId(this);
		
		TextView txtUserMessage = (TextView) findViewById(select.getIdResIDByName(this,"txtUserMessage"));
		// The header shows the sid after a "User ID:" label.
		txtUserMessage.setText("使用者ID:"+sid);

		setUpViewComponent();
	}

	/**
	 * Runs after setContentView. If the layout lacks one of these ids, findViewById returns null
	 * and the setOnClickListener call throws a NullPointerException.
	 */
	private void setUpViewComponent() {
		btnFactoryBack = (Button) findViewById(select.getIdResIDByName(this,"btnFactoryBack"));
		btnFactoryBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goBack();
			}
		});

		btnChinese = (Button) findViewById(select.getIdResIDByName(this,"btnChinese"));
		btnChinese.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// The code string is the only data passed on. Receiving screens read it from the
				// "Fcode" extra.
				factoryCode = "Chunghwa";

				// This code needs an amount, so it goes through the amount list in
				// PointActivityList.
				goToPointSlect();

			}
		});
		btnChineseEasyPay = (Button) findViewById(select.getIdResIDByName(this,
				"btnChineseEasyPay"));
		btnChineseEasyPay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "ChunghwaEasyPay";

				goToPointSlect();

			}
		});

		btnTaiwanMobile = (Button) findViewById(select.getIdResIDByName(this,
				"btnTaiwanMobile"));
		btnTaiwanMobile.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "TaiwanMobile";

				goToPointSlect();

			}
		});

		btnAsiaPacific = (Button) findViewById(select.getIdResIDByName(this,
				"btnAsiaPacific"));
		btnAsiaPacific.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "AsiaPacificMobile";

				goToPointSlect();

			}
		});

		btnVibo = (Button) findViewById(select.getIdResIDByName(this, "btnVibo"));
		btnVibo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "ViboMobile";
				goToPointSlect();

			}
		});

		btnFarstoneBill = (Button) findViewById(select.getIdResIDByName(this,
				"btnFarstoneBill"));
		btnFarstoneBill.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "FarEasToneBillingPay";
				goToPointSlect();

			}
		});

		btnPointCards = (Button) findViewById(select.getIdResIDByName(this,
				"btnPointCards"));
		btnPointCards.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "PointCard";
				// Skips the amount list, so WebviewActivity gets only "Fcode", with no "point" or
				// "sid" extra.
				goToDirectPointCard();

			}
		});

		btnMycardMember = (Button) findViewById(select.getIdResIDByName(this,
				"btnMycardMember"));
		btnMycardMember.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "MycardMember";
				goToPointSlect();

			}
		});

		btnTelepay = (Button) findViewById(select.getIdResIDByName(this, "btnTelepay"));
		btnTelepay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				factoryCode = "TelePay";
				goToPointSlect();

			}
		});
		
		btnMol = (Button) findViewById(select.getIdResIDByName(this, "btnMolPoint"));
		btnMol.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "MolPoint";
				// Like the point-card button, this sends the user straight to the web page without
				// an amount.
				goToDirectPointCard();

			}
		});
		
		btnMolMember = (Button) findViewById(select.getIdResIDByName(this, "btnMolMember"));
		btnMolMember.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "MolMember";
				goToPointSlect();

			}
		});
		
		btnFetMember = (Button) findViewById(select.getIdResIDByName(this, "btnFetMember"));
		btnFetMember.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "FetMember";
				goToPointSlect();

			}
		});
		
		btnjCard = (Button) findViewById(select.getIdResIDByName(this, "btnjCard"));
		btnjCard.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				factoryCode = "jCardPoint";
				// The only code routed to the card number and password entry screen.
				goToEnterPointCardNo();

			}
		});
	}

	/**
	 * finish() removes this menu from the back stack. The next screens therefore reopen
	 * FactorySelectActivity explicitly when the user goes back.
	 */
	public void goToDirectPointCard() {

		Intent pcard = new Intent();
		pcard.putExtra("Fcode", factoryCode);
		pcard.setClass(FactorySelectActivity.this, WebviewActivity.class);
		startActivity(pcard);
		finish();
	}

	/**
	 * Starts the amount list for the current factoryCode. The list's adapter later adds the amount
	 * and sid before opening the web page.
	 */
	public void goToPointSlect() {

		Intent plist = new Intent();
		plist.putExtra("Fcode", factoryCode);
		plist.setClass(FactorySelectActivity.this, PointActivityList.class);
		startActivity(plist);
		finish();
	}

	/**
	 * EnterCardActivity reads the code from "Fcode" and sends it back when the user returns.
	 */
	public void goToEnterPointCardNo() {

		Intent pcardno = new Intent();
		pcardno.putExtra("Fcode", factoryCode);
		pcardno.setClass(FactorySelectActivity.this, EnterCardActivity.class);
		startActivity(pcardno);
		finish();
	}

	/**
	 * System back is routed through goBack, so both back paths behave the same.
	 */
	public void onBackPressed() {
		goBack();
	}
	
	protected void goBack() {
		finish();
		
	}
	
	/**
	 * Posts to the UI thread so the method can be called from background threads. The application
	 * context keeps the toast from holding this activity.
	 */
	public void showToast(final String message) {
	      runOnUiThread(new Runnable() {
	        public void run() {
	          Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	        }
	      });
	    }



}
