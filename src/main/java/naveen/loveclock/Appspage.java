/*
 * Shows the exitpage layout, whose buttons open four app listings in the store or return to
 * MainActivity. Each gameNN handler passes an id suffix to openStore, which tries the market:
 * scheme and falls back to a web link. The remaining handlers and the back key all start
 * MainActivity and then finish this screen.
 */
package naveen.loveclock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import lib.common.util.ads.AdRequester;

public class Appspage extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitpage);
	}
	public void openStore(String app){
		try
		{
			// The id is the fixed prefix plus the suffix, e.g. snowbeauty gives
			// appshunt.snowbeauty. If starting the market: intent throws, such as when no store
			// app handles it, the catch opens a web URL built by AdRequester.linkWithId from the
			// base address and the same suffix.
			String str = "market://details?id=appshunt."+app;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(str));
			startActivity(intent);
		}
		catch (Exception e)
		{
			String str = AdRequester.linkWithId("https://play.google.com/store/apps/details?id=appshunt.", app);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(str));
			startActivity(intent);
		}
	}
	public void game11(View view) {
		this.openStore("aquariumphotoframe");
	}
	public void game12(View view) {
		this.openStore("snowbeauty");
	}
	public void game13(View view) {
		this.openStore("tablatouch");
	}
	public void game14(View view) {
		this.openStore("iwristwatch");
	}
	public void note(View view) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		finish();
	}
	public void starts(View view) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		finish();
	}
	public void start(View view) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		finish();
	}
	public void exit(View view) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			startActivity(new Intent().setClass(this, MainActivity.class));
			finish();
		}
		// Returning true consumes every key, so only back has any effect here.
		return true;

	}

}
