/*
 * The button calls buyFullVersion, which first checks billing support and then asks for the
 * full-version product. Success thanks the user and closes the screen; either failure shows an OK
 * dialog. The BillingService gets this activity as its context before any use and is unbound in
 * onDestroy.
 */
package brain.trainer.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import brain.trainer.full.inapp.BillingService;

/**
 * Full-version screen: tells what the full version adds and asks BillingService for the purchase.
 * A purchase the store does not complete leaves the free version and the screen says so.
 */
public class PrintScreen extends Activity {
	private BillingService mBillingService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.printscreen);

		mBillingService = new BillingService();
		mBillingService.setContext(this);

		Button btnFull = (Button) findViewById(R.id.printscreen_btnFull);
		btnFull.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buyFullVersion();
			}
		});
	}

	private void buyFullVersion() {
		if (!mBillingService.checkBillingSupported()) {
			showMessage(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
		} else if (mBillingService.requestPurchase(BillingService.PRODUCT_FULL_VERSION)) {
			Toast.makeText(this, R.string.thanks, Toast.LENGTH_LONG).show();
			finish();
		} else {
			showMessage(R.string.cannot_connect_title, R.string.cannot_connect_message);
		}
	}

	private void showMessage(int title, int message) {
		// The OK button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBillingService.unbind();
	}
}
