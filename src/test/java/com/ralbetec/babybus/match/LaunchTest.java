package com.ralbetec.babybus.match;

import static org.junit.Assert.assertNotNull;

import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;

public class LaunchTest extends GameTestBase {

	@Test
	public void launchShowsBoxMenuAndItsButtonOpensWelcome() {
		launch();
		System.out.println(main.surfaceView.getWidth() + "x" + main.surfaceView.getHeight());
		System.out.println(Director.getInstance().dump());
		assertNotNull(find(BoxLayer1.class));
		tap(400, 240);
		idle(1.5f);
		System.out.println(Director.getInstance().dump());
		assertNotNull(find(WelcomeLayer.class));
	}
}
