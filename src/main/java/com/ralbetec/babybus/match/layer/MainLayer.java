/*
 * Runs the card-matching board. The constructor links four helper objects to this layer and,
 * through them, adds the timer, the buttons, the score labels and the first card grid, then starts
 * the background music. The grid is cards, a Card array indexed [row][column]; each card's own i
 * and j fields are kept equal to its slot. initView fills the grid from an int grid, showReplace
 * swaps two slots, showRemoved blows up cleared cells, and updateCards slides cards down and adds
 * new ones before MatchBo rebuilds. win disables input, drops the cards and fires fireworks on a
 * timer.
 */
package com.ralbetec.babybus.match.layer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.MatchBo;
import com.ralbetec.babybus.match.business.ModeBo;
import com.ralbetec.babybus.match.business.ScoreBo;
import com.ralbetec.babybus.match.business.TimeBo;
import com.ralbetec.babybus.match.callback.TimeRemoveCallBack;
import com.ralbetec.babybus.match.sprite.Card;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

public class MainLayer extends SYLayerAd implements Const {

	public boolean win = false;
	/** 选中的牌 */
	public Card selectedCard = null;
	/**
	 * Selector that win() schedules every 0.3 s to call fire(float).
	 */
	public TargetSelector tarFire;
	/** 模式 */
	public int mode;
	/** 关卡 */
	public int level;
	/** 开始时分数 */
	public int startScore;
	/** 目标分数 */
	public int targetScore;
	/** 所有的牌 */
	public Card[][] cards;

	public int max;
	/** 是否有炸弹 */
	public boolean hasBomb;
	/** 是否有时间 */
	public boolean hasTime;
	/** 是否有锁牌 */
	public boolean hasLock;
	/** 效果 */
	public ParticleSystem emitter;
	/**
	 * Each helper receives this layer; the constructor calls into them to build the screen.
	 */
	public MatchBo matchBo;
	public TimeBo timeBo;
	public ScoreBo scoreBo;
	public ModeBo modeBo;

	public MainLayer(int mode, int level, int startScore) {
		this.mode = mode;
		this.level = level;
		this.startScore = startScore;

		// All four helpers exist before any of them is called, so each build step below can reach
		// the others through this layer.
		modeBo = new ModeBo(this);
		matchBo = new MatchBo(this);
		scoreBo = new ScoreBo(this);
		timeBo = new TimeBo(this);

		/* 添加计时 */
		timeBo.addtime();
		/* 添加功能按钮 */
		timeBo.addButton();
		/* 构建牌数组 */
		matchBo.buildArrays();
		/* 添加分数相关 */
		scoreBo.addScore();
		// The score, score word and animal labels are added after buildArrays, following the board
		// setup.
		scoreBo.addScoreWord();
		scoreBo.addAnimalsLabel();
		/* 设置可触摸 */
		setTouchEnabled(true);
		// 游戏背景声
		AudioManager.playBackgroundMusic(R.raw.mainbg);
	}

	@Override
	public ViewGroup.LayoutParams setADLayoutParams() {
		// Puts the ad view at the top-left, with a left margin scaled from 110 px on an 800-wide
		// layout to the real WIDTH. For example, WIDTH 1280 gives 1280 * 110 / 800 = 176.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.leftMargin = (int) (WIDTH * 110f / 800f);
		return params;
	}

	public void initView(int[][] cc) {
		// Replaces the whole board: any old cards are removed from the layer before the new array
		// is made.
		clear();

		// cc must have at least one row, and every row must be at least as long as row 0, because
		// the array width is taken from cc[0].
		cards = new Card[cc.length][cc[0].length];
		for (int i = 0; i < cards.length; i++) {
			for (int j = 0; j < cards[i].length; j++) {
				cards[i][j] = new Card(cc[i][j], i, j, this);
				cards[i][j].setPosition(getXY(i, j));
				this.addChild(cards[i][j]);
			}
		}
		this.setTouchEnabled(true);
		this.setEnabled(true);

		// 提示
		matchBo.tip = matchBo.isDead();
		if (matchBo.tip == null) {
			matchBo.buildArrays();// 用新数组代替
		}
		matchBo.showTip();// 提示

	}

	/**
	 * 不能消除
	 * */
	public void showNoMatch(int m_i, int m_j, int n_i, int n_j) {

		WYPoint m_p = getXY(m_i, m_j);
		WYPoint n_p = getXY(n_i, n_j);

		// Each card slides to the other's position in 0.2 s, waits 0.2 s and slides back, so after
		// 0.6 s both are in their own slots again and the array is unchanged.
		Action actionM = Sequence.make(MoveTo.make(0.2f, m_p.x, m_p.y, n_p.x, n_p.y)
				.autoRelease(), DelayTime.make(0.2f).autoRelease(), MoveTo
				.make(0.2f, n_p.x, n_p.y, m_p.x, m_p.y).autoRelease())
				.autoRelease();
		Action actionN = Sequence.make(MoveTo.make(0.2f, n_p.x, n_p.y, m_p.x, m_p.y)
				.autoRelease(), DelayTime.make(0.2f).autoRelease(), MoveTo
				.make(0.2f, m_p.x, m_p.y, n_p.x, n_p.y).autoRelease())
				.autoRelease();

		AudioManager.playEffect(R.raw.worry);

		// Only actionN has the callback. Both sequences last the same time, so its onStop marks
		// the end of the bounce and turns touch back on for the cards and the layer.
		actionN.setCallback(new Action.Callback() {
			@Override
			public void onUpdate(int t, float percent) {
			}

			@Override
			public void onStop(int t) {
				setAllTouchEnabled(true);
				setTouchEnabled(true);
				setEnabled(true);
			}

			@Override
			public void onStart(int target) {
			}
		});
		cards[m_i][m_j].runAction(actionM);
		cards[n_i][n_j].runAction(actionN);

	}

	public void showReplace(int m_i, int m_j, int n_i, int n_j) {

		WYPoint m_p = getXY(m_i, m_j);
		WYPoint n_p = getXY(n_i, n_j);
		// Swaps the two slots and rewrites each card's i and j. Each card then moves from the
		// other's cell to its own in 0.2 s.
		Card temp = cards[m_i][m_j];
		cards[m_i][m_j] = cards[n_i][n_j];
		cards[m_i][m_j].i = m_i;
		cards[m_i][m_j].j = m_j;
		cards[n_i][n_j] = temp;
		cards[n_i][n_j].i = n_i;
		cards[n_i][n_j].j = n_j;
		cards[m_i][m_j].runAction(MoveTo.make(0.2f, n_p.x, n_p.y, m_p.x, m_p.y)
				.autoRelease());
		cards[n_i][n_j].runAction(MoveTo.make(0.2f, m_p.x, m_p.y, n_p.x, n_p.y)
				.autoRelease());

	}

	public void showRemoved(int[][] cc) {
		for (int i = 0; i < cc.length; i++) {
			for (int j = 0; j < cc[i].length; j++) {
				// A 0 in cc marks a cleared cell. The card there, if the slot is not null, runs
				// bomb(false); afterwards the score is updated and MatchBo rebuilds.
				if (cc[i][j] == 0) {
					if (cards[i][j] != null) {
						cards[i][j].bomb(false);
					}
				}
			}
		}
		/* 更新分数 */
		scoreBo.updateScore();
		/* 重新构建 */

		matchBo.rebuildArrays(0);

	}

	public void removeCard(int i, int j) {
		// Removes only the sprite from the layer; the array slot keeps its reference.
		if (cards[i][j] != null) {
			this.removeChild(cards[i][j], true);
		}
	}

	public WYPoint getXY(int i, int j) {
		// Cells are 61 px apart, and cell (0, 0) is at (48, 43). x follows the column and y the
		// row, so row 2, column 3 gives (231, 165).
		return WYPoint.make(j * 61 + 48, i * 61 + 43);
	}

	/**
	 * 更新牌的位置
	 */
	public void updateCards(int[][] delta_diff, int[][] cc) {
		MoveTo move;
		Action seq;
		// Columns are walked outside, and rows upward from 0 inside. This way the card in row
		// i+delta is taken out before that row gets its own replacement. A rebuild is then
		// scheduled 0.5 s later, just after every slide has ended.
		for (int j = 0; j < delta_diff[0].length; j++) {
			for (int i = 0; i < delta_diff.length; i++) {
				if (delta_diff[i][j] != 0 && delta_diff[i][j] > 0) {// 上面下来
					int delta = delta_diff[i][j];
					// A positive delta d moves the card d rows above into row i. It waits 0.48 - d
					// * 0.08 s and moves for d * 0.08 s, so every slide ends at 0.48 s; for d = 2
					// that is a 0.32 s wait and a 0.16 s move.
					move = MoveTo.make(delta * 0.08f,
							cards[i + delta][j].getPositionX(),
							cards[i + delta][j].getPositionY(),
							getXY(i, j).x, getXY(i, j).y)
							.autoRelease();
					seq = Sequence.make(
							DelayTime.make(0.48f - delta * 0.08f).autoRelease(),
							move).autoRelease();

					cards[i][j] = cards[i + delta][j];
					cards[i][j].i = i;
					cards[i][j].j = j;
					// Stops any action still running on the card, such as a tip, before the slide
					// is started on it.
					cards[i + delta][j].stopAllActions();
					cards[i + delta][j].runAction(seq);
					cards[i + delta][j] = null;
				} else if (delta_diff[i][j] < 0) {
					// A negative value -d creates a new card for cc[i][j] d rows above its slot.
					// It uses the same timing, so it also lands at 0.48 s.
					cards[i][j] = new Card(cc[i][j], i, j, this);
					cards[i][j].setPosition(getXY(i - delta_diff[i][j], j));
					this.addChild(cards[i][j]);

					move = MoveTo.make(-delta_diff[i][j] * 0.08f,
							cards[i][j].getPositionX(),
							cards[i][j].getPositionY(),
							getXY(i, j).x, getXY(i, j).y)
							.autoRelease();
					seq = Sequence.make(
							DelayTime.make(0.48f + delta_diff[i][j] * 0.08f)
									.autoRelease(), move).autoRelease();
					cards[i][j].runAction(seq);
				}
				checkij(cards[i][j], i, j);
			}

		}
		// 下滑完成后,重新构建
		this.scheduleOnce(new TargetSelector(matchBo, "rebuild(float)",
				new Object[] { 0f }), 0.5f);
	}

	/** 检查各个card存的i j与实际i j吻合 */
	public void checkij(Card c, int i, int j) {
		// Null slots are skipped. Otherwise the card's stored row and column are set to the slot
		// it occupies.
		if (c != null) {
			if (c.i != i || c.j != j) {
				c.i = i;
				c.j = j;
			}
		}
	}

	/**
	 * 提示两个card
	 */
	public void showTip(int m_i, int m_j, int n_i, int n_j) {
		cards[m_i][m_j].showTip1();
		// When both coordinates name the same cell, only the first tip is shown.
		if (n_i != m_i || n_j != m_j) {
			cards[n_i][n_j].showTip2();
		}
	}

	public void stopTip(int m_i, int m_j, int n_i, int n_j) {
		cards[m_i][m_j].stopAllActions();
		if (n_i != m_i || n_j != m_j) {
			cards[n_i][n_j].stopAllActions();
		}
	}

	/**
	 * 停止提示
	 */
	public void stopTip() {
		// Skips empty slots; calling it after clear() throws, because cards is then null.
		for (int i = 0; i < cards.length; i++) {
			for (int j = 0; j < cards[i].length; j++) {
				if (cards[i][j] != null) {
					cards[i][j].stopTip();
				}
			}
		}
	}

	/**
	 * 设置card全部可以触摸
	 */
	public void setAllTouchEnabled(boolean up) {
		// cards is null before the first initView and after clear(), so nothing happens then.
		if (cards == null) {
			return;
		}
		{
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < cards[i].length; j++) {
					if (cards[i][j] != null) {
						cards[i][j].setTouchEnabled(up);
						cards[i][j].setEnabled(up);
					}
				}
			}
		}
	}

	/**
	 * 加时间的跳跃动画
	 */
	public void timeJump(WYPoint p) {
		// Uses a sub-rectangle of s1_animal placed at p. Over 0.8 s it makes one jump of height 30
		// to (28, 410) while scaling from 1 to 1.5. TimeRemoveCallBack gets the layer and the
		// sprite.
		SYSprite temp = new SYSprite(Textures.s1_animal,
				WYRect.make(59, 62, 30, 24));
		temp.setPosition(p);
		this.addChild(temp);
		JumpTo j = JumpTo.make(0.8f, temp.getPositionX(),
				temp.getPositionY(), 28f,
				410f, 30, 1).autoRelease();
		ScaleTo s = ScaleTo.make(0.8f, 1f, 1.5f).autoRelease();
		Spawn f = Spawn.make(j, s).autoRelease();
		f.setCallback(new TimeRemoveCallBack(this, temp));
		temp.runAction(f);
	}

	public void win() {
		// Disables the music and pause buttons and every card, starts the 0.3 s fireworks timer,
		// makes each remaining card fall and plays the drop sound.
		timeBo.music.setTouchEnabled(false);
		timeBo.music.setEnabled(false);
		timeBo.pause.setTouchEnabled(false);
		timeBo.pause.setEnabled(false);
		this.setAllTouchEnabled(false);
		this.tarFire = new TargetSelector(this, "fire(float)",
				new Object[] { 0f });
		this.schedule(tarFire, 0.3f);
		for (int i = 0; i < cards.length; i++) {
			for (int j = 0; j < cards[i].length; j++) {
				if (cards[i][j] != null) {
					cards[i][j].falldown();
				}
			}
		}
		AudioManager.playEffect(R.raw.down);
	}

	/**
	 * 放礼花
	 */
	public void fire(float f) {
		Random r = new Random();
		ParticleSystem emitter = ParticleLoader.load(R.raw.fire);
		emitter.autoRelease();
		this.addChild(emitter);
		// Each call loads a new emitter at a random offset: nextInt(800) - 400 gives -400 to 399
		// on x, and nextInt(480) - 240 gives -240 to 239 on y.
		emitter.setPosition(r.nextInt(800) - 400, r.nextInt(480) - 240);
		AudioManager.playEffect(R.raw.lizi);

	}

	/** 清空所有选中状态 */
	public void clearSelected() {
		// Removes the border from every card and forgets the selected card.
		for (int i = 0; i < cards.length; i++) {
			for (int j = 0; j < cards[i].length; j++) {
				if (cards[i][j] != null) {
					cards[i][j].removeBorder();
				}
			}
		}
		this.selectedCard = null;
	}

	/** 清空 */
	public void clear() {
		// Removes every card sprite and then nulls the array, which makes setAllTouchEnabled a
		// no-op until initView builds a new grid.
		if (cards != null) {
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < cards[i].length; j++) {
					if (cards[i][j] != null) {
						this.removeChild(cards[i][j], true);
					}
				}
			}
		}
		cards = null;
	}

}
