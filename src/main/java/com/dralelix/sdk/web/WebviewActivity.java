/*
 * Hosts the payment flow in a WebView. onCreate reads the chosen method (Fcode), the point count
 * and any card details from the Intent, loads the account and server ids from SaveData, and asks
 * OpenWeb to load the matching billing page. The on-screen Back button returns card-type methods
 * to FactorySelectActivity and all others to PointActivityList with the same point and Fcode. The
 * system back key always goes to FactorySelectActivity. A WebViewClient checks each finished page:
 * reaching the success or failure page shows a non-cancelable dialog and reports the outcome to
 * Jaguar's cash listener, and the dialog's OK button closes the activity.
 */
package com.dralelix.sdk.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelix.sdk.cash.FactorySelectActivity;
import com.dralelix.sdk.cash.PointActivityList;
import com.dralelix.sdk.main.Jaguar;
import com.dralelix.sdk.main.SelectId;
import com.dralelix.sdk.save.SaveData;

import java.io.IOException;
import java.net.MalformedURLException;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyXmlSerializer;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XmlSerializer;

@SuppressLint("JavascriptInterface")
/**
 * 整个充值系统Activity
 * 
 * **/ 
public class WebviewActivity extends Activity {

	/**
	 * This dialog is created in onCreate, so loading and loadingFinish must not be called before
	 * that.
	 */
	private ProgressDialog mProgress;
	private WebView web;
	private WebViewClient webViewClient;
	private Button btnBack;
	TextView txtUserMessage;
	public String htmlSourceCode = "";
	private int selectedPoint = 0;
	private String factoryName = "";

	private String sid = "";
	private String cardNo = "";
	private String cardPass = "";

	SelectId select;
	SaveData sf;
	OpenWeb open;
	Jaguar jaguar;
	

	String count = "";

	String id = "";
	String orderid = "";
	String severId = "";
 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
 
	public void loading() {
		mProgress.show();
	}

	public void loadingFinish() {
		mProgress.dismiss();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		select = new SelectId();
		// The layout and view ids are resolved by name through SelectId, so select must exist
		// before setUpViewComponent runs.
		setContentView(select.getLayoutResIDByName(this, "demo_activity_webview"));

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The order matters: setUpViewComponent finds web and btnBack, which initWebView and the
		// branches below depend on.
		setUpViewComponent();
		initWebView();

		Intent intent = getIntent();

		sf = new SaveData();
		// open must be built before any go* call below, and it reads the stored game name at this
		// point.
		open = new OpenWeb(this);
		jaguar = Jaguar.getInstance(this);
		
		// A missing point extra defaults to 0. Fcode, cardNo and cardPass are null when absent,
		// and a null Fcode throws at the first equals call below.
		selectedPoint = intent.getIntExtra("point", 0);
		factoryName = intent.getStringExtra("Fcode");
		cardNo = intent.getStringExtra("cardNo");
		cardPass = intent.getStringExtra("cardPass");
		sid = sf.loadSid(this);
		severId = sf.loadServerId(this);

		TextView txtUserMessage = (TextView) findViewById(select.getIdResIDByName(this, "txtUserMessage"));
		txtUserMessage.setText("使用者ID:" + sid);

		// The dialog stays up until onPageFinished dismisses it.
		mProgress = new ProgressDialog(this);
		mProgress.setTitle("Loading");
		mProgress.setMessage("Waiting for Server");
		mProgress.show();

		// PointCard, MolPoint and jCardPoint send Back to goBack, while every other method returns
		// to PointActivityList carrying the same point and Fcode.
		if (factoryName.equals("PointCard")) {
			/** 點卡儲值**/
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBack();
				}
			});
			goPointWebPage();

		} else if (factoryName.equals("MycardMember")) {
			/** 會員扣款 **/
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("point", selectedPoint);
					intent.putExtra("Fcode", factoryName);
					intent.setClass(WebviewActivity.this, PointActivityList.class);
					startActivity(intent);
					finish();
				}
			});
			goMycardMemberWegPage();
			
		} else if (factoryName.equals("TelePay")) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("point", selectedPoint);
					intent.putExtra("Fcode", factoryName);
					intent.setClass(WebviewActivity.this, PointActivityList.class);
					startActivity(intent);
					finish();
				}
			});
			goTelepayPage();
			
		} else if (factoryName.equals("MolMember")) {
			/** 會員扣款**/
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("point", selectedPoint);
					intent.putExtra("Fcode", factoryName);
					intent.setClass(WebviewActivity.this, PointActivityList.class);
					startActivity(intent);
					finish();
				}
			});
			goMolMemberPage();
			
		} else if (factoryName.equals("MolPoint")) {
			/** Mol點卡**/
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBack();
				}
			});
			goMolPointPage();
			
		} else if (factoryName.equals("FetMember")) {
			/** Fet會員扣款**/
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("point", selectedPoint);
					intent.putExtra("Fcode", factoryName);
					intent.setClass(WebviewActivity.this, PointActivityList.class);
					startActivity(intent);
					finish();
				}
			});
			goFetMemberPage();
			
		} else if (factoryName.equals("jCardPoint")) {

			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBack();
				}
			});
			gojCardPointPage();
			
		} else {
			// Any Fcode not matched above, including the names known to tansNameToUnit, loads the
			// generic page, whose serviceCode comes from that mapping.
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("point", selectedPoint);
					intent.putExtra("Fcode", factoryName);
					intent.setClass(WebviewActivity.this, PointActivityList.class);
					startActivity(intent);
					finish();
				}
			});
			goWebPage();
			
		}

		web.getSettings().setDomStorageEnabled(true);

		// This client replaces the plain one installed by initWebView, so from here on only this
		// client receives page events.
		web.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The dialog is dismissed on each finished page, and calling dismiss on an already
				// hidden dialog has no effect.
				mProgress.dismiss();
				
				// The outcome is found by matching the loaded URL. The success path shows the
				// success dialog and passes Fcode and point to onCashPaidSuccess. The failure path
				// shows the failure dialog, which reports the error itself.
				if(url.contains("/jaguar_SDK/refillSucces.aspx")){
					showSuccessDialog();
					Bundle bundle = new Bundle();
					bundle.putString("Fcode", factoryName);
					bundle.putInt("point", selectedPoint);
					jaguar.onCashListener.onCashPaidSuccess(bundle);
				}
				if(url.contains("/jaguar_SDK/refillFail.aspx")){
					showFailDialog();
				}
			}
		});
	}

	class WebTask extends AsyncTask<Integer, Void, String> {
		@Override
		protected String doInBackground(Integer... params) {
			getImageSrc();
			return null;
		}
	}

	/**
	 * Passes the WebView's current URL string to HtmlCleaner and logs the serialized XML tree. Any
	 * exception is printed rather than thrown.
	 */
	private void getImageSrc() {
		try {
			HtmlCleaner cleaner = new HtmlCleaner();
			String htmlString = web.getUrl();
			TagNode rootTagNode = cleaner.clean(htmlString);
			CleanerProperties props = cleaner.getProperties();
			props.setOmitXmlDeclaration(true);
			XmlSerializer serializer = new PrettyXmlSerializer(props);
			String xmlAsString = serializer.getAsString(rootTagNode);
			Log.e("htmldump", xmlAsString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setUpViewComponent() {
		web = (WebView) findViewById(select.getIdResIDByName(this, "webView1"));
		btnBack = (Button) findViewById(select.getIdResIDByName(this, "btnBack"));
	}

	/**
	 * Setting a plain WebViewClient keeps link navigation inside this WebView, and JavaScript is
	 * enabled for the billing pages.
	 */
	public void initWebView() {
		webViewClient = new WebViewClient();
		web.setWebViewClient(webViewClient);
		web.getSettings().setJavaScriptEnabled(true);
	}

	public void goPointWebPage() {
		open.goPointWebPage(sid, severId, web);
	}

	public void goWebPage() {
		open.goWebPage(factoryName, selectedPoint, sid, severId, web);
	}

	public void goMycardMemberWegPage() {
		open.goMycardMemberWebPage(selectedPoint, sid, severId, web);
	}
	
	public void goTelepayPage() {
		open.goTelePayWebPage(selectedPoint, sid, severId, web);
	}

	public void goMolMemberPage() {
		open.goMolMemberWebPage(selectedPoint, sid, severId, web);
	}
	
	public void goMolPointPage() {
		open.goMolPointWebPage(sid, severId, web);
	}

	public void goFetMemberPage() {
		open.goFetMemberWebPage(selectedPoint, sid, severId, web);
	}
	
	public void gojCardPointPage() {
		open.gojCardPointPage(sid, severId, cardNo, cardPass, web);
	}
	
    /**
     * The system back key always goes to FactorySelectActivity, whatever target the payment method
     * gave the Back button.
     */
    public void onBackPressed() {  
    	goBack();
    }  
    
    /**
     * Starts the selection screen with sid and Fcode, then finishes so this page does not stay on
     * the back stack.
     */
    protected void goBack() {
		Intent intent = new Intent();
		intent.putExtra("sid", sid);
		intent.putExtra("Fcode", factoryName);
		intent.setClass(WebviewActivity.this, FactorySelectActivity.class);
		startActivity(intent);
		finish();
	}
    
	/**
	 * Posting through runOnUiThread lets this method be called from any thread.
	 */
	public void show(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
		});

	}
	
	/**
	 * The dialog is not cancelable, so only OK dismisses it, and OK finishes the activity. The
	 * caller in onPageFinished reports success to the cash listener separately.
	 */
	public void showSuccessDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
				builder.setTitle("儲值結果");
				builder.setMessage("交易成功，請返回遊戲查看!若無收到點數可能因網路作業延遲導致，請您耐心等候");
				builder.setNegativeButton("確定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.setCancelable(false);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
	}
	
	public void showFailDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
				builder.setTitle("儲值失敗");
				String message = "請重新進行操作或洽客服人員!";
				builder.setMessage(message);
				// The error is sent to the cash listener as soon as the runnable runs, before the
				// user presses OK.
				jaguar.onCashListener.onCashPaidError(message);
				builder.setNegativeButton("確定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.setCancelable(false);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
	}
	
}
