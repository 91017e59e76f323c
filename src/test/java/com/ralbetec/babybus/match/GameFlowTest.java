package com.ralbetec.babybus.match;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.business.VictoryLayerBo;
import com.ralbetec.babybus.match.layer.FailLayer;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.ShowNextLayer;
import com.ralbetec.babybus.match.layer.ShowPauseButtonLayer;
import com.ralbetec.babybus.match.layer.VictoryLayer;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.ralbetec.babybus.match.sprite.Card;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Timer, pause, level won, timed mode, victory and fail screens. */
public class GameFlowTest extends GameTestBase {

	/** At 0 the fail screen shows after the fade, below the target (level) or the best (timed). */
	@Test
	public void timerAtZeroShowsFailScreen() {
		// Level mode, level 2, starting at 0; no bomb is dealt, so the score stays below any
		// target.
		MainLayer l = play(0, 2, 0);
		// After 239.5 s the bar still has width and no fail screen shows; 2 s more cover the
		// time-out and the fade.
		idle(239.5f);
		assertTrue(bar(l) > 0);
		assertNull(find(FailLayer.class));
		idle(2);
		FailLayer f = find(FailLayer.class);
		assertEquals(2, f.bo.level);
		assertEquals(0, f.bo.MODE);

		// The best is stored before the timed game is built, so the fail screen carries 500.
		prefs().edit().putInt("MaxScore", 500).commit();
		// The timed game starts without a new launch; by 121.5 s its time is up and the fade has
		// run.
		show(1, 0, 0);
		idle(121.5f);
		f = find(FailLayer.class);
		assertEquals(1, f.bo.MODE);
		assertEquals(500, f.bo.maxScore);
	}

	/** Pause overlay stops the timer; continue, restart and home. */
	@Test
	public void pauseStopsTimerAndItsButtonsWork() {
		MainLayer l = play(0, 3, 50);
		idle(2);
		tap(l.timeBo.pause);
		assertNotNull(find(ShowPauseButtonLayer.class));
		float w = bar(l);
		idle(3);
		// Delta 0: while paused the bar must not shrink at all.
		assertEquals(w, bar(l), 0);
		tap(510, 100); // continue
		assertNull(find(ShowPauseButtonLayer.class));
		// A little over 2 s after continue, the bar must have shrunk again.
		idle(2.1f);
		assertTrue(bar(l) < w);

		tap(l.timeBo.pause);
		tap(400, 100); // restart
		// 1.1 s covers the scene change; the same wait is used after every screen button.
		idle(1.1f);
		MainLayer r = find(MainLayer.class);
		assertNotSame(l, r);
		assertGame(r, 0, 3, 50);

		tap(r.timeBo.pause);
		tap(290, 100); // home
		idle(1.1f);
		assertNotNull(find(WelcomeLayer.class));
	}

	/** The target reached: fireworks, cards fall, then the next-level screen; save; next. */
	@Test
	public void levelWonShowsNextScreenSavesAndGoesOn() {
		// 9970 plus the bomb's 40 reaches at least the 10000 asserted below.
		MainLayer l = play(0, 9, 9970);
		winByBomb(l);
		// By 2.6 s the fireworks have played but the next-level screen is not up yet; by 3.1 s it
		// is.
		idle(2.6f);
		assertTrue(AudioManager.playedEffects.contains(R.raw.lizi)); // fireworks
		assertNull(find(ShowNextLayer.class));
		idle(0.5f);
		ShowNextLayer s = find(ShowNextLayer.class);
		assertTrue(findAll(Card.class).isEmpty());
		int total = l.scoreBo.curScore;
		assertTrue(total >= 10000);
		List<String> texts = texts(s);
		assertTrue(texts.contains("" + total));
		// The screen shows both the total and what this level added, here total minus the 9970
		// start.
		assertTrue(texts.contains("" + (total - 9970)));
		// The save points at the next level and carries the total on.
		assertEquals(10, prefs().getInt("LAST_LEVEL", 0));
		assertEquals(total, prefs().getInt("LAST_SCORE", 0));
		tap(445, 110); // next
		idle(1.1f);
		assertGame(find(MainLayer.class), 0, 10, total);
	}

	/** Retry and home on the next-level screen; level 10 won goes to the victory screen. */
	@Test
	public void nextScreenRetryHomeAndLevelTenVictory() {
		winByBomb(play(0, 1, 370));
		// 3.1 s covers the 2.6 s and 0.5 s steps of the test above.
		idle(3.1f);
		tap(335, 110); // retry
		idle(1.1f);
		MainLayer l = find(MainLayer.class);
		assertGame(l, 0, 1, 370);
		winByBomb(l);
		idle(3.1f);
		tap(220, 110); // home
		idle(1.1f);
		assertNotNull(find(WelcomeLayer.class));
		// Home from the next-level screen leaves CommonData.last set.
		assertTrue(CommonData.last);

		winByBomb(show(0, 10, 11970));
		idle(4.1f);
		VictoryLayer v = find(VictoryLayer.class);
		assertEquals(10, v.bo.level);
		// Winning level 10 clears the save to -1 instead of storing level 11.
		assertEquals(-1, prefs().getInt("LAST_LEVEL", 0));
	}

	/** A new best is stored and shown as it is passed, and wins at time-out. */
	@Test
	public void timedModeKeepsBestAndWinsWhenBeaten() {
		prefs().edit().putInt("MaxScore", 20).commit();
		MainLayer l = play(1, 0, 0);
		assertEquals("20", l.scoreBo.maxScoreLabel.getText());
		// The bomb's 40 beats 20 at once, so the best is stored and shown mid-game.
		winByBomb(l);
		int cur = l.scoreBo.curScore;
		assertTrue(cur > 20);
		assertEquals(cur, prefs().getInt("MaxScore", 0));
		assertEquals("" + cur, l.scoreBo.maxScoreLabel.getText());
		// 127 s is past the timed end, which the fail test shows by 121.5 s.
		idle(127);
		VictoryLayer v = find(VictoryLayer.class);
		assertEquals(1, v.bo.MODE);
		assertEquals(cur, v.bo.curScore);
	}

	/** Animals rise one after another, then board, scores and buttons; the buttons go on. */
	@Test
	public void victoryScreenAnimalsThenButtons() {
		play(0, 10, 11000);
		VictoryLayerBo bo = victory().bo;
		// Waits add up to 0.9, 1.1, 1.6, 2.1 and 2.6 s; after wait k, animals 0..k exist and the
		// rest are still null.
		float[] steps = { 0.9f, 0.2f, 0.5f, 0.5f, 0.5f };
		for (int k = 0; k < 5; k++) {
			idle(steps[k]);
			// Rebuilt each pass because the fields are assigned only as each animal appears.
			Node[] a = { bo.monkey_1, bo.kangaroo_1, bo.tiger_1, bo.dog_1, bo.panda1 };
			for (int n = 0; n < 5; n++) {
				assertEquals(n <= k, a[n] != null);
			}
		}
		assertTrue(findAll(SYButton.class).isEmpty());
		// No buttons at 2.6 s; by 4.6 s all three are up and the animals are hidden.
		idle(2);
		assertEquals(3, findAll(SYButton.class).size());
		assertFalse(bo.monkey_1.isVisible());
		// These are the 12010 and 10 passed in by victory().
		assertEquals("12010", bo.curScoreLabel.getText());
		assertEquals("10", bo.levelLabel.getText());

		// Set by hand to show that home from this screen clears it.
		CommonData.last = true;
		tap(60, 420); // home
		idle(1.1f);
		assertNotNull(find(WelcomeLayer.class));
		assertFalse(CommonData.last);
		victory();
		idle(4.6f);
		tap(580, 60); // restart
		idle(1.1f);
		assertGame(find(MainLayer.class), 0, 10, 11000);
		victory();
		idle(4.6f);
		// Back to level 1 starts from 0, not from the 11000 carried in.
		tap(430, 60); // back to level 1
		idle(1.1f);
		assertGame(find(MainLayer.class), 0, 1, 0);
	}

	/** The panda falls and cries, then board, scores and buttons; the save is cleared. */
	@Test
	public void failScreenPandaCriesThenButtons() {
		play(0, 4, 300);
		assertEquals(4, prefs().getInt("LAST_LEVEL", 0));
		FailLayer f = fail();
		// The fail screen clears the save at once.
		assertEquals(-1, prefs().getInt("LAST_LEVEL", 0));
		// The cry plays between 0.9 and 1.1 s.
		idle(0.9f);
		assertFalse(AudioManager.playedEffects.contains(R.raw.cry));
		idle(0.2f);
		assertTrue(AudioManager.playedEffects.contains(R.raw.cry));
		// Buttons come between 4.0 and 4.4 s, hence 4.4 s before each tap below.
		idle(2.9f);
		assertTrue(findAll(SYButton.class).isEmpty());
		idle(0.4f);
		assertEquals(3, findAll(SYButton.class).size());
		assertEquals("120", f.bo.curScoreLabel.getText());
		assertEquals("4", f.bo.levelLabel.getText());

		CommonData.last = true;
		tap(60, 420); // home
		idle(1.1f);
		assertNotNull(find(WelcomeLayer.class));
		assertFalse(CommonData.last);
		fail();
		idle(4.4f);
		tap(580, 60); // restart
		idle(1.1f);
		assertGame(find(MainLayer.class), 0, 4, 300);
		fail();
		idle(4.4f);
		tap(430, 60); // back to level 1
		idle(1.1f);
		assertGame(find(MainLayer.class), 0, 1, 0);
	}

	// ------------------------------------------------------------------ helpers

	/** Deals a board with a bomb in the corner and taps it (+40), then waits for the win to start. */
	private void winByBomb(MainLayer l) {
		int[][] b = new int[6][10];
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				// Types 1..4 shift by 1 along a row and by 2 between rows, so no neighbours match.
				// Row 0 is 1,2,3,4,1,... and row 1 is 3,4,1,2,... Only the bomb can score.
				b[i][j] = (j + 2 * i) % 4 + 1;
			}
		}
		// Bottom-left cell, since rows count from the bottom.
		b[0][0] = 9;
		deal(l, b);
		// Cleared so the falling sound found below can only come from this win.
		AudioManager.playedEffects.clear();
		// The point of cell [0][0] in base space.
		tap(48, 43);
		// Waits up to 10 s for the win flag.
		for (int k = 0; k < 100 && !l.win; k++) {
			idle(0.1f);
		}
		// Only level mode waits for the falling sound; timed mode goes on at once.
		if (l.mode == 0) {
			for (int k = 0; k < 100 && !AudioManager.playedEffects.contains(R.raw.down); k++) {
				idle(0.05f);
			}
			assertTrue(AudioManager.playedEffects.contains(R.raw.down));
		}
	}

	/** A game screen built as the game builds it, without a new launch. */
	private MainLayer show(int mode, int level, int start) {
		Textures.unload();
		Textures.loadLayer1();
		MainLayer l = new MainLayer(mode, level, start);
		run(l);
		return l;
	}

	private VictoryLayer victory() {
		Textures.unload();
		Textures.loadVictoryLayer();
		// Mode 0, score 12010, start 11000, level 10, as the assertions on it show.
		VictoryLayer v = new VictoryLayer(0, 12010, 11000, 10);
		run(v);
		return v;
	}

	private FailLayer fail() {
		Textures.unload();
		Textures.loadFailLayer();
		// Mode 0, score 120, start 300, level 4, as the assertions on it show.
		FailLayer f = new FailLayer(0, 120, 300, 4);
		run(f);
		return f;
	}

	private static void run(Node layer) {
		// Cleared so sound checks see only this screen's effects.
		AudioManager.playedEffects.clear();
		Scene s = Scene.make();
		s.addChild(layer);
		Director.getInstance().replaceScene(s);
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static void assertGame(MainLayer l, int mode, int level, int start) {
		// One string compare, so a failure shows all three values.
		assertEquals(mode + "/" + level + "/" + start, l.mode + "/" + l.level + "/" + l.startScore);
	}

	private static List<String> texts(Node n) {
		List<String> out = new ArrayList<String>();
		// Direct children only; labels nested deeper are not found.
		for (Node c : n.getChildren()) {
			if (c instanceof AtlasLabel) {
				out.add(((AtlasLabel) c).getText());
			}
		}
		return out;
	}

	/** Width of the time bar: 3 or 6 px a remaining second. */
	private static float bar(MainLayer l) {
		for (Node n : l.getChildren()) {
			// Picked by texture and rect y, since other sprites in the layer may share s1_time.
			if (n instanceof Sprite && ((Sprite) n).getTexture() == Textures.s1_time
					&& ((Sprite) n).getTextureRect().y == 19) {
				return n.getWidth();
			}
		}
		// -1 when the bar sprite is absent.
		return -1;
	}
}
