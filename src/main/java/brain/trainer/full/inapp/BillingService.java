/*
 * Wraps the store's billing calls and turns a confirmed purchase of the full-version product into
 * a true flag in the default shared preferences. setContext must run before restoreTransactions or
 * requestPurchase, because both reach getPreferences through the stored context.
 * isFullVersionBought is static and reads the same flag from any context, without an instance.
 */
package brain.trainer.full.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.vending.billing.MarketBillingService;

/**
 * The app's client of the store's in-app billing. A purchase of the full version that the store
 * confirms is recorded in the preferences, where Build.isPaidVersion reads it.
 */
public class BillingService {

	/**
	 * Only this product id sets the bought flag; recordPurchase ignores every other id.
	 */
	public static final String PRODUCT_FULL_VERSION = "brain.trainer.full_version";
	public static final String PREFERENCE_FULL_VERSION_BOUGHT = "full_version_bought";
	public static final String PREFERENCE_DB_INITIALIZED = "db_initialized";

	private Context context;

	/** Keeps the application context, which a restore still running after its activity ends needs. */
	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean checkBillingSupported() {
		return MarketBillingService.isBillingSupported();
	}

	/**
	 * Records every purchase the store reports, then sets db_initialized so the restore runs once.
	 */
	public boolean restoreTransactions() {
		for (String productId : MarketBillingService.getPurchasedProducts()) {
			recordPurchase(productId);
		}
		// Set even when the store reports no purchases, and always followed by a true result.
		getPreferences().edit().putBoolean(PREFERENCE_DB_INITIALIZED, true).commit();
		return true;
	}

	/**
	 * @return true when the store sold the product, which is then recorded
	 */
	public boolean requestPurchase(String productId) {
		// A declined purchase returns before anything is written, and nothing in this class ever
		// writes the flag back to false.
		if (!MarketBillingService.requestPurchase(productId)) {
			return false;
		}
		recordPurchase(productId);
		return true;
	}

	/** Nothing stays bound to the store between calls, so there is nothing to release. */
	public void unbind() {
	}

	/**
	 * Defaults to false when the flag was never written.
	 */
	public static boolean isFullVersionBought(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(PREFERENCE_FULL_VERSION_BOUGHT, false);
	}

	private void recordPurchase(String productId) {
		if (PRODUCT_FULL_VERSION.equals(productId)) {
			getPreferences().edit().putBoolean(PREFERENCE_FULL_VERSION_BOUGHT, true).commit();
		}
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
