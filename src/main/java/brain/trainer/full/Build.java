/*
 * isPaidVersion only forwards to BillingService.isFullVersionBought and keeps no state, so every
 * call asks again.
 */
package brain.trainer.full;

import android.content.Context;

import brain.trainer.full.inapp.BillingService;

/**
 * This is the free build: the paid games and training open only once BillingService has recorded
 * the purchase of the full version.
 */
public class Build {

	public static boolean isPaidVersion(Context context) {
		return BillingService.isFullVersionBought(context);
	}
}
