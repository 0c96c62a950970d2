/*
 * Runnable that, when run, calls the Lua function with the stored returnId and an empty string, so
 * a Java dialog can report back to the game.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

class LuaReturnRunnable implements Runnable {

	final AdvertisementFactory factory;

	private final int returnId;

	LuaReturnRunnable(AdvertisementFactory factory, int returnId) {
		this.factory = factory;
		this.returnId = returnId;
	}

	@Override
	public void run() {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(returnId, "");
	}
}
