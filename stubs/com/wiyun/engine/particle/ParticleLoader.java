/*
 * Stand-in for the WiYun 2D engine's ParticleLoader: opens a particle file (a plist) from the raw
 * resources and makes a system of its maxParticles and duration.
 */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParticleLoader {

	public static ParticleSystem load(int resId) {
		String plist;
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
				Scanner s = new Scanner(in, "UTF-8")) {
			plist = s.useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new IllegalArgumentException("particle file unreadable: " + resId, e);
		}
		ParticleSystem system = new QuadParticleSystem((int) value(plist, "maxParticles"));
		system.setDuration(value(plist, "duration"));
		return system;
	}

	private static float value(String plist, String key) {
		Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<(?:real|integer)>([^<]+)<").matcher(plist);
		if (!m.find()) {
			throw new IllegalArgumentException("particle file lacks " + key);
		}
		return Float.parseFloat(m.group(1).trim());
	}
}
