/*
 * Drives every test class that extends it. A static block starts one HTTP server on a temporary
 * root for the whole run and puts its address in the box.host system property. resetGame puts the
 * game's static state back before each test, and launch or play brings up Main under Robolectric.
 * Tests then move game time with idle, send touches in the 800x480 base space through touch, tap
 * and drag, and locate nodes by type in the running scene. serve writes the files the server
 * returns, and waitFor covers work done on background threads.
 */
package com.ralbetec.babybus.match;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.SoundBtn;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import boxserver.BoxServer;

/**
 * The tests' one driver: launches Main under Robolectric, touches the surface view at points of
 * the 800x480 base space, lets game time pass by idling the main looper, and finds the running
 * scene's nodes. The stand-in box server serves files the tests write into its root.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final File ROOT;
	static final BoxServer SERVER;

	static {
		try {
			ROOT = Files.createTempDirectory("box").toFile();
			SERVER = BoxServer.start(ROOT);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("box.host", SERVER.getUrl());
	}

	protected ActivityController<Main> controller;
	protected Main main;

	@Before
	public void resetGame() {
		// Engine and game state live in statics that outlive a test, so each is reset: the
		// director ends, CommonData goes back to mode 0 with last false, sound is on, and no
		// effects or music are recorded.
		Director.getInstance().end();
		CommonData.mode = 0;
		CommonData.last = false;
		SoundBtn.soundOn = true;
		AudioManager.playedEffects.clear();
		AudioManager.backgroundMusic = 0;
		Locale.setDefault(Locale.ENGLISH);
		// With these files deleted, the server answers 404 for both api calls unless a test serves
		// its own.
		for (String name : new String[] { "api/checkNoAd.php", "api/checkUpdate.php" }) {
			new File(ROOT, name).delete();
		}
	}

	@After
	public void closeGame() {
		if (controller != null) {
			// A test that destroys the activity itself sets controller to null, so it is not torn
			// down twice.
			controller.pause().stop().destroy();
		}
	}

	protected Main launch(Intent intent) {
		// setup() takes the activity through create, start and resume; the short idle lets the
		// first queued frames run.
		controller = Robolectric.buildActivity(Main.class, intent).setup();
		main = controller.get();
		idle(0.1f);
		return main;
	}

	protected Main launch() {
		return launch(new Intent());
	}

	/** Launches the app and shows the game screen as the game builds it. */
	protected MainLayer play(int mode, int level, int startScore) {
		launch();
		Textures.unload();
		Textures.loadLayer1();
		Scene scene = Scene.make();
		MainLayer layer = new MainLayer(mode, level, startScore);
		scene.addChild(layer);
		Director.getInstance().replaceScene(scene);
		idle(0.1f);
		return layer;
	}

	/** Deals a known board: rows from the bottom, card types 1..8, 9 a bomb. */
	protected static void deal(MainLayer layer, int[][] board) {
		for (int i = 0; i < board.length; i++) {
			// Each row is cloned, so later changes to the test's array don't reach the layer; a
			// board with more rows than card_update makes the copy throw.
			layer.matchBo.card_update[i] = board[i].clone();
		}
		layer.initView(layer.matchBo.card_update);
		idle(0.05f);
	}

	/** Lets this much game time pass. */
	protected static void idle(float seconds) {
		// Every looper task due within this span runs; the cast drops fractions of a millisecond,
		// so 1.1f becomes 1100 ms.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** Idles until a background thread's work shows. */
	protected static void waitFor(BooleanSupplier done) {
		// Each round advances looper time 20 ms and sleeps 20 ms of real time, for at most 250
		// rounds, about 5 s; a timeout doesn't fail here, so the caller must assert afterwards.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			idle(0.02f);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle(0.02f);
	}

	protected static void serve(String path, String body) {
		try {
			File f = new File(ROOT, path);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	protected void touch(int action, float x, float y) {
		float w = main.surfaceView.getWidth(), h = main.surfaceView.getHeight();
		long now = SystemClock.uptimeMillis();
		// Base space has y growing up from the bottom while view pixels grow down, so y is flipped
		// and both axes scaled: on a 1600x960 view, base (400, 430) becomes (800, 100).
		MotionEvent e = MotionEvent.obtain(now, now, action, x * w / 800f, (480 - y) * h / 480f, 0);
		main.surfaceView.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a node, wherever it is on screen. */
	protected void tap(Node n) {
		float[] p = centre(n);
		tap(p[0], p[1]);
	}

	protected static float[] centre(Node n) {
		com.wiyun.engine.types.WYPoint p = n.convertToWorldSpace(n.getWidth() / 2, n.getHeight() / 2);
		return new float[] { p.x, p.y };
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Moves land at quarter steps, so a drag from y 300 to y 150 reports 262.5, 225, 187.5 and
		// 150 before the release.
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	protected static Node scene() {
		return Director.getInstance().getRunningScene();
	}

	/**
	 * Nodes come in depth-first order, each parent before its children; with no running scene the
	 * list is empty.
	 */
	protected static <T> List<T> findAll(Class<T> type) {
		List<T> out = new ArrayList<T>();
		collect(scene(), type, out);
		return out;
	}

	protected static <T> T find(Class<T> type) {
		List<T> all = findAll(type);
		return all.isEmpty() ? null : all.get(0);
	}

	private static <T> void collect(Node n, Class<T> type, List<T> out) {
		if (n == null) {
			return;
		}
		if (type.isInstance(n)) {
			out.add(type.cast(n));
		}
		for (Node c : n.getChildren()) {
			collect(c, type, out);
		}
	}
}
