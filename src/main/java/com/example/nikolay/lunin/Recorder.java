/*
 * Acts as the GLSurfaceView renderer and camera preview callback, turning GL and camera events
 * into listener calls. When the GL surface is created it makes a texture, opens the default
 * camera, streams its preview into that texture and reports the texture and preview size.
 * onSurfaceChanged stores the surface size for later readback. Each frame latches the newest
 * camera image, asks the listener to draw, and, if takePhoto set the flag, reads back the screen
 * and saves it as a PNG.
 */
package com.example.nikolay.lunin;

import android.graphics.*;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.*;
import android.view.SurfaceView;

import java.io.*;
import java.nio.ByteBuffer;
import javax.microedition.khronos.opengles.GL10;

public class Recorder implements GLSurfaceView.Renderer, Camera.PreviewCallback {
	public interface onRecorderListener {
		void onCreatedGL();
		void onUpdateScreenSize(int width, int height);
		void onSetCameraTexture(int type, int texture, int width, int height);
		void onProcessingCadr(byte[] yuv420, int width, int height);
		void onDraw();
		void onDrawForVideo();
		void onVideoSaved();
		void onPhotoSaved();
	}
	private final String path;
	private final onRecorderListener listener;
	private Camera.Size preview;
	private SurfaceTexture cameraTexture;
	private int width, height;
	private boolean photoAsked;

	public Recorder(String path, onRecorderListener listener, SurfaceView view) {
		this.path = path;
		this.listener = listener;
		GLSurfaceView glView = (GLSurfaceView) view;
		// Requests an OpenGL ES 2.0 context, which GLSurfaceView needs before setRenderer.
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
		listener.onCreatedGL();
		int[] texture = new int[1];
		GLES20.glGenTextures(1, texture, 0);
		cameraTexture = new SurfaceTexture(texture[0]);
		Camera camera = Camera.open();
		preview = camera.getParameters().getPreviewSize();
		try {
			camera.setPreviewTexture(cameraTexture);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
		listener.onSetCameraTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0], preview.width, preview.height);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		listener.onUpdateScreenSize(width, height);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		listener.onProcessingCadr(data, preview.width, preview.height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		cameraTexture.updateTexImage();
		listener.onDraw();
		if (photoAsked) {
			photoAsked = false;
			// Four bytes per RGBA pixel, e.g. a 32x24 surface needs 3072 bytes, matching the
			// ARGB_8888 bitmap filled below.
			ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
			GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.copyPixelsFromBuffer(pixels);
			Matrix upright = new Matrix();
			// glReadPixels returns rows bottom first, so a vertical flip makes the saved image
			// upright.
			upright.preScale(1, -1);
			// The PNG is written beside the video path, with .mp4 replaced by .png.
			try (OutputStream out = new FileOutputStream(path.replace(".mp4", ".png"))) {
				Bitmap.createBitmap(bitmap, 0, 0, width, height, upright, false).compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			listener.onPhotoSaved();
		}
	}

	public void takePhoto() {
		photoAsked = true;
	}
}
