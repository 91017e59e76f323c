/*
 * Covers launch and the box menu: the wake lock following the activity's lifecycle, the launch
 * flag opening the welcome screen through a loading layer, the play time that is stored on pause
 * and uploaded on the next launch, the update button driven by the served checkUpdate.php, and the
 * rest reminder toast.
 */
package com.ralbetec.babybus.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Launch, the box menu, the loading layer and the app shell around them. */
public class LaunchTest extends GameTestBase {

	private SYButton updateButton() {
		for (SYButton b : findAll(SYButton.class)) {
			// Returns the first button drawn with the update art, or null while none is shown.
			if (b.getTexture().getPath().equals("box/btn_update.png")) {
				return b;
			}
		}
		return null;
	}

	private long playTime() {
		return PreferenceManager.getDefaultSharedPreferences(main).getLong("collect_play_time", 0);
	}

	@Test
	public void launchShowsBoxMenuWhoseButtonOpensWelcomeAndReturnComesBack() {
		launch();
		assertNotNull(find(BoxLayer1.class));
		// The wake lock is expected to be held while resumed and released on pause and after
		// destroy.
		assertTrue(main.wakeLock.isHeld());
		controller.pause();
		assertFalse("the screen may sleep while the game is away", main.wakeLock.isHeld());
		controller.resume();
		assertTrue(main.wakeLock.isHeld());
		tap(400, 240);
		idle(1.2f);
		assertNotNull(find(WelcomeLayer.class));
		tap(50, 430);
		idle(0.1f);
		assertNotNull(find(BoxLayer1.class));
		// The activity is destroyed here and controller cleared, so closeGame does nothing for
		// this test.
		controller.pause().stop().destroy();
		controller = null;
		assertFalse(main.wakeLock.isHeld());
		assertNull(Director.getInstance().getRunningScene());
	}

	@Test
	public void launchFlagOpensTheConfiguredLayerThroughLoadingLayer() {
		launch(new Intent().putExtra("launchFlag", true));
		assertNotNull(find(LoadingLayer.class));
		idle(1f);
		assertNotNull(find(WelcomeLayer.class));
	}

	@Test
	public void playTimeIsAddedOnPauseAndUploadedAndClearedOnNextLaunch() {
		launch();
		idle(5);
		controller.pause();
		long played = playTime();
		// Each pause adds the elapsed time in milliseconds to the stored total, so five idle
		// seconds give at least 5000.
		assertTrue(played >= 5000);
		controller.resume();
		idle(2);
		controller.pause();
		assertTrue(playTime() >= played + 2000);
		played = playTime();
		controller.stop().destroy();
		launch();
		// The upload happens off the main thread; once the total reads zero, a collect request
		// carrying the last total is expected.
		waitFor(() -> playTime() == 0);
		assertEquals(0, playTime());
		assertTrue(SERVER.getRequests().contains("/api/collect.php?key=com.ralbetec.babybus.match&time=" + played));
	}

	@Test
	public void updateButtonShowsForANewerVersionOnlyAndOpensItsAddress() {
		serve("api/checkUpdate.php", "{\"versionCode\":1,\"url\":\"http://127.0.0.1/same\"}");
		launch();
		tap(400, 240);
		// Requests are counted after entering the menu, so the wait ends once the update check
		// reaches the server.
		int asked = SERVER.getRequests().size();
		waitFor(() -> SERVER.getRequests().size() > asked);
		idle(1.2f);
		assertNull(updateButton());
		// Served versionCode 1 must give no button and 2 must give one; leaving and re-entering
		// the menu makes the check run again.
		serve("api/checkUpdate.php", "{\"versionCode\":2,\"url\":\"http://127.0.0.1/new\"}");
		tap(50, 430);
		idle(0.1f);
		tap(400, 240);
		waitFor(() -> updateButton() != null);
		tap(updateButton());
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/new", view.getDataString());
	}

	@Test
	public void restReminderShowsOnceTheIntervalHasPassed() {
		launch();
		// REST_TIME is in milliseconds; 5 s before it no toast exists, and 5 s after it the rest
		// tip does.
		idle(BoxConst.REST_TIME / 1000f - 5);
		assertNull(ShadowToast.getTextOfLatestToast());
		idle(10);
		assertEquals(main.getString(R.string.rest_tip), ShadowToast.getTextOfLatestToast());
	}
}
