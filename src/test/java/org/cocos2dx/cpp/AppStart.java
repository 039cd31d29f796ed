package org.cocos2dx.cpp;

import android.os.Environment;

import com.amazon.device.iap.PurchasingService;
import com.talralio.cursivefree.BuildConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start command; the game's stand-in prints what it receives
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		startWith(new String(Files.readAllBytes(Paths.get("stubs/amazon.sdktester.json")), "UTF-8"));
		PurchasingService.purchase(BuildConfig.APPLICATION_ID + ".level2");
	}

	// Puts the catalog where the store keeps it, or takes it away when null, then starts the app
	static LLAppActivity startWith(String catalog) throws Exception
	{
		File file = new File(Environment.getExternalStorageDirectory(), "amazon.sdktester.json");
		if (null == catalog)
		{
			file.delete();
		}
		else
		{
			Files.write(file.toPath(), catalog.getBytes("UTF-8"));
		}
		return Robolectric.buildActivity(LLAppActivity.class).setup().get();
	}
}
