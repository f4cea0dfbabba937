/*
 * Robolectric tests that build MainActivity, replace its bridge with a Mockito spy, and call its
 * Recorder's renderer callbacks directly to check what reaches the bridge. The 640 by 480 checks
 * rely on the camera preview size reported under Robolectric.
 */
package com.example.nikolay.lunin;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.WindowManager.LayoutParams.*;

import android.content.Intent;
import android.opengl.GLES11Ext;
import android.view.*;
import android.widget.*;

import com.evtanix.madmirrors.R;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	/**
	 * Spying after setup and writing the spy back means only calls made from here on, such as
	 * those from the block below, are recorded.
	 */
	BridgeAndroid bridge = activity.bridge = spy(activity.bridge);
	Recorder recorder = activity.recorder;
	{
		// JUnit makes a new instance per test, so every test starts with a created GL surface
		// sized 32 by 24.
		recorder.onSurfaceCreated(null, null);
		recorder.onSurfaceChanged(null, 32, 24);
	}

	@Test
	public void startsFullScreenAndFramesReachTheEngine() {
		assertEquals(R.style.splashScreenTheme, activity.getThemeResId());
		int flags = FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN;
		assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
		byte[] frame = {1};
		recorder.onPreviewFrame(frame, null);
		recorder.onDrawFrame(null);
		verify(bridge).initBridge(activity.getAssets(), activity.getPackageCodePath());
		verify(bridge).createGame();
		verify(bridge).updateScreen(32, 24);
		verify(bridge).setCameraTexture(eq(GLES11Ext.GL_TEXTURE_EXTERNAL_OES), anyInt(), eq(640), eq(480));
		verify(bridge).processingCadr(frame, 640, 480);
		verify(bridge).draw();
	}

	@Test
	public void touchPacksEachPointer() {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
		// ACTION_DOWN is 0; the single pointer at (5, 6) is packed as 0, 5, 6 with a count of 1.
		verify(bridge).onTouthEvent(0, new int[]{0, 5, 6}, 1);
	}

	@Test
	public void takesPhotoThenShowsSharesAndComesBack() {
		// Creates /sdcard so the PNG written by onDrawFrame can be opened; the expected URI below
		// is that file.
		new File("/sdcard").mkdirs();
		bridge.takePhoto();
		recorder.onDrawFrame(null);
		Intent shown = shadowOf(activity).getNextStartedActivity();
		PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, shown).setup().get();
		assertEquals(View.GONE, play.findViewById(R.id.videoView).getVisibility());
		// Height 24 matches the surface height, showing the saved frame was decoded.
		assertEquals(24, ((ImageView) play.findViewById(R.id.photoView)).getDrawable().getIntrinsicHeight());
		play.findViewById(R.id.Share).performClick();
		Intent send = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png file:///sdcard/MadMirrors.png", send.getType() + " " + send.getExtras().get(Intent.EXTRA_STREAM));
		play.finish();
		// Delivers the viewer's result code back to the activity as the result for the intent it
		// started.
		shadowOf(activity).receiveResult(shown, shadowOf(play).getResultCode(), null);
		verify(bridge).mayBeshowInterstallar();
	}
}
