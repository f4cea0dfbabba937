/*
 * Shows either a recorded video or a saved photo named in the launching intent, and lets the user
 * share that file through the system chooser.
 */
package com.example.nikolay.lunin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evtanix.madmirrors.R;

import java.io.File;

public class PlayVideoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// Result code 99 is set at creation, so the launching activity receives it whenever this
		// one finishes.
		setResult(99);
		String video = getIntent().getStringExtra("path");
		// A "path" extra means video; otherwise "pathPhoto" is used, and the share type below
		// follows the same choice.
		String file = video != null ? video : getIntent().getStringExtra("pathPhoto");
		VideoView videoView = findViewById(R.id.videoView);
		ImageView photoView = findViewById(R.id.photoView);
		if (video != null) {
			photoView.setVisibility(View.GONE);
			videoView.setVideoPath(video);
			videoView.start();
		} else {
			videoView.setVisibility(View.GONE);
			photoView.setImageBitmap(BitmapFactory.decodeFile(file));
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType(video != null ? "video/mp4" : "image/png");
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file)));
		// The share intent is built once in onCreate, so every click shares the same file.
		findViewById(R.id.Share).setOnClickListener(v -> startActivity(Intent.createChooser(send, getString(R.string.share))));
	}
}
