/*
 * Hosts a fullscreen, keep-screen-on camera view and passes all rendering and input work to a
 * BridgeAndroid object. onCreate wires a Recorder to the SurfaceView, with this activity as its
 * listener, and then creates the bridge around that Recorder. Recorder callbacks for GL creation,
 * screen size, camera texture, YUV frames and drawing are each forwarded unchanged to the bridge.
 * Touches are packed into an int array for the bridge. Saved media opens PlayVideoActivity, and
 * its return may trigger an interstitial.
 */
package com.example.nikolay.lunin;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.evtanix.madmirrors.R;

public class MainActivity extends Activity implements Recorder.onRecorderListener
{
    BridgeAndroid bridge = null;
    private MediaPlayer mediaPlayer;
    Recorder recorder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is first built.
        setTheme(R.style.splashScreenTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        String path = "//sdcard/MadMirrors.mp4";
        SurfaceView sv = findViewById(R.id.cameraView);
        sv.setZOrderMediaOverlay(true);
        // The Recorder gets this activity as its listener, so every callback below originates
        // there.
        recorder = new Recorder(path,this,sv);
        bridge = new BridgeAndroid(this, recorder);
    }
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int pcount = event.getPointerCount();
        int pindex = event.getActionIndex();
        // Each pointer is packed as (action, x, y) for the native side
        int[] tpacket = new int[pcount * 3];
        int action;
        // getAction() is used unmasked, so a secondary pointer going down or up carries index bits
        // and falls to the default case. For example, a second finger down gives 2, not 0.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                action = 0;
                break;
            case MotionEvent.ACTION_UP:
                action = 3;
                break;
            case MotionEvent.ACTION_MOVE:
                action = 1;
                break;
            default:
                action = 2;
        }
        for (int i = 0; i < pcount; i++)
        {
            // Only the pointer at the action index gets the action code, and the others get 2. In
            // a two-finger move, pointer 0 gets 1 and pointer 1 gets 2.
            tpacket[i * 3] = (pindex == i) ? action : 2;
            tpacket[i * 3 + 1] = (int) event.getX(i);
            tpacket[i * 3 + 2] = (int) event.getY(i);
        }
        bridge.onTouthEvent(action,tpacket,pcount);
        return true;
    }

    @Override
    public void onVideoSaved() {
        Intent myIntent = new Intent(this, PlayVideoActivity.class);
        myIntent.putExtra("path", "//sdcard/MadMirrors.mp4");
        startActivityForResult(myIntent, 99);
    }
    @Override
    public void onPhotoSaved() {
        Intent myIntent = new Intent(this, PlayVideoActivity.class);
        myIntent.putExtra("pathPhoto", "//sdcard/MadMirrors.png");
        startActivityForResult(myIntent, 99);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This tests resultCode rather than requestCode, so it fires only when the returning
        // activity sets result 99.
        if(resultCode==99){

            bridge.mayBeshowInterstallar();
        }
    }

    @Override
    public void onCreatedGL() {
        // The bridge is initialised only after the recorder reports the GL context exists, and
        // createGame follows it.
        bridge.initBridge(getAssets(), getPackageCodePath());
        bridge.createGame();
    }
    public boolean showInterstellar(){
        return false;
    }

    @Override
    public void onUpdateScreenSize(int width, int height) {
        bridge.updateScreen(width, height);
    }



    @Override
    public void onSetCameraTexture(int type,int texture, int width, int height) {
        bridge.setCameraTexture(type,texture, width, height);
    }

    @Override
    public void onProcessingCadr(byte[] yuv420, int width, int height) {
        bridge.processingCadr(yuv420, width, height);
    }

    @Override
    public void onDraw() {
        bridge.draw();
    }

    @Override
    public void onDrawForVideo() {
        bridge.drawForVideo();
    }

}
