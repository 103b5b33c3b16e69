/*
 * Walks the payment screens that cashPaid opens, as a user would. Each step reads the intent the
 * current screen recorded, and next() builds the following screen from it. The path runs from the
 * method screen, through the amount list or the card entry, to a WebviewActivity whose loaded URL
 * is checked. openPayment runs before each test and can be called again to start a fresh flow. The
 * listener's outcomes collect in heard: a Bundle for each success and a String for each failure.
 */
package com.dralelix.sdk.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovan.fod.jaguar8867.R;
import com.dralelix.sdk.FreshGame;
import com.dralelix.sdk.main.Jaguar;
import com.dralelix.sdk.web.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
	/**
	 * Every billing URL the screens build starts with this base. Only the FET member page wraps it
	 * inside another login URL.
	 */
	static final String HOST = "http://www.billing-host.example/jaguar_SDK/v2/";

	final Activity[] game = new Activity[1];
	final List<Object> heard = new ArrayList<Object>();
	/**
	 * Reassigned whenever a test goes back to, or restarts at, the method screen.
	 */
	FactorySelectActivity methods;

	@Before
	public void openPayment() throws Exception {
		// FreshGame clears Jaguar's static instance, so each flow gets a new Jaguar bound to a new
		// Activity.
		FreshGame.start(game).cashPaid("DemoGame", "s1", "sid42", "user7", new Jaguar.OnCashListener() {
			public void onCashPaidSuccess(Bundle bundle) {
				heard.add(bundle);
			}

			public void onCashPaidError(String message) {
				heard.add(message);
			}
		});
		methods = next(game[0], FactorySelectActivity.class);
	}

	/** The screen the last one started, created as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checking the class first makes a wrong transition fail here, naming both classes,
		// instead of later inside the build.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the views exist for findViewById.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String loaded(WebviewActivity web) {
		return shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	WebviewActivity payAmountWith(int method, int row) {
		methods.findViewById(method).performClick();
		PointActivityList amounts = next(methods, PointActivityList.class);
		ListView list = amounts.findViewById(R.id.listViewPoint);
		// Every method shows the same eight amounts, and the row picks one. Row 2 sends count=300,
		// and row 7 pays 1000 points in resultPagesShowTheirDialogAndReachTheGame.
		assertEquals(8, list.getAdapter().getCount());
		list.getAdapter().getView(row, null, list).findViewById(R.id.button1).performClick();
		// Choosing an amount finishes the list, so the web page's back button must start it again
		// rather than return to it.
		assertTrue(amounts.isFinishing());
		return next(amounts, WebviewActivity.class);
	}

	@Test
	public void cashPaidOpensMethodScreenShowingUserId() {
		assertEquals("使用者ID:sid42", ((TextView) methods.findViewById(R.id.txtUserMessage)).getText().toString());
	}

	@Test
	public void billAndMemberMethodsLoadTheirPageForTheChosenAmount() throws Exception {
		// The shared tail of the phone-bill URLs; the six carriers differ only in serviceCode.
		String query = "&mode=2&gamename=DemoGame&count=300&serverid=s1";
		Object[][] cases = {
				{ R.id.btnChinese, HOST + "billing_Phone.ashx?id=sid42" + query + "&serviceCode=m1" },
				{ R.id.btnChineseEasyPay, HOST + "billing_Phone.ashx?id=sid42" + query + "&serviceCode=m17" },
				{ R.id.btnTaiwanMobile, HOST + "billing_Phone.ashx?id=sid42" + query + "&serviceCode=m13" },
				{ R.id.btnAsiaPacific, HOST + "billing_Phone.ashx?id=sid42" + query + "&serviceCode=m14" },
				{ R.id.btnVibo, HOST + "billing_Phone.ashx?id=sid42" + query + "&serviceCode=m15" },
				{ R.id.btnFarstoneBill, HOST + "billing_Phone.ashx?id=sid42" + query + "&serviceCode=m26" },
				{ R.id.btnMycardMember, HOST + "billing_mycard_Member.ashx?id=sid42&count=300&mode=2&gamename=DemoGame&serverid=s1" },
				{ R.id.btnTelepay, HOST + "billing_CP.ashx?id=sid42&count=300&mode=2&gamename=DemoGame&serverid=s1" },
				{ R.id.btnMolMember, HOST + "billing_MOL.ashx?id=sid42" + query },
				{ R.id.btnFetMember, "https://login.fetnet.net/IDConvert2/www.billing-host.example/jaguar_SDK/v2/billing_FET.ashx?id=sid42" + query } };
		for (Object[] c : cases) {
			// Each case starts a new flow, because the previous case already consumed the started
			// intents of its screens.
			openPayment();
			assertEquals(c[1], loaded(payAmountWith((Integer) c[0], 2)));
		}
	}

	@Test
	public void pointCardsGoStraightToTheirPage() throws Exception {
		// Point cards skip the amount list and load their page directly. MOL points do the same,
		// but send count empty.
		methods.findViewById(R.id.btnPointCards).performClick();
		assertEquals(HOST + "billing_Card.ashx?id=sid42&gamename=DemoGame&serverid=s1&mode=2",
				loaded(next(methods, WebviewActivity.class)));
		openPayment();
		methods.findViewById(R.id.btnMolPoint).performClick();
		assertEquals(HOST + "billing_MOL.ashx?id=sid42&mode=2&gamename=DemoGame&count=&serverid=s1",
				loaded(next(methods, WebviewActivity.class)));
	}

	@Test
	public void jCardSendsNumberAndPasswordButNotEmptyFields() {
		methods.findViewById(R.id.btnjCard).performClick();
		EnterCardActivity card = next(methods, EnterCardActivity.class);
		((EditText) card.findViewById(R.id.txtcardNo)).setText(" 1234 ");
		card.findViewById(R.id.btnCfm).performClick();
		assertNull(shadowOf(card).getNextStartedActivity());
		assertEquals("請正確輸入卡號或密碼", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		((EditText) card.findViewById(R.id.txtcardPass)).setText("pw");
		card.findViewById(R.id.btnCfm).performClick();
		// Both fields are appended after serverid: the trimmed number and the password as typed.
		assertEquals(HOST + "billing_jcard.ashx?id=sid42&mode=2&gamename=DemoGame&serverid=s1&jcardNo=1234&jcardPass=pw",
				loaded(next(card, WebviewActivity.class)));
	}

	@Test
	public void resultPagesShowTheirDialogAndReachTheGame() {
		WebviewActivity web = payAmountWith(R.id.btnTaiwanMobile, 7);
		WebView view = web.findViewById(R.id.webView1);
		// The result is chosen by the URL the page finished on. The success page opens the result
		// dialog and sends the listener a Bundle whose Fcode is the chosen method and whose point
		// is the amount: 1000 for row 7.
		shadowOf(view).getWebViewClient().onPageFinished(view, "http://www.billing-host.example/jaguar_SDK/refillSucces.aspx");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("儲值結果", shadowOf(dialog).getTitle());
		Bundle paid = (Bundle) heard.get(0);
		assertEquals("TaiwanMobile", paid.getString("Fcode"));
		assertEquals(1000, paid.getInt("point"));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The negative button finishes the web screen; idling runs anything the click posted
		// before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(web.isFinishing());

		shadowOf(view).getWebViewClient().onPageFinished(view, "http://www.billing-host.example/jaguar_SDK/refillFail.aspx");
		assertEquals("儲值失敗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The failure page on the same view still reports its message, and two entries in heard
		// show each page reported exactly once.
		assertEquals("請重新進行操作或洽客服人員!", heard.get(1));
		assertEquals(2, heard.size());
	}

	@Test
	public void backGoesWhereEachScreenSays() {
		methods.findViewById(R.id.btnMolMember).performClick();
		PointActivityList amounts = next(methods, PointActivityList.class);
		amounts.findViewById(R.id.btnPointBack2).performClick();
		// The amount list's back button starts the method screen again and finishes itself.
		methods = next(amounts, FactorySelectActivity.class);
		assertTrue(amounts.isFinishing());

		WebviewActivity web = payAmountWith(R.id.btnMolMember, 0);
		web.findViewById(R.id.btnBack).performClick();
		Intent back = shadowOf(web).getNextStartedActivity();
		assertEquals(PointActivityList.class.getName(), back.getComponent().getClassName());
		// The web page's back button returns to the amount list and passes the method's Fcode, so
		// the list knows which method it serves.
		assertEquals("MolMember", back.getStringExtra("Fcode"));

		web.onBackPressed();
		methods = next(web, FactorySelectActivity.class);
		methods.findViewById(R.id.btnjCard).performClick();
		EnterCardActivity card = next(methods, EnterCardActivity.class);
		card.findViewById(R.id.btnPointBack2).performClick();
		methods = next(card, FactorySelectActivity.class);
		// Only the method screen's back finishes without starting anything, returning to the game.
		methods.findViewById(R.id.btnFactoryBack).performClick();
		assertTrue(methods.isFinishing());
		assertNull(shadowOf(methods).getNextStartedActivity());
	}
}
