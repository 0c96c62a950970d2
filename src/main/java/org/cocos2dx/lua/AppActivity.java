/*
 * Sets up the app on creation: first the advertisement factory, then RankGoogleServer with this
 * activity, then PushService. It finishes a RankGoogleServer sign-in screen by logging in, and
 * passes strings to Lua functions by id.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdvertisementFactory.getInstance().init(this);
		RankGoogleServer.init(this);
		startService(new Intent(this, PushService.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The sign-in that RankGoogleServer started when connecting failed has succeeded.
		if (requestCode == RankGoogleServer.RC_SIGN_IN && resultCode == RESULT_OK)
			RankGoogleServer.login();
	}

	/**
	 * Hands value to the Lua function with id funcId through the engine bridge; the bridge's
	 * return value is dropped.
	 */
	public void toLua(int funcId, String value) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcId, value);
	}
}
