/*
 * Stand-in for the WiYun 2D engine's Director (one instance): no GL and no drawing. It keeps the
 * Activity that made the surface view, the lifecycle listeners, the 800x480 base size and the
 * running scene, and runs game time with a frame clock: a Handler on the main looper that ticks
 * about 60 times a second while not paused, advancing the actions and schedules of the nodes in
 * the running scene only. Touches from the surface view are dispatched to the scene's nodes.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Director {
	private static final long FRAME_MILLIS = 16;
	private static final Director INSTANCE = new Director();

	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int w, int h);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private Context context;
	private Scene running;
	private boolean paused;
	private boolean surfaceCreated;
	private int scaleMode;
	private float baseWidth = 800, baseHeight = 480;
	private int viewWidth, viewHeight;
	private Handler handler;
	private boolean ticking;
	private long lastTick;
	private Node touchTarget;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!ticking) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000f;
			lastTick = now;
			handler.postDelayed(this, FRAME_MILLIS);
			tick(dt);
		}
	};

	public static Director getInstance() {
		return INSTANCE;
	}

	/** The surface view was made for this context. */
	public void attach(Context context) {
		this.context = context;
		surfaceCreated = false;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener l) {
		listeners.add(l);
	}

	public void setScaleMode(int mode) {
		scaleMode = mode;
	}

	public void setBaseSize(int w, int h) {
		baseWidth = w;
		baseHeight = h;
	}

	public float getBaseWidth() {
		return baseWidth;
	}

	public float getBaseHeight() {
		return baseHeight;
	}

	/** Called by the surface view with its size: the first one also creates the surface. */
	public void surfaceChanged(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			if (!surfaceCreated) {
				l.onSurfaceCreated();
			}
		}
		surfaceCreated = true;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onSurfaceChanged(w, h);
		}
	}

	/** View pixels (y down) to the base space (y up). */
	public WYPoint convertToGL(float x, float y) {
		float w = viewWidth > 0 ? viewWidth : baseWidth;
		float h = viewHeight > 0 ? viewHeight : baseHeight;
		return WYPoint.make(x * baseWidth / w, baseHeight - y * baseHeight / h);
	}

	// ---------------------------------------------------------------- scenes

	public Scene getRunningScene() {
		return running;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public void replaceScene(Scene scene) {
		Scene old = running;
		running = scene;
		touchTarget = null;
		if (old != null) {
			old.onExit();
		}
		scene.onEnter();
		startClock();
	}

	public void pause() {
		if (paused) {
			return;
		}
		paused = true;
		stopClock();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		if (!paused) {
			return;
		}
		paused = false;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorResumed();
		}
		startClock();
	}

	/** Ends the game: the scene leaves, the clock stops, and the listeners are told and forgotten. */
	public void end() {
		stopClock();
		if (running != null) {
			running.onExit();
			running = null;
		}
		touchTarget = null;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorEnded();
		}
		listeners.clear();
		paused = false;
		surfaceCreated = false;
	}

	// ---------------------------------------------------------------- frame clock

	private void startClock() {
		if (ticking || paused || running == null) {
			return;
		}
		ticking = true;
		handler = new Handler(Looper.getMainLooper());
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void stopClock() {
		ticking = false;
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
	}

	private void tick(float dt) {
		if (running == null) {
			return;
		}
		List<Node> nodes = new ArrayList<Node>();
		running.collect(nodes, false);
		for (Node n : nodes) {
			if (n.isRunning()) {
				n.tick(dt);
			}
		}
	}

	// ---------------------------------------------------------------- touches

	/**
	 * A touch-down is offered to the touch-enabled, enabled, visible nodes of the running scene
	 * that it hits (a layer is hit everywhere), higher touch priority first, then the node drawn
	 * on top. The first that returns true gets the touch's moves and end; when none does, they go
	 * to the node that was offered the touch first.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchTarget = null;
			if (running == null) {
				return true;
			}
			WYPoint p = convertToGL(event.getX(), event.getY());
			List<Node> nodes = new ArrayList<Node>();
			running.collect(nodes, true);
			Collections.reverse(nodes);
			List<Node> offered = new ArrayList<Node>();
			for (Node n : nodes) {
				if (n.isTouchEnabled() && n.isEnabled() && (n instanceof Layer || n.hitTest(p.x, p.y))) {
					offered.add(n);
				}
			}
			Collections.sort(offered, new Comparator<Node>() {
				public int compare(Node a, Node b) {
					return Integer.compare(b.getTouchPriority(), a.getTouchPriority());
				}
			});
			for (Node n : offered) {
				if (n.wyTouchesBegan(event)) {
					touchTarget = n;
					return true;
				}
			}
			touchTarget = offered.isEmpty() ? null : offered.get(0);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (touchTarget != null) {
				touchTarget.wyTouchesMoved(event);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Node target = touchTarget;
			touchTarget = null;
			if (target != null) {
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					target.wyTouchesEnded(event);
				} else {
					target.wyTouchesCancelled(event);
				}
			}
			return true;
		default:
			return true;
		}
	}

	/** What the screen holds: the running scene's nodes with class, texture, position, visible. */
	public String dump() {
		StringBuilder out = new StringBuilder();
		if (running != null) {
			running.dump(out, "");
		}
		return out.toString();
	}
}
