/*
 * Opens an HTTP connection with 10-second connect and read timeouts and accepts only a 200 reply.
 * One method reads that reply as a UTF-8 string and the other copies it into a file.
 */
package com.ralbetec.babybus.base.util;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.ClientProtocolException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public class NetUtil {

	private static HttpURLConnection open(String url) throws ClientProtocolException, IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// Reading the response code sends the request; any status other than 200 closes the
		// connection and raises ClientProtocolException, which is an IOException.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new ClientProtocolException("HTTP " + conn.getResponseCode() + " for " + url);
		}
		return conn;
	}

	/**
	 * GET 请求，返回响应内容
	 */
	public static String sendGetRequest(String url) throws ClientProtocolException, IOException {
		HttpURLConnection conn = open(url);
		try (InputStream in = conn.getInputStream()) {
			// The body is decoded as UTF-8 whatever charset the server declares.
			return IOUtils.toString(in, "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 下载到文件，成功返回 true
	 */
	public static boolean downloadFile(String url, File file) {
		try {
			HttpURLConnection conn = open(url);
			// FileOutputStream truncates an existing file first; a copy that fails partway leaves
			// the bytes written so far and returns false.
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				IOUtils.copy(in, out);
				return true;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
