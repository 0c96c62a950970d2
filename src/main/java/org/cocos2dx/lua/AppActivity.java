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

	public void toLua(int funcId, String value) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcId, value);
	}
}
