/*
 * Stand-in for the WiYun 2D engine's Action: runs on a node over game time. An action starts on
 * its first step, so a callback set just after runAction still hears of it; the callback is told
 * of the start, of each update and of the natural end (not of stopAction).
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {

	public interface Callback {
		void onStart(int tag);

		void onStop(int tag);

		void onUpdate(int tag, float t);
	}

	protected Node target;
	protected Callback callback;
	protected boolean started;
	protected boolean done;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Node getTarget() {
		return target;
	}

	/** Makes the action ready to run again on a node. */
	public void reset(Node target) {
		this.target = target;
		started = false;
		done = false;
	}

	public void start(Node target) {
		this.target = target;
		started = true;
		if (callback != null) {
			callback.onStart(0);
		}
	}

	/** Advances the action by dt seconds of game time. */
	public abstract void step(float dt);

	public void finish() {
		done = true;
		if (callback != null) {
			callback.onStop(0);
		}
	}

	public boolean isDone() {
		return done;
	}

	public float getDuration() {
		return 0;
	}
}
