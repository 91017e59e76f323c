package com.ralbetec.babybus.match;

import com.wiyun.engine.nodes.Director;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import java.io.File;
import java.io.IOException;

/**
 * The game's start here (README): Robolectric hosts Main, pointed at the stand-in box server
 * serving stubs/boxserver/files; the frame clock runs, then the screen is printed as the engine
 * stand-in reports it. Not a test: surefire runs it only when named with -Dtest=StartGame.
 */
public class StartGame extends GameTestBase {

	@Test
	public void start() throws IOException {
		// Copied before launch, so the first requests find the files.
		FileUtils.copyDirectory(new File("stubs/boxserver/files"), ROOT);
		launch();
		// Seconds of game time to run, 3 by default.
		idle(Float.parseFloat(System.getProperty("seconds", "3")));
		System.out.println("Box server: " + SERVER.getUrl());
		System.out.print(Director.getInstance().dump());
	}
}
