/*
 * Answers language questions from the JVM default locale's language, country and script codes.
 */
package com.ralbetec.babybus.base.util;

import java.util.Locale;

/**
 * 系统语言判断
 */
public class LanguageUtil {

	/**
	 * 是否中文(简体或繁体)
	 */
	public static boolean isChinese() {
		return "zh".equals(Locale.getDefault().getLanguage());
	}

	/**
	 * 是否繁体中文(台湾、香港、澳门或繁体书写)
	 */
	public static boolean isChinese_FAN() {
		Locale locale = Locale.getDefault();
		String country = locale.getCountry();
		// Traditional means Chinese plus a TW, HK or MO country or the Hant script; zh_CN gives
		// false and zh_TW true.
		return isChinese() && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
				|| "Hant".equals(locale.getScript()));
	}

	/**
	 * 是否日文
	 */
	public static boolean isJapanese() {
		return "ja".equals(Locale.getDefault().getLanguage());
	}
}
