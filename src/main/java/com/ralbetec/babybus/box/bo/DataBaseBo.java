/*
 * Maps the locale to a code; traditional Chinese is tested first, since isChinese is also true for
 * it.
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.base.util.LanguageUtil;

/**
 * 基础数据
 */
public class DataBaseBo extends BoxBo {

	/**
	 * 语言代码：zh 简体中文，tw 繁体中文，ja 日文，en 其他
	 */
	public static String getLanguage() {
		if (LanguageUtil.isChinese_FAN()) {
			return "tw";
		} else if (LanguageUtil.isChinese()) {
			return "zh";
		} else if (LanguageUtil.isJapanese()) {
			return "ja";
		}
		return "en";
	}
}
