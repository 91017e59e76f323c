/*
 * Stand-in for the WiYun 2D engine's AudioManager: plays nothing. It keeps what it was asked:
 * the preloaded and played effects, the background music and its volume.
 */
package com.wiyun.engine.sound;

import java.util.ArrayList;
import java.util.List;

public final class AudioManager {
	public static final List<Integer> preloadedEffects = new ArrayList<Integer>();
	public static final List<Integer> playedEffects = new ArrayList<Integer>();
	/** The background music playing, or 0 when none. */
	public static int backgroundMusic;
	public static float backgroundVolume = 1f;

	private AudioManager() {
	}

	public static void preloadEffect(int resId, int format) {
		preloadedEffects.add(resId);
	}

	public static void playEffect(int resId) {
		playedEffects.add(resId);
	}

	public static void stopEffect(int resId) {
	}

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}
}
