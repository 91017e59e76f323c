/*
 * Exercises the welcome screen reached from the box menu: the sound toggle, the two mode buttons
 * and Continue, the slide-in explain panel, the start sequence, resuming a save, and title art per
 * locale. welcome() relaunches and seeds LAST_LEVEL and LAST_SCORE before entering, so Continue
 * shows only with that save and in mode 0.
 */
package com.ralbetec.babybus.match;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.SoundBtn;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.sprite.Welcome_1;
import com.ralbetec.babybus.match.sprite.Welcome_3;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

public class WelcomeTest extends GameTestBase {

	/** Launches, saves a game when level > 0, and enters the welcome screen from the box menu. */
	private Welcome_1 welcome(int level, int score) {
		// A second call in one test destroys the running activity first, so each call starts from
		// a fresh launch.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		launch();
		// Level 0 writes no save, so those tests see the screen without one.
		if (level > 0) {
			PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("LAST_LEVEL", level)
					.putInt("LAST_SCORE", score).commit();
		}
		tap(400, 240);
		idle(1.1f);
		return find(Welcome_1.class);
	}

	/** The board's buttons in order: start, explain, Continue. */
	private static SYButton button(Node parent, int i) {
		int k = 0;
		for (Node c : parent.getChildren()) {
			// k grows only for buttons, since && skips k++ for other nodes: with children sprite,
			// button, sprite, button, i = 1 gives the second button. Null when there are fewer.
			if (c instanceof SYButton && k++ == i) {
				return (SYButton) c;
			}
		}
		return null;
	}

	private static WYRect rect(Node n) {
		WYRect r = ((Sprite) n).getTextureRect();
		// A copy keeps the starting rect for comparison after the mode buttons change their art.
		return WYRect.make(r.x, r.y, r.width, r.height);
	}

	@Test
	public void soundButtonMutesAndUnmutesMusic() {
		welcome(0, 0);
		SoundBtn s = find(SoundBtn.class);
		tap(730, 430);
		// The button at (730, 430) toggles background volume between 0 and 1 and swaps its
		// texture.
		assertEquals(0f, AudioManager.backgroundVolume, 0f);
		assertSame(Textures.soundOff, s.getTexture());
		tap(730, 430);
		assertEquals(1f, AudioManager.backgroundVolume, 0f);
		assertSame(Textures.soundOn, s.getTexture());
	}

	@Test
	public void modeButtonsSelectModeSwapLooksAndShowContinueOnlyInLevelModeWithSave() {
		Welcome_1 b = welcome(2, 100);
		assertTrue(b.Continue.isVisible());
		WYRect d = rect(b.dekaron), s = rect(b.split);
		float[] p = centre(b.split);
		// Dragging 150 down from the button's middle ends off it, which must leave the mode
		// unchanged.
		drag(p[0], p[1], p[0], p[1] - 150);
		assertEquals("a drag off a button is no tap", 0, CommonData.mode);
		assertTrue(b.Continue.isVisible());
		tap(b.split);
		assertEquals(1, CommonData.mode);
		assertFalse(b.Continue.isVisible());
		assertNotEquals(d.x, b.dekaron.getTextureRect().x, 0f);
		assertNotEquals(s.x, b.split.getTextureRect().x, 0f);
		p = centre(b.dekaron);
		drag(p[0], p[1], p[0], p[1] - 150);
		assertEquals(1, CommonData.mode);
		tap(b.dekaron);
		assertEquals(0, CommonData.mode);
		assertTrue(b.Continue.isVisible());
		assertEquals(d.x, b.dekaron.getTextureRect().x, 0f);
		assertEquals(s.x, b.split.getTextureRect().x, 0f);
	}

	@Test
	public void explainSlidesPanelInFollowsDragAndBackRestoresBoard() {
		Welcome_1 b = welcome(0, 0);
		tap(button(b, 1));
		idle(1.2f);
		assertEquals(1100f, b.getPositionY(), 0.01f);
		idle(1.1f);
		Welcome_3 p = find(Welcome_3.class);
		assertEquals(320f, p.getPositionY(), 0.01f);
		// The drag moves 50 right and 20 down and the panel follows, so its y goes from 320 to
		// 300.
		drag(300, 400, 350, 380);
		assertEquals(450f, p.getPositionX(), 0.01f);
		assertEquals(300f, p.getPositionY(), 0.01f);
		tap(button(p, 0));
		idle(1.2f);
		assertEquals(800f, p.getPositionY(), 0.01f);
		idle(1.1f);
		assertEquals(600f, b.getPositionY(), 0.01f);
	}

	@Test
	public void startRunsReadyGoThenTheGameInTheChosenMode() {
		Welcome_1 b = welcome(0, 0);
		assertFalse(b.Continue.isVisible());
		tap(button(b, 0));
		// 6.5 s covers the ready-go sequence before the game layer appears.
		idle(6.5f);
		MainLayer l = find(MainLayer.class);
		assertEquals(0, l.mode);
		assertEquals(1, l.level);

		b = welcome(0, 0);
		tap(b.split);
		tap(button(b, 0));
		idle(6.5f);
		assertEquals(1, find(MainLayer.class).mode);
	}

	@Test
	public void continueResumesSavedLevelAndScore() {
		Welcome_1 b = welcome(3, 500);
		tap(b.Continue);
		idle(1.2f);
		MainLayer l = find(MainLayer.class);
		assertEquals(0, l.mode);
		assertEquals(3, l.level);
		assertEquals(500, l.startScore);
	}

	@Test
	public void eachLanguagePicksItsOwnTitleArt() {
		launch();
		Locale[] locales = { Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.JAPANESE, Locale.ENGLISH };
		String[] art = { "welcome.png", "welcome_fan.png", "welcome_ja.png", "welcome_en.png" };
		// The locale is set before each entry and the menu is left after each check, so each check
		// sees a screen entered under its own locale.
		for (int i = 0; i < 4; i++) {
			Locale.setDefault(locales[i]);
			tap(400, 240);
			idle(1.1f);
			List<Node> c = find(Welcome_1.class).getChildren();
			assertEquals("img/welcome/" + art[i], ((Sprite) c.get(0)).getTexture().getPath());
			tap(50, 430);
			idle(0.1f);
		}
	}
}
