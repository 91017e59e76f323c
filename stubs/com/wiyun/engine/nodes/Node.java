/*
 * Stand-in for the WiYun 2D engine's Node: nothing is drawn. A node keeps its children (z-order,
 * then order of arrival), its place relative to its parent's lower left corner (anchor, scale,
 * rotation), its looks (visible, colour, alpha) and its touch settings, and runs its actions and
 * schedules on the Director's frame clock while it is in the running scene.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Node extends BaseObject {
	private static int arrivals;

	private Node parent;
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private final List<Action> pausedActions = new ArrayList<Action>();
	private final List<Timer> timers = new ArrayList<Timer>();
	private boolean running;
	private int arrival;
	private int zOrder;

	private float x, y, anchorX, anchorY, width, height, rotation;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private boolean touchEnabled;
	private boolean enabled = true;
	private int touchPriority;
	private WYColor3B color = new WYColor3B(255, 255, 255);
	private int alpha = 255;

	private static class Timer {
		final TargetSelector selector;
		final float interval;
		final boolean once;
		float elapsed;

		Timer(TargetSelector selector, float interval, boolean once) {
			this.selector = selector;
			this.interval = interval;
			this.once = once;
		}
	}

	// ---------------------------------------------------------------- tree

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.zOrder = z;
		child.arrival = ++arrivals;
		children.add(child);
		if (running) {
			child.onEnter();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || !children.remove(child)) {
			return;
		}
		child.parent = null;
		if (child.running) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
	}

	private void cleanup() {
		actions.clear();
		pausedActions.clear();
		timers.clear();
		for (Node c : new ArrayList<Node>(children)) {
			c.cleanup();
		}
	}

	public Node getParent() {
		return parent;
	}

	/** The children in drawing order: z-order, then order of arrival. */
	public List<Node> getChildren() {
		List<Node> sorted = new ArrayList<Node>(children);
		Collections.sort(sorted, new Comparator<Node>() {
			public int compare(Node a, Node b) {
				return a.zOrder != b.zOrder ? Integer.compare(a.zOrder, b.zOrder) : Integer.compare(a.arrival, b.arrival);
			}
		});
		return sorted;
	}

	public void setZOrder(int z) {
		zOrder = z;
	}

	public void onEnter() {
		running = true;
		for (Node c : new ArrayList<Node>(children)) {
			c.onEnter();
		}
	}

	public void onExit() {
		running = false;
		for (Node c : new ArrayList<Node>(children)) {
			c.onExit();
		}
	}

	public boolean isRunning() {
		return running;
	}

	/** This node and its subtree in drawing order: children below zero, the node, the others. */
	void collect(List<Node> out, boolean visibleOnly) {
		if (visibleOnly && !visible) {
			return;
		}
		List<Node> sorted = getChildren();
		int i = 0;
		for (; i < sorted.size() && sorted.get(i).zOrder < 0; i++) {
			sorted.get(i).collect(out, visibleOnly);
		}
		out.add(this);
		for (; i < sorted.size(); i++) {
			sorted.get(i).collect(out, visibleOnly);
		}
	}

	// ---------------------------------------------------------------- place and looks

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float ax, float ay) {
		anchorX = ax;
		anchorY = ay;
	}

	public void setAnchorX(float ax) {
		anchorX = ax;
	}

	public void setAnchorY(float ay) {
		anchorY = ay;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setScaleX(float sx) {
		scaleX = sx;
	}

	public float getScale() {
		return scaleX;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	protected void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B c) {
		color = c;
	}

	public void setAlpha(int a) {
		alpha = a;
	}

	/** The affine map from this node's space to the base space: {a, b, c, d, tx, ty}. */
	private double[] nodeToWorld() {
		double r = Math.toRadians(-rotation);
		double cos = Math.cos(r), sin = Math.sin(r);
		double a = cos * scaleX, b = sin * scaleX, c = -sin * scaleY, d = cos * scaleY;
		double ox = -anchorX * width, oy = -anchorY * height;
		double[] m = { a, b, c, d, x + a * ox + c * oy, y + b * ox + d * oy };
		if (parent == null) {
			return m;
		}
		double[] p = parent.nodeToWorld();
		return new double[] { p[0] * m[0] + p[2] * m[1], p[1] * m[0] + p[3] * m[1], p[0] * m[2] + p[2] * m[3],
				p[1] * m[2] + p[3] * m[3], p[0] * m[4] + p[2] * m[5] + p[4], p[1] * m[4] + p[3] * m[5] + p[5] };
	}

	public WYPoint convertToWorldSpace(float px, float py) {
		double[] m = nodeToWorld();
		return WYPoint.make((float) (m[0] * px + m[2] * py + m[4]), (float) (m[1] * px + m[3] * py + m[5]));
	}

	private WYPoint convertToNodeSpace(float wx, float wy) {
		double[] m = nodeToWorld();
		double det = m[0] * m[3] - m[1] * m[2];
		double dx = wx - m[4], dy = wy - m[5];
		return WYPoint.make((float) ((m[3] * dx - m[2] * dy) / det), (float) ((m[0] * dy - m[1] * dx) / det));
	}

	/** Whether a point of the base space lies on this node. */
	public boolean hitTest(float wx, float wy) {
		WYPoint p = convertToNodeSpace(wx, wy);
		return p.x >= 0 && p.y >= 0 && p.x < width && p.y < height;
	}

	// ---------------------------------------------------------------- touches

	public void setTouchEnabled(boolean e) {
		touchEnabled = e;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setEnabled(boolean e) {
		enabled = e;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTouchPriority(int p) {
		touchPriority = p;
	}

	public int getTouchPriority() {
		return touchPriority;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	// ---------------------------------------------------------------- actions and schedules

	public void runAction(Action action) {
		actions.remove(action);
		pausedActions.remove(action);
		action.reset(this);
		actions.add(action);
	}

	public void stopAction(Action action) {
		actions.remove(action);
		pausedActions.remove(action);
	}

	public void stopAllActions() {
		actions.clear();
		pausedActions.clear();
	}

	public void stopAllActions(boolean includeChildren) {
		stopAllActions();
		if (includeChildren) {
			for (Node c : children) {
				c.stopAllActions(true);
			}
		}
	}

	/** Pauses the actions running now; actions run later are not paused. */
	public void pauseAllActions() {
		for (Action a : actions) {
			if (!pausedActions.contains(a)) {
				pausedActions.add(a);
			}
		}
	}

	public void resumeAllActions() {
		pausedActions.clear();
	}

	public List<Action> getActions() {
		return actions;
	}

	public void schedule(TargetSelector selector) {
		schedule(selector, 0);
	}

	public void schedule(TargetSelector selector, float interval) {
		unschedule(selector);
		timers.add(new Timer(selector, interval, false));
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		unschedule(selector);
		timers.add(new Timer(selector, delay, true));
	}

	public void unschedule(TargetSelector selector) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (t.selector == selector) {
				timers.remove(t);
			}
		}
	}

	public boolean isScheduled(TargetSelector selector) {
		for (Timer t : timers) {
			if (t.selector == selector) {
				return true;
			}
		}
		return false;
	}

	/** One frame of game time for this node alone; the tree may change under it. */
	void tick(float dt) {
		for (Action a : new ArrayList<Action>(actions)) {
			if (!running || !actions.contains(a) || pausedActions.contains(a)) {
				continue;
			}
			a.step(dt);
			if (a.isDone() && a.getTarget() == this) {
				actions.remove(a);
			}
		}
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!running || !timers.contains(t)) {
				continue;
			}
			t.elapsed += dt;
			boolean fired = false;
			while (t.elapsed >= t.interval && !(fired && t.interval <= 0) && timers.contains(t) && running) {
				fired = true;
				t.elapsed -= t.interval;
				if (t.once) {
					timers.remove(t);
				}
				t.selector.invoke();
			}
		}
	}

	// ---------------------------------------------------------------- report

	/** What the screen holds under this node: class, texture, position, visible. */
	public void dump(StringBuilder out, String indent) {
		out.append(indent).append(getClass().getSimpleName());
		String what = describe();
		if (what != null) {
			out.append(' ').append(what);
		}
		out.append(" at (").append(Math.round(x)).append(", ").append(Math.round(y)).append(')');
		if (!visible) {
			out.append(" hidden");
		}
		out.append('\n');
		for (Node c : getChildren()) {
			c.dump(out, indent + "  ");
		}
	}

	protected String describe() {
		return null;
	}
}
