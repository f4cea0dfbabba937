/*
 * Declares native calls that pass assets, screen size, camera texture, preview frames, drawing and
 * touch data into the loaded library, plus two Java methods that forward a photo request to the
 * Recorder and a query to the MainActivity.
 */
package com.example.nikolay.lunin;

import android.content.res.AssetManager;

// JNI bridge to the native engine libmadmirrors.so.
public class BridgeAndroid {
	static {
		// Runs once when the class loads, so the native methods are bound before any instance
		// exists.
		System.loadLibrary("madmirrors");
	}
	private final MainActivity activity;
	private final Recorder recorder;

	public BridgeAndroid(MainActivity activity, Recorder recorder) {
		this.activity = activity;
		this.recorder = recorder;
	}
	public native void initBridge(AssetManager assets, String apkPath);
	public native void createGame();
	public native void updateScreen(int width, int height);
	public native void setCameraTexture(int type, int texture, int width, int height);
	public native void processingCadr(byte[] yuv420, int width, int height);
	public native void draw();
	public native void drawForVideo();
	public native void onTouthEvent(int action, int[] packet, int count);

	public void takePhoto() {
		recorder.takePhoto();
	}
	public boolean mayBeshowInterstallar() {
		return activity.showInterstellar();
	}
}
