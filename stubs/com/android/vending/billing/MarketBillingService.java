/*
 * Answers every call at once from a static list, whereas the store's in-app billing replies
 * asynchronously through broadcasts.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's in-app billing service, which cannot be had here. Billing is supported
 * and nothing is bought: a purchase request ends unpaid. Only a test's own call to
 * {@link #completePurchaseForTest(String)} makes a product bought.
 */
public final class MarketBillingService {

	private static final List<String> owned = new ArrayList<String>();

	private MarketBillingService() {
	}

	public static boolean isBillingSupported() {
		return true;
	}

	/** Asks the store to sell the product; true only when the store holds it as bought. */
	public static synchronized boolean requestPurchase(String productId) {
		return owned.contains(productId);
	}

	/** The products this user owns, as a restore of transactions reports them. */
	public static synchronized List<String> getPurchasedProducts() {
		return new ArrayList<String>(owned);
	}

	/** For tests only: the store completes the purchase of the product. */
	public static synchronized void completePurchaseForTest(String productId) {
		owned.add(productId);
	}

	/** For tests only: the store forgets every purchase. */
	public static synchronized void resetForTest() {
		owned.clear();
	}
}
