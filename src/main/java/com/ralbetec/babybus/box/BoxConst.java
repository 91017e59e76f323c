package com.ralbetec.babybus.box;

import android.os.Environment;

/**
 * 盒子常量。服务器地址取自系统属性 box.host(以 "/" 结尾)，缺省为 http://share.example/
 */
public interface BoxConst {
	/* 服务器地址 */
	String BOX_HOST = System.getProperty("box.host", "http://share.example/");
	/* 请求地址 */
	String HOST = BOX_HOST + "api/";
	/* 服务器文件地址 */
	String HOST_PRE = BOX_HOST + "res/";
	/* 下载图片存放的目录 */
	String SDCARD_IMG_PATH = Environment.getExternalStorageDirectory().getPath() + "/com.ralbetec.babybus/";
	/* 休息提醒的间隔(毫秒) */
	long REST_TIME = 15 * 60 * 1000;
}
