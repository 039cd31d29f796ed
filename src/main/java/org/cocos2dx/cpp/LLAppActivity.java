/*
 * Starts the native game and Amazon billing in one activity, offering the app id with .level2 and
 * .level3 appended, and passes resume, pause and destroy on to the billing object.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.device.iap.PurchasingService;
import com.talralio.cursivefree.BuildConfig;

import org.cocos2dx.amazonbilling.AmazonBilling;
import org.cocos2dx.amazonbilling.AmazonBillingListener;
import org.cocos2dx.billing.LLStoreInfo;

public class LLAppActivity extends Activity
{
	static
	{
		// Loaded once with the class, before any native game call can run.
		System.loadLibrary("cocos2dcpp");
	}

	private AmazonBilling mBilling;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mBilling = new AmazonBilling(this, new LLStoreInfo(BuildConfig.APPLICATION_ID + ".level2",
				BuildConfig.APPLICATION_ID + ".level3"));
		// Registered before initStore so any store answer that initStore triggers has a receiver.
		PurchasingService.registerListener(getApplicationContext(), new AmazonBillingListener(mBilling));
		mBilling.initStore();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mBilling.activate();
	}

	@Override
	protected void onPause()
	{
		mBilling.deactivate();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		mBilling.destroy();
		super.onDestroy();
	}

	public AmazonBilling getBilling() { return mBilling; }
}
