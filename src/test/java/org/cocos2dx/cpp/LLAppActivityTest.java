/*
 * Starts the activity against varied catalog files, or none, and checks what the game calls print
 * to System.out for store lists, user data, restores and purchases. System.out is swapped for a
 * buffer around each test, and game() reads and empties it, so each check sees only the output
 * since the last read.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.*;
import com.talralio.cursivefree.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;

import org.cocos2dx.amazonbilling.AmazonBillingListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// From the started app to what the game's stand-in prints; a paid state is made here alone
@RunWith(RobolectricTestRunner.class)
public class LLAppActivityTest
{
	private static final String LEVEL2 = BuildConfig.APPLICATION_ID + ".level2";
	private static final String LEVEL3 = BuildConfig.APPLICATION_ID + ".level3";

	private final PrintStream mOut = System.out;
	private final ByteArrayOutputStream mGame = new ByteArrayOutputStream();

	@Before
	public void captureGame()
	{
		System.setOut(new PrintStream(mGame, true));
	}

	@After
	public void releaseGame()
	{
		System.setOut(mOut);
	}

	private static String item(String sku, String type)
	{
		// For example, item(LEVEL2, "ENTITLED") maps the key LEVEL2 to an object with that
		// itemType, price 1.99, title T and description D.
		return "\"" + sku + "\":{\"itemType\":\"" + type + "\",\"price\":\"1.99\",\"title\":\"T\",\"description\":\"D\"}";
	}

	// What the game received since the last call
	private String game()
	{
		String received = mGame.toString();
		mGame.reset();
		return received;
	}

	private void assertPurchase(String sku, String state)
	{
		// Requires the whole output to be one purchase line for sku with that state, then an empty
		// line, then the end marker; [^\n]* keeps the middle on that one line.
		assertTrue(game().matches("cppPurchasedSku: \\{\"productId\":\"" + sku + "\",[^\n]*\"state\":\"" + state
				+ "\"[^\n]*\n\ncppBillingAsyncProcessDidEnd\n"));
	}

	@Test
	public void storeListGivesTheAvailableProductsWithTheirTypes() throws Exception
	{
		AppStart.startWith("{" + item(LEVEL2, "ENTITLED") + "}");
		String game = game();
		// ENTITLED shows as type inapp, and LEVEL3, which is not in this catalog, is left out.
		assertTrue(game.contains("{\"productId\":\"" + LEVEL2 + "\",\"title\":\"T\",\"price\":\"1.99\",\"description\":\"D\",\"type\":\"inapp\""));
		assertFalse(game.contains(LEVEL3));

		AppStart.startWith("{" + item(LEVEL2, "CONSUMABLE") + "," + item(LEVEL3, "SUBSCRIPTION") + "}");
		game = game();
		// CONSUMABLE maps to consumable and SUBSCRIPTION to subs.
		assertTrue(game.contains("\"type\":\"consumable\"") && game.contains("\"type\":\"subs\""));

		AppStart.startWith(null);
		// Without a catalog file the store answers FAILED, and no list reaches the game.
		assertFalse(game().contains("cppStoreListResponse"));
	}

	@Test
	public void amazonUserIsKeptThenClearedWhenTheStoreCannotTell() throws Exception
	{
		LLAppActivity activity = AppStart.startWith("{}");
		assertEquals("local-user", activity.getBilling().getUserIapData().getAmazonUserId());

		// A failed answer with no user must clear the kept user.
		new AmazonBillingListener(activity.getBilling()).onUserDataResponse(
				new UserDataResponse(null, UserDataResponse.RequestStatus.FAILED));
		assertNull(activity.getBilling().getUserIapData());
	}

	@Test
	public void restoreGivesThePurchasesNotCancelledThenTheEnd() throws Exception
	{
		AmazonBillingListener listener = new AmazonBillingListener(AppStart.startWith("{}").getBilling());
		game();
		listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(Arrays.asList(new Receipt("r2", LEVEL2, new Date(), false),
				new Receipt("r3", LEVEL3, new Date(), true)), PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL));
		// Receipt r3 is cancelled, and the exact match in assertPurchase also proves that no
		// LEVEL3 line appears.
		assertPurchase(LEVEL2, "OK");
	}

	@Test
	public void purchaseOutcomesReachTheGameThenTheEndAndAreFulfilled() throws Exception
	{
		LLAppActivity activity = AppStart.startWith("{" + item(LEVEL2, "ENTITLED") + "}");
		AmazonBillingListener listener = new AmazonBillingListener(activity.getBilling());
		// Each row gives the sku, the status to inject (null lets the store answer by itself) and
		// the expected state; the store fails a listed sku and calls an unknown one INVALID_SKU,
		// and both reach the game as FAILED.
		String[][] outcomes = { { LEVEL2, "SUCCESSFUL", "OK" }, { LEVEL2, "ALREADY_PURCHASED", "ALREADY" },
				{ LEVEL2, null, "FAILED" }, { "unknown.sku", null, "FAILED" } };
		for (String[] outcome : outcomes)
		{
			game();
			// Cleared so that get(0) below is this round's fulfillment log.
			ShadowLog.clear();
			if (null == outcome[1])
			{
				PurchasingService.purchase(outcome[0]);
			}
			else
			{
				listener.onPurchaseResponse(new PurchaseResponse(new RequestId(), new UserData("paid-user", "US"),
						new Receipt("r", outcome[0], new Date(), false), PurchaseResponse.RequestStatus.valueOf(outcome[1])));
			}
			assertPurchase(outcome[0], outcome[2]);
			assertTrue(ShadowLog.getLogsForTag("PurchasingService").get(0).msg.endsWith(" FULFILLED"));
		}
		// After all four rounds the kept user is still the one from the injected responses.
		assertEquals("paid-user", activity.getBilling().getUserIapData().getAmazonUserId());
	}
}
