/*
 * Checks the share-for-no-ads entry. The welcome screen fetches checkNoAd.php into the
 * share_open_en preference and shows ShareNoAdButton only when it is "1". A long hold shares,
 * removes the button and keeps the game's banner away, while a plain game screen carries an
 * AdBannerView in the content view.
 */
package com.ralbetec.babybus.match;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.adnetwork.AdBannerView;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.ralbetec.babybus.share.ShareNoAdButton;

import org.junit.Test;

public class ShareTest extends GameTestBase {

	private static final String ON = "{\"open\":\"1\",\"title\":\"t\",\"ad_img\":\"noad/a.png\",\"content\":\"c\"}";

	private void enterWelcome() {
		tap(400, 240);
		idle(1.1f);
	}

	private void backToBox() {
		tap(50, 430);
		idle(0.1f);
	}

	private String pref(String key) {
		return PreferenceManager.getDefaultSharedPreferences(main).getString(key, null);
	}

	private void putOpen(String open) {
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("share_open_en", open).commit();
	}

	private long checks() {
		// The server is shared by the whole run, so tests compare against a count taken first
		// rather than an absolute number.
		return SERVER.getRequests().stream().filter(r -> r.startsWith("/api/checkNoAd.php")).count();
	}

	private boolean hasBanner() {
		ViewGroup content = main.findViewById(android.R.id.content);
		// Only direct children of the content view are checked.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdBannerView) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void welcomeFetchesSettingsAtMostEvery8HoursAndShowsEntryWhenOpen() throws Exception {
		serve("api/checkNoAd.php", ON);
		launch();
		long before = checks();
		enterWelcome();
		waitFor(() -> "1".equals(pref("share_open_en")));
		assertEquals(before + 1, checks());
		backToBox();
		enterWelcome();
		assertNotNull(find(ShareNoAdButton.class));
		// Real time passes so a second request, if one were sent from another thread, would reach
		// the server before counting.
		Thread.sleep(500);
		idle(0.1f);
		assertEquals(before + 1, checks());
	}

	@Test
	public void noEntryWhenServerSettingIsNotOne() {
		launch();
		putOpen("0");
		enterWelcome();
		assertNotNull(find(WelcomeLayer.class));
		assertNull(find(ShareNoAdButton.class));
	}

	@Test
	public void holdingSharesAndRemovesEntryAndAdsShortPressOnlyShowsTip() {
		launch();
		putOpen("1");
		enterWelcome();
		ShareNoAdButton b = find(ShareNoAdButton.class);
		float[] p = centre(b);
		// A quick tap shows the tip only; idling past HOLD_TIME afterwards must start no share.
		tap(p[0], p[1]);
		assertTrue(b.tip.isVisible());
		idle(ShareNoAdButton.HOLD_TIME + 0.1f);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(ShareNoAdBo.isSharedOver());

		// Holding past HOLD_TIME before release opens a chooser wrapping a SEND intent and marks
		// sharing done; the button is gone a frame later.
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		idle(ShareNoAdButton.HOLD_TIME + 0.1f);
		touch(MotionEvent.ACTION_UP, p[0], p[1]);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertTrue(ShareNoAdBo.isSharedOver());
		idle(0.05f);
		assertNull(find(ShareNoAdButton.class));

		controller.pause().stop().destroy();
		// After a relaunch, the game screen shows no banner once sharing is done.
		play(0, 1, 0);
		assertFalse(hasBanner());
	}

	@Test
	public void gameScreenShowsBannerUntilItLeaves() {
		play(0, 1, 0);
		assertTrue(hasBanner());
		tap(730, 447); // pause
		idle(0.1f);
		tap(290, 100); // home
		idle(1.2f);
		assertNotNull(find(WelcomeLayer.class));
		assertFalse(hasBanner());
	}
}
