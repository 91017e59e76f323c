/*
 * Launches the game through the test base, drives it with key events and screen touches, and
 * checks the music stream volume, button behaviour and the sound flag. It also checks two base
 * helpers against real assets and against files written under ROOT. The plist test first taps
 * enter and waits, so the welcome screen and its textures are in place before they are used.
 */
package com.ralbetec.babybus.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.base.util.ImgUtil;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.ralbetec.babybus.match.sprite.MyButton;
import com.wiyun.engine.types.WYRect;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Volume keys, the reusable buttons, and the base helpers the screens rest on. */
public class ControlsTest extends GameTestBase {

	@Test
	public void volumeKeysStepTheMusicVolumeWithinItsRange() {
		launch();
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Starting from 1, one step up must give 2, and three steps down must stop at 0 rather
		// than go below it.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// At the maximum, a further step up must leave the volume at the maximum.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void buttonsFireOnAReleaseOverThemAndNotBeside() {
		launch();
		// Pressing the enter button at (400, 240) and releasing at (700, 100) must not leave the
		// home screen, even after 1.2 seconds.
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_UP, 700, 100);
		idle(1.2f);
		assertNotNull(find(BoxLayer1.class));

		// The count is held in an array so that the anonymous subclass can change it.
		final int[] fired = { 0 };
		TouchedBtn btn = new TouchedBtn(Textures.btn_enter, 200, 100) {
			public void btnTouched() {
				fired[0]++;
			}
		};
		find(BoxLayer1.class).addChild(btn);
		tap(200, 100);
		// One full tap fires once; a press on the button released at (700, 400) must add nothing
		// and leave its scale back at 1.
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_UP, 700, 400);
		assertEquals(1, fired[0]);
		assertEquals(1f, btn.getScale(), 0.001f);
		assertTrue(com.wiyun.engine.sound.AudioManager.playedEffects.contains(R.raw.box_click));
	}

	@Test
	public void myButtonTogglesSoundOnlyWhenTheTouchStartsAndEndsOnIt() {
		launch();
		WYRect on = WYRect.make(0, 0, 90, 90), off = WYRect.make(90, 0, 90, 90);
		MyButton btn = MyButton.make(Textures.btn_enter, on, off);
		btn.setPosition(200, 100);
		find(BoxLayer1.class).addChild(btn);
		// The flag is saved here and restored at the end, so other tests see the value they
		// started with.
		boolean sound = CommonData.soundStatus;
		tap(200, 100);
		assertEquals(!sound, CommonData.soundStatus);
		// Turning sound off must set the background volume to 0 and turning it on must set it to
		// 1; the button must then show the off rect.
		assertEquals(sound ? 0f : 1f, com.wiyun.engine.sound.AudioManager.backgroundVolume, 0f);
		assertEquals(off, btn.getTextureRect());
		// A drag that starts on the button and ends off it must change neither the flag nor the
		// rect.
		drag(200, 100, 600, 400);
		assertEquals(!sound, CommonData.soundStatus);
		assertEquals(off, btn.getTextureRect());
		CommonData.soundStatus = sound;
	}

	@Test
	public void getWYRectsReadsNamedFramesInOrderAndFailsOnAMissingName() {
		launch();
		// Entering first runs BoxLayer1.enter, which calls Textures.loadWelcome before welcome_pig
		// is read below.
		tap(400, 240);
		idle(1.2f);
		assertNotNull(find(WelcomeLayer.class));
		SYBo bo = new SYBo();
		WYRect[] rects = bo.getWYRects("img/welcome/pig.plist", Textures.welcome_pig,
				new String[] { "猪0003.png", "猪0001.png" });
		// Frames come back in the order asked, so the higher-numbered frame at x 240 comes before
		// the one at x 0.
		assertEquals("[{240.0,0.0,120.0,110.0}, {0.0,0.0,120.0,110.0}]", Arrays.toString(rects));
		try {
			// A name that the plist lacks must raise IllegalArgumentException with that name in
			// its message.
			bo.getWYRects("img/welcome/pig.plist", Textures.welcome_pig, new String[] { "猪0009.png" });
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("猪0009.png"));
		}
	}

	@Test
	public void isCompleteImgAcceptsWholeImagesOnly() throws IOException {
		launch();
		byte[] png = IOUtils.toByteArray(main.getAssets().open("noad/en/default.png"));
		File whole = write("whole.png", png);
		// Cutting 5 bytes off the end means the file's last bytes no longer match, so the png
		// check must fail.
		File cut = write("cut.png", Arrays.copyOf(png, png.length - 5));
		// A 6-byte file that starts and ends with the jpg markers is enough to pass.
		File jpg = write("a.jpg", new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, (byte) 0xff, (byte) 0xd9 });
		assertTrue(ImgUtil.isCompleteImg(whole.getPath(), "png"));
		assertFalse(ImgUtil.isCompleteImg(cut.getPath(), "png"));
		assertTrue(ImgUtil.isCompleteImg(jpg.getPath(), "jpg"));
		// A whole png checked as jpg fails, and a file that does not exist fails without throwing.
		assertFalse(ImgUtil.isCompleteImg(whole.getPath(), "jpg"));
		assertFalse(ImgUtil.isCompleteImg(new File(ROOT, "none.png").getPath(), "png"));
	}

	private static File write(String name, byte[] data) throws IOException {
		// Files go under ROOT and overwrite any earlier file of that name.
		File f = new File(ROOT, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f;
	}
}
