/*
 * Plays the match game on a 6-by-10 board through the test base's play, deal, tap, drag and idle
 * calls, and checks the grid in matchBo.card_update against the card sprites. DEAD has no line and
 * no move, while CHAIN and the hand-edited copies of DEAD each set up one chosen swap. The tests
 * cover a swap that clears and chains, a swap that swings back, a drag, bombs, locked cards, time
 * cards, the hint and re-dealing, and how a crossing run is counted.
 */
package com.ralbetec.babybus.match;

import static org.junit.Assert.*;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.business.TimeBo;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.sprite.Card;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class BoardTest extends GameTestBase {
	/** No line, no move. */
	static final int[][] DEAD = {
		{1,2,3,4,5,1,2,3,4,5},
		{3,4,5,1,2,3,4,5,1,2},
		{5,1,2,3,4,5,1,2,3,4},
		{2,3,4,5,1,2,3,4,5,1},
		{4,5,1,2,3,4,5,1,2,3},
		{1,2,3,4,5,1,2,3,4,5}};
	/** Swapping (2,2) and (2,3) lines up three 1s; the fall then lines up three 2s in row 2. */
	static final int[][] CHAIN = {
		{1,2,3,4,5,1,2,3,4,5},
		{3,4,5,1,2,3,4,5,1,2},
		{1,1,2,1,4,5,1,2,3,4},
		{3,2,2,5,1,2,3,4,5,1},
		{4,5,1,2,3,4,5,1,2,3},
		{1,2,3,4,5,1,2,3,4,5}};

	/** Lets cascades run out. */
	static void settle(MainLayer l) {
		// Waits at most 0.3 + 40 × 0.25 + 0.1 = 10.4 seconds, leaving the loop as soon as
		// matchBo.isUpdating is false; the last 0.1 runs after the flag drops.
		idle(0.3f);
		for (int n = 0; n < 40 && l.matchBo.isUpdating; n++) {
			idle(0.25f);
		}
		idle(0.1f);
	}

	/**
	 * After a settle, every one of the 60 cells must hold a card parented to the layer, with a
	 * non-zero type equal to the grid and placed where getXY puts that cell.
	 */
	static void assertFull(MainLayer l) {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				Card c = l.cards[i][j];
				assertNotNull(c);
				assertSame(l, c.getParent());
				assertNotEquals(0, l.matchBo.card_update[i][j]);
				assertEquals(l.matchBo.card_update[i][j], c.type);
				assertEquals(i, c.i);
				assertEquals(j, c.j);
				WYPoint p = l.getXY(i, j);
				assertEquals(p.x, c.getPositionX(), 0.01f);
				assertEquals(p.y, c.getPositionY(), 0.01f);
			}
		}
	}

	static Field field(Class<?> c, String name) throws Exception {
		// getDeclaredField sees only fields declared in that exact class, private ones included,
		// which setAccessible then opens.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Test
	public void tapSwapClearsCountsScoresRefillsAndChains() {
		MainLayer l = play(0, 1, 0);
		// In CHAIN, swapping (2,2) with (2,3) makes row 2 read 1,1,1 across columns 0–2, with the
		// moved 2 at column 3.
		deal(l, CHAIN);
		tap(l.cards[2][2]);
		tap(l.cards[2][3]);
		settle(l);
		int[] s = l.scoreBo.statics;
		assertTrue(s[1] >= 3);
		assertTrue("the fall's line clears too", s[2] >= 3);
		int sum = 0;
		for (int t = 1; t < 10; t++) {
			sum += s[t];
		}
		// Each cleared card must be worth 10 points, summed over types 1 to 9, and the label must
		// show the same score.
		assertEquals(10 * sum, l.scoreBo.curScore);
		assertEquals(String.valueOf(l.scoreBo.curScore), l.scoreBo.curScoreLabel.getText());
		assertTrue(AudioManager.playedEffects.contains(R.raw.rabbit));
		assertTrue(AudioManager.playedEffects.contains(R.raw.dinosaur));
		assertFull(l);
		assertTrue(l.isTouchEnabled());

		// Swapping (1,2) and (1,3) lines up three 1s in row 1; the card swapped out stays.
		int[][] side = new int[6][];
		for (int i = 0; i < 6; i++) {
			side[i] = DEAD[i].clone();
		}
		// Row 1 of DEAD starts 3,4,5,1; this makes it 1,1,5,1, so moving the 1 at column 3 into
		// column 2 gives three 1s while the 5 moved to column 3 meets no line.
		side[1][0] = side[1][1] = 1;
		deal(l, side);
		Card out = l.cards[1][2];
		tap(out);
		tap(l.cards[1][3]);
		// Checked before settling: the card array is updated as soon as the second tap swaps.
		assertSame(out, l.cards[1][3]);
		assertEquals("the card knows its new slot", 3, out.j);
		settle(l);
		assertFull(l);
	}

	@Test
	public void noLineSwingsBackAndDragSwaps() {
		MainLayer l = play(0, 1, 0);
		deal(l, CHAIN);
		Card a = l.cards[0][0], b = l.cards[0][1];
		// Row 0 of CHAIN becomes 2,1,3 and neither column 0 nor column 1 lines up, so the pair
		// must swap back with the worry sound and leave the grid and scores unchanged.
		tap(a);
		tap(b);
		idle(0.8f);
		assertTrue(AudioManager.playedEffects.contains(R.raw.worry));
		for (int i = 0; i < 6; i++) {
			assertArrayEquals(CHAIN[i], l.matchBo.card_update[i]);
		}
		assertSame(a, l.cards[0][0]);
		assertFull(l);
		assertTrue(l.isTouchEnabled() && a.isTouchEnabled() && b.isTouchEnabled());
		assertEquals(0, l.scoreBo.statics[1]);

		float[] p = centre(l.cards[2][2]);
		// A 61-pixel drag to the right from the centre of (2,2) must act as the same swap the two
		// taps made above.
		drag(p[0], p[1], p[0] + 61, p[1]);
		settle(l);
		assertTrue(l.scoreBo.statics[1] >= 3);
		assertFull(l);
	}

	@Test
	public void bombClearsItsSquareAndChainsIntoBombInside() {
		MainLayer l = play(0, 1, 0);
		int[][] b = new int[6][];
		for (int i = 0; i < 6; i++) {
			b[i] = DEAD[i].clone();
		}
		// Two bombs whose 3-by-3 squares overlap in a 2-by-2 block.
		b[2][2] = 9;
		b[3][3] = 9;
		deal(l, b);
		tap(l.cards[2][2]);
		int zeros = 0;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				boolean near = (Math.abs(i - 2) <= 1 && Math.abs(j - 2) <= 1)
						|| (Math.abs(i - 3) <= 1 && Math.abs(j - 3) <= 1);
				// Checked right after the tap, before any idle: the bomb at (2,2) clears its
				// square, which contains (3,3), so that bomb clears its square too; 9 + 9 − 4 = 14
				// cells.
				assertEquals(near, l.matchBo.card_update[i][j] == 0);
				zeros += near ? 1 : 0;
			}
		}
		assertEquals(14, zeros);
		settle(l);
		// Each of the two bombs counts once under type 9.
		assertEquals(2, l.scoreBo.statics[9]);
		assertFull(l);
	}

	@Test
	public void lockedCardShakesAndNeverMoves() {
		MainLayer l = play(0, 1, 0);
		deal(l, CHAIN);
		Card locked = l.cards[2][2];
		locked.locked = true;
		tap(l.cards[2][3]);
		// Selecting a neighbour and then tapping the locked card must start a Shake action on the
		// locked card.
		tap(locked);
		boolean shaking = false;
		for (Object a : locked.getActions()) {
			shaking |= a instanceof Shake;
		}
		assertTrue(shaking);
		float[] p = centre(locked);
		// Drags into and out of the locked cell, in both directions, must move nothing.
		drag(p[0] + 61, p[1], p[0], p[1]);
		drag(p[0], p[1], p[0] + 61, p[1]);
		idle(1f);
		for (int i = 0; i < 6; i++) {
			assertArrayEquals(CHAIN[i], l.matchBo.card_update[i]);
		}
		assertSame(locked, l.cards[2][2]);
		assertFull(l);
		// No worry sound shows that no swap was even tried and reverted.
		assertFalse(AudioManager.playedEffects.contains(R.raw.worry));
	}

	/** Clears a time card in a line with the clock at start; returns the clock after. */
	int clearTimeCard(MainLayer l, int start) throws Exception {
		// The card at (2,0) lies inside the row-2 run of three 1s that the (2,2)–(2,3) swap makes,
		// so this swap clears it.
		deal(l, CHAIN);
		Card c = l.cards[2][0];
		SYSprite t = new SYSprite(Textures.s1_animal, WYRect.make(59, 62, 30, 24));
		t.setAnchor(1, 0);
		t.setPosition(c.getWidth(), 0);
		c.addChild(t);
		// The badge sprite goes into Card's private time field and timed is set, turning (2,0)
		// into a time card.
		field(Card.class, "time").set(c, t);
		c.timed = true;
		// TimeBo's private clock is set directly, so the bonus can be measured from a known start.
		field(TimeBo.class, "time").setInt(l.timeBo, start);
		tap(l.cards[2][2]);
		tap(l.cards[2][3]);
		idle(1.3f);
		// The clock is read 1.3 seconds after the swap and before settle, so later ticking cannot
		// lower the value returned.
		int left = field(TimeBo.class, "time").getInt(l.timeBo);
		settle(l);
		return left;
	}

	@Test
	public void timeCardAddsTenSecondsUpToFullBar() throws Exception {
		MainLayer l = play(0, 1, 0);
		int t = clearTimeCard(l, 100);
		// From 100, a bonus of 10 less up to 3 seconds of ticking must land between 107 and 110.
		assertTrue("" + t, t >= 107 && t <= 110);
		assertTrue(AudioManager.playedEffects.contains(R.raw.delay));
		int max = field(TimeBo.class, "MAXTIME").getInt(l.timeBo);
		// From MAXTIME − 3, the bonus must stop exactly at MAXTIME instead of passing it.
		assertEquals(max, clearTimeCard(l, max - 3));
	}

	@Test
	public void hintAfterSevenSecondsAndDeadBoardDealtAgain() {
		MainLayer l = play(0, 1, 0);
		deal(l, CHAIN);
		// The hint for CHAIN must name the two cells (2,2) and (2,3), whose cards are then checked
		// for hint actions.
		assertArrayEquals(new int[] { 2, 2, 2, 3 }, l.matchBo.tip);
		// At 6.7 seconds no hint action runs yet; by 7.2 both hint cards have actions, and the
		// unrelated card at (0,0) has none.
		idle(6.7f);
		assertTrue(l.cards[2][2].getActions().isEmpty());
		idle(0.5f);
		assertFalse(l.cards[2][2].getActions().isEmpty());
		assertFalse(l.cards[2][3].getActions().isEmpty());
		assertTrue(l.cards[0][0].getActions().isEmpty());

		deal(l, DEAD);
		// Dealing a board with no move must end with a different grid, isDead returning non-null,
		// no standing line and a full set of cards.
		assertFalse(Arrays.deepEquals(DEAD, l.matchBo.card_update));
		assertNotNull(l.matchBo.isDead());
		assertFalse(l.matchBo.isMatched(l.matchBo.card_update));
		assertFull(l);
	}

	/** A row-1 run at columns 3..5 crossed at column 4 by a run of four 1s from row 0. */
	static void setCrossing(MainLayer l) {
		for (int i = 0; i < 6; i++) {
			l.matchBo.card_update[i] = DEAD[i].clone();
			// Rows 4 and 5 keep DEAD's column-4 values, so the vertical run stops at row 3.
			l.matchBo.card_update[i][4] = i < 4 ? 1 : DEAD[i][4];
		}
		// Row 1 of DEAD already holds 1 at column 3, so only column 5 needs setting; (1,4) belongs
		// to both runs.
		l.matchBo.card_update[1][3] = l.matchBo.card_update[1][5] = 1;
	}

	static void assertCrossCleared(MainLayer l) {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				// The cross covers 4 + 3 − 1 = 6 cells, and no cell outside it may be cleared.
				boolean cross = (j == 4 && i < 4) || (i == 1 && j >= 3 && j <= 5);
				assertEquals(i + "," + j, cross, l.matchBo.card_update[i][j] == 0);
			}
		}
	}

	@Test
	public void crossingRunClearsAllFourAndOnlyScoringCounts() {
		MainLayer l = play(0, 1, 0);
		setCrossing(l);
		// Called with false, getMatched must clear the cross but leave statics and staticsDiff at
		// zero.
		assertTrue(l.matchBo.getMatched(false));
		assertCrossCleared(l);
		assertArrayEquals(new int[10], l.scoreBo.statics);
		assertArrayEquals(new int[10], l.scoreBo.staticsDiff);

		setCrossing(l);
		assertTrue(l.matchBo.getMatched(true));
		assertCrossCleared(l);
		int[] six = new int[10];
		six[1] = 6;
		assertArrayEquals(six, l.scoreBo.statics);
		// Called with true, the six cleared cells count once each under type 1, with the shared
		// cell not counted twice.
		assertArrayEquals(six, l.scoreBo.staticsDiff);
	}
}
