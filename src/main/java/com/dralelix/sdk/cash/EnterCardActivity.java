/*
 * Collects a card number and password and passes them, along with the factory code, to
 * WebviewActivity. onCreate loads the layout and view ids by name through SelectId. It reads the
 * sid from SaveData for the header and takes the factory code from the "Fcode" extra.
 * setUpViewComponent then wires the back and confirm buttons. Both exits start another activity
 * and finish this one.
 */
package com.dralelix.sdk.cash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.save.SaveData;
import com.dralelix.sdk.web.OpenWeb;
import com.dralelix.sdk.web.WebviewActivity;

public class EnterCardActivity extends Activity {
	
	private EditText txtcardNo;
	private EditText txtcardPass;
	Button btnPointBack2;
	Button btnCfm;
	SaveData sf;
	OpenWeb open;
	SelectId select;
	
	
	String factoryName = "";
	String serverId = "";
	private String sid = "";
	String cardNo = "";
	String cardPass = "";
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		select = new SelectId();
		setContentView(select.getLayoutResIDByName(this,"demo_activity_entercard"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		sf = new SaveData();
		
		select = new SelectId();
		
		sid = sf.loadSid(this);
		serverId = sf.loadServerId(this);
		// getStringExtra returns null when "Fcode" is absent, and that null is then forwarded
		// unchanged by goBack and the confirm handler.
		factoryName = getIntent().getStringExtra("Fcode");
		
		TextView txtUserMessage = (TextView) findViewById(select.getIdResIDByName(this,"txtUserMessage"));
		// The header shows the stored sid after a "User ID:" label.
		txtUserMessage.setText("使用者ID:"+sid);
		
		txtcardNo  = (EditText)findViewById(select.getIdResIDByName(this,"txtcardNo"));
		txtcardPass  = (EditText)findViewById(select.getIdResIDByName(this,"txtcardPass"));
		btnCfm = (Button) findViewById(select.getIdResIDByName(this,"btnCfm"));
		
		// Must come after btnCfm is assigned above, because setUpViewComponent registers a
		// listener on it.
		setUpViewComponent();
	}
	
	/**
	 * FactorySelectActivity finished itself before opening this screen, so going back means
	 * starting it again explicitly. Its onCreate reads the sid from SaveData rather than from
	 * these extras.
	 */
	protected void goBack() {
		Intent p = new Intent();

		p.putExtra("sid", sid);
		p.putExtra("Fcode", factoryName);
		p.setClass(EnterCardActivity.this, FactorySelectActivity.class);
		startActivity(p);
		finish();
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
    private void setUpViewComponent() {
		btnPointBack2 = (Button) findViewById(select.getIdResIDByName(this,"btnPointBack2"));
		btnPointBack2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				goBack();
			}
		});
		btnCfm.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		// Trimming makes whitespace-only input count as empty: "   " becomes "" and leads
        		// to the error dialog.
        		cardNo = txtcardNo.getText().toString().trim();
        		cardPass = txtcardPass.getText().toString().trim();
        		
        		if (!"".equals(cardNo) && !"".equals(cardPass)) {
        			Intent wb = new Intent();

        			// The extras are trimmed again from the fields, so they carry the same values
        			// as cardNo and cardPass.
        			wb.putExtra("cardNo", txtcardNo.getText().toString().trim());
        			wb.putExtra("cardPass", txtcardPass.getText().toString().trim());
        			wb.putExtra("Fcode", factoryName);
        			wb.setClass(EnterCardActivity.this,
        					WebviewActivity.class);
        			startActivity(wb);
        			finish();
        		} else {
        			// If either field is empty, the activity stays open so the user can correct
        			// the input.
        			showErrorDialog();
        		}
		  }
        });
    }
  
    public void showErrorDialog() {
		// Posting through runOnUiThread lets this be called from any thread. On the UI thread it
		// runs at once.
		runOnUiThread(new Runnable() {
			public void run() {
				// The dialog is titled "Error" and asks for a correct card number or password. Its
				// single button only dismisses it, and setCancelable lets back also dismiss it.
				AlertDialog dlg = new AlertDialog.Builder(EnterCardActivity.this)
						.setTitle("錯誤").setMessage("請正確輸入卡號或密碼")
						.setNegativeButton("確定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();

							}
						}).setCancelable(true).create();

				dlg.show();
			}
		});
	}
	
}
