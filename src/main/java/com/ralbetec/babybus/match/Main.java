/*
 * Runs the game as a full-screen Android activity that shows a WiEngine GL surface, sends the
 * volume keys to the music stream and keeps the screen bright with a wake lock. The first
 * onSurfaceChanged call builds the starting scene and hands it to the Director; the mStarted flag
 * makes any later surface change leave the running scene alone. onPause and onResume forward to
 * the two analytics agents, release or reacquire the wake lock, and pause or resume the Director.
 * The Director's own paused and resumed callbacks then end or restart data collection. The
 * launchFlag intent extra picks the first layer.
 */
package com.ralbetec.babybus.match;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.ResUtil;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.box.bo.AssistantBo;
import com.ralbetec.babybus.box.bo.CollectDataBo;
import com.ralbetec.babybus.box.bo.RestBo;
import com.ralbetec.babybus.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class Main extends Activity implements  Director.IDirectorLifecycleListener{
	protected Scene mScene;
	private boolean mStarted;
	WYGLSurfaceView surfaceView;
	WakeLock wakeLock;
	
	public boolean  launchFlag = false;
    
	/**
	 * The native engine, binding and sound libraries load once when the class initializes, before
	 * onCreate builds the engine's surface view.
	 */
	static
	{
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		//初始化右上角的分享sdk
		ShareSDKUtil.init(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去除信息栏
		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		//设置调节的是音乐音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setScaleMode(1);
		// Scene coordinates elsewhere follow this 800x480 base, so the fail boards at (400, 240)
		// sit at its centre.
		Director.getInstance().setBaseSize(800, 480);
		//强制屏幕常亮
		wakeLock=((PowerManager)getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		// Not counted, so the pause, resume and destroy calls below each set it held or not.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		
		// This is read here and used only later in createScene; it defaults to false when the
		// intent has no such extra.
		launchFlag = getIntent().getBooleanExtra("launchFlag", false);
	}

	/**
	 * This is called only from the first onSurfaceChanged. It must fill mScene before runWithScene
	 * uses it.
	 */
	protected void createScene() {
		
		mScene = Scene.make();
		
		//初始化伙伴系统
		AssistantBo.init();
		//开启提醒
		RestBo restbo = new RestBo();
		restbo.startCountTime();
		
		//上传收集数据并开始收集数据
		CollectDataBo cdBo= new CollectDataBo();
		cdBo.uploadDataAndStartCollection();
		
		// With launchFlag set, the scene opens on a LoadingLayer built from two string resources.
		// Otherwise the box textures load before BoxLayer1 is built.
		if(launchFlag){
			mScene.addChild(new LoadingLayer(ResUtil.getValue(R.string.gotolayer),ResUtil.getValue(R.string.gotolayer_res)));
		}else{
			Textures.loadBoxLayer1();
			mScene.addChild(new BoxLayer1());
		}
		
	}

	@Override
	public void onDirectorEnded() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After onPause has run, the lock is already released. Because the lock is not reference
		// counted, this release only makes sure it is not held.
		wakeLock.release();
		//销毁分享sdk
		ShareSDKUtil.destroy(this);
		Director.getInstance().end();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
		wakeLock.release();
		// The wake lock is dropped before the Director pauses, so a paused game does not keep the
		// screen lit.
		Director.getInstance().pause();
	}

	@Override
	public void onDirectorPaused() {
		//结束收集数据
		CollectDataBo cdBo= new CollectDataBo();
		// Each Director callback makes its own new CollectDataBo. Main keeps no collection object
		// between the pause and the resume.
		cdBo.endCollection();
	}

	@Override
	public void onDirectorResumed() {
		//开始收集数据
		CollectDataBo cdBo= new CollectDataBo();
		cdBo.startCollection();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		wakeLock.acquire();
		Director.getInstance().resume();
	}

	@Override
	public void onSurfaceChanged(int w, int h) {
		// This runs only once, so rotating the device or recreating the surface never rebuilds the
		// scene.
		if (!mStarted) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	@Override
	public void onSurfaceCreated() {
		
	}

	@Override
	public void onSurfaceDestroyed() {
		
	}

	@Override
	public void onDirectorScreenCaptured(String arg0) {

	}
	//监听声音键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The volume keys move the music stream by one step and show the system volume UI. The
		// method returns true for every key code, so every key press, Back included, is consumed
		// here.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
		//最大音量  
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
        //当前音量  
        int currentVolume = 0;
		//降低音量，调出系统音量控制
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The volume is clamped at both ends. With a maximum of 15, pressing up at 15 leaves
			// it at 15, and pressing down at 0 leaves it at 0.
			if(currentVolume>0)currentVolume--;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,AudioManager.FLAG_SHOW_UI);  
        }
		//提高音量，调出系统音量控制
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(currentVolume<maxVolume)currentVolume++;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,AudioManager.FLAG_SHOW_UI);  
        } 
        return true;  
	}
}
