/*
 * Runs a share-to-remove-ads feature whose settings come from a server and are kept in shared
 * preferences under keys ending in the current language. checkUpdate copies a default share image
 * from assets to the SD card, then fetches the settings on a background thread at most once per 8
 * hours. The fetch stores the open flag, title and content, and downloads a new image when its
 * path changes. addView draws the on-screen prompt only while the feature is open and no share is
 * recorded. share() opens OnekeyShare with the stored text and either the downloaded image or the
 * language's default image. isSharedOver reads a flag that is not tied to a language.
 */
package com.ralbetec.babybus.share;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.util.ImgUtil;
import com.ralbetec.babybus.base.util.NetUtil;
import com.ralbetec.babybus.base.util.SDCardUtil;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.BoxBo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.match.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareNoAdBo extends BoxBo
{
	/**
	 * Static, so the layer from the most recent addView call is shared by every instance.
	 */
	public static SYLayer layer;

	/**
	 * Overlay holding the prompt sprites; z-order 100 places it above lower-ordered children of
	 * the host layer.
	 */
	public static Layer mLayer;

	/**
	 * 分享去广告的入口
	 */
	public void addView(SYLayer layer)
	{
		// When the feature is closed or a share is already recorded, nothing is added and the
		// static fields stay as they were.
		if(ShareNoAdBo.isOpen() && !ShareNoAdBo.isSharedOver())
		{
			ShareNoAdBo.layer = layer;
			// ~~~~~~~~~~~~~~~~~~~~~点击去广告，显示提示信息~~~~~~~~~~~~~~~~~~~~
			mLayer = Layer.make();
			mLayer.setZOrder(100);
			layer.addChild(mLayer);
			SYSprite del_ads_1 = new SYSprite(Texture2DUtil.makePNG("box/sharenoad/del_ads_t_1.png"));
			Texture2D[] textures = {
					Texture2DUtil.makePNG("box/sharenoad/del_ads_t_1.png"),
					Texture2DUtil.makePNG("box/sharenoad/del_ads_t_2.png"),
			};
			// Loops between the two label textures, with 0.5f passed as the timing.
			del_ads_1.playAnimate(0.5f, textures, true);
			del_ads_1.setAnchorX(0);
			del_ads_1.setPosition(Const.WIDTH*0.025f, Const.HEIGHT*0.1f);
			del_ads_1.setScale(1.2f);
			del_ads_1.setZOrder(10);
			mLayer.addChild(del_ads_1);
			ShareNoAdButton btn = new ShareNoAdButton();
			btn.setAnchorX(0);
			btn.setScale(1.4f);
			// With anchorX 0, positions are left edges: the button starts at the label's x plus
			// the label's width, minus 3% of the screen width.
			btn.setPosition(del_ads_1.getPositionX()+del_ads_1.getWidth()-Const.WIDTH*0.03f, del_ads_1.getPositionY());
			mLayer.addChild(btn);
			SYSprite tip = new SYSprite(Texture2DUtil.makePNG("box/sharenoad/hold_delay.png"));
			tip.setAnchorX(0);
			tip.setScale(1.2f);
			tip.setPosition(btn.getPositionX()+btn.getWidth()+Const.WIDTH*0.02f, del_ads_1.getPositionY());
			tip.setVisible(false);
			mLayer.addChild(tip);
			// The tip starts hidden; the button only receives a reference to it.
			btn.tip = tip;
		}
	}

	public void checkUpdate()
	{
		// The default image is ensured on every call, even when the 8-hour check skips the fetch.
		copyShareImg();
		// ~~~~~~~~~~~~~~~~~~~更新时间不足8小时，不检测~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~		
		Activity act = ((Activity)Director.getInstance().getContext());
		long appLastUpdateTime = SharedPreUtil.getValueLong(act, "shareNoAd_lastUpdateTime_"+DataBaseBo.getLanguage());
		// A stored value of 0 means no check yet. Otherwise, for a last check at T, the next fetch
		// waits until the clock passes T + 28,800,000 ms. The time is saved before the thread
		// starts, so a failed fetch also waits the full interval.
		if(appLastUpdateTime==0 || appLastUpdateTime+8*3600*1000 < System.currentTimeMillis())
		{			
			SharedPreUtil.setValue(act, "shareNoAd_lastUpdateTime_"+DataBaseBo.getLanguage(), System.currentTimeMillis());
			// 开启线程去检测去广告的更新
			new Thread(){
				public void run()
				{
					addShareNoAd();
				};
			}.start();
		}
	}

	public String getServerData()
	{
		// Stays empty when either exception is caught, so addShareNoAd then does nothing.
		String data = "";
		try
		{
			// The query carries the current language and the app's package name as key.
			data = NetUtil.sendGetRequest(HOST+"checkNoAd.php?lang="+DataBaseBo.getLanguage()+"&key="+Director.getInstance().getContext().getPackageName());
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return data;
	}

	public static void copyShareImg()
	{
		Context context = Director.getInstance().getContext();
		// 检查sdcard是否存在图片
		if(!SDCardUtil.checkFileExistAndNotEmpty(SDCARD_IMG_PATH, "img/noad/"+DataBaseBo.getLanguage()+"/default.png"))
		{
			SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH+"img/noad/"+DataBaseBo.getLanguage()+"/", "default.png");

			InputStream is;
			try
			{
				is = context.getAssets().open("noad/"+DataBaseBo.getLanguage()+"/default.png");
				// 用输出流写到新建文件里
				OutputStream os = new FileOutputStream(SDCARD_IMG_PATH+"img/noad/"+DataBaseBo.getLanguage()+"/default.png");
				IOUtils.copy(is, os);
				os.close();
				is.close();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void addShareNoAd()
	{
		String data = this.getServerData();
		if(StringUtils.isNotEmpty(data))
		{
			try
			{
				// getString throws JSONException if any of the four keys is missing, which aborts
				// before any preference is written.
				JSONObject obj = new JSONObject(data);
				// 是否打开去广告
				String open = obj.getString("open");
				// 标题
				String title = obj.getString("title");
				// 图片
				String ad_img = obj.getString("ad_img");
				// 内容
				String content = obj.getString("content");
				// 查看一下是否更新了图片(以新图片路径为标记)
				String ad_img_pre = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
				// These three values are saved on every successful fetch, even when the image
				// turns out unchanged.
				SharedPreUtil.setValue("share_open_"+DataBaseBo.getLanguage(), open);
				SharedPreUtil.setValue("share_title_"+DataBaseBo.getLanguage(), title);
				SharedPreUtil.setValue("share_content_"+DataBaseBo.getLanguage(), content);
				if(StringUtils.isNotEmpty(ad_img_pre) && ad_img.equals(ad_img_pre))
				{
					// 新图片路径不为空 并且 与之前的图片路径一样，表示图片没有更新，无需检测图片
					return;
				}
				// A path whose canonical form leaves SDCARD_IMG_PATH, such as one containing
				// "../", is neither stored nor downloaded.
				if(!isInsideImgPath(ad_img))
				{
					return;
				}
				// Stored before the existence check, so a file already on the card is reused
				// without downloading it again.
				SharedPreUtil.setValue("share_img_"+DataBaseBo.getLanguage(), ad_img);
				if(new File(SDCARD_IMG_PATH + ad_img).exists())
				{
					return;
				}
				// The download runs only if the file could be created.
				File carAdFile = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH, ad_img);
				if(carAdFile!=null)
				{
					NetUtil.downloadFile(HOST_PRE + ad_img, carAdFile);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Canonical paths resolve ".." segments before comparing. The separator suffix stops a sibling
	 * directory from passing: with base /sd/img, /sd/img2/a.png fails and /sd/img/a.png passes. An
	 * IOException counts as outside.
	 */
	private static boolean isInsideImgPath(String name)
	{
		try
		{
			String base = new File(SDCARD_IMG_PATH).getCanonicalPath();
			String target = new File(SDCARD_IMG_PATH + name).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public static String getShareContent()
	{
		// A null or empty stored value falls back to the share_content string resource.
		String p = SharedPreUtil.getValue("share_content_"+DataBaseBo.getLanguage());
		if(p == null || !StringUtils.isNotEmpty(p))
		{
			p = Director.getInstance().getContext().getString(R.string.share_content);
		}
		return p;
	}

	public static String getShareImage()
	{
		// Returns the full path on the SD card, or "" when no image name is stored;
		// getShareImageUrl builds the server URL from the same name.
		String img_path = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
		if(img_path==null || !StringUtils.isNotEmpty(img_path))
		{
			return "";
		}
		else
		{
			return SDCARD_IMG_PATH + img_path;
		}
	}

	public static String getShareImageName()
	{
		String p = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
		if(p == null || !StringUtils.isNotEmpty(p))
		{
			p = "";
		}
		return p;
	}

	public static String getShareImageUrl()
	{
		String img_path = SharedPreUtil.getValue("share_img_"+DataBaseBo.getLanguage());
		if(img_path==null || !StringUtils.isNotEmpty(img_path))
		{
			return "";
		}
		else
		{
			return HOST_PRE + img_path;
		}
	}

	/**
	 * 去广告功能是否打开
	 * @return
	 */
	public static boolean isOpen()
	{
		boolean result = false;
		// Only the exact value "1" enables the feature; the "" default and any other value leave
		// it off.
		String open = SharedPreUtil.getValue("share_open_"+DataBaseBo.getLanguage(), "");
		if(open!=null && open.equals("1"))
		{
			result = true;
		}
		else if(open!=null && open.equals(""))
		{
		}
		return result;
	}

	public static String getShareTitle()
	{
		String p = SharedPreUtil.getValue("share_title_"+DataBaseBo.getLanguage());
		if(p == null || !StringUtils.isNotEmpty(p))
		{
			p = "";
		}
		return p;
	}

	public static boolean isAdShowed()
	{
		// Ads are hidden only when the feature is open and a share has been recorded.
		if(ShareNoAdBo.isOpen() && ShareNoAdBo.isSharedOver())
		{
			System.out.println("noad");
			return false;
		}
		else
		{
			return true;
		}
	}

	public static void setSharedOver()
	{
		if(!isSharedOver())
		{
			// The key "share_ad" has no language suffix, so one share counts for every language.
			SharedPreUtil.setValue("share_ad", "ok");
		}
	}

	public static boolean isSharedOver()
	{
		String p = SharedPreUtil.getValue("share_ad");
		return p != null && p.equals("ok");
	}

	public static void share()
	{
		// Ensures the default image exists, because it is the fallback when the named image is
		// unusable.
		copyShareImg();

		// 先检查图片是否存在
		final String imgFileName = ShareNoAdBo.getShareImageName();
		final String imgFile = BoxConst.SDCARD_IMG_PATH + ShareNoAdBo.getShareImageName();
		// The image must exist and pass ImgUtil.isCompleteImg with the text after the last dot as
		// its type, so "img/a.jpg" passes "jpg".
		boolean existImg = SDCardUtil.checkFileExist(BoxConst.SDCARD_IMG_PATH, imgFileName) && 
				ImgUtil.isCompleteImg(imgFile, imgFileName.substring(imgFileName.lastIndexOf(".")+1));
		// A named image that is missing or broken is deleted and fetched again in the background,
		// so this share falls back to the default image.
		if(!existImg && StringUtils.isNotEmpty(imgFileName) && isInsideImgPath(imgFileName))
		{
			SDCardUtil.deleteFile4SDCard(BoxConst.SDCARD_IMG_PATH, imgFileName);

			new Thread(){
				public void run()
				{
					File icon = SDCardUtil.createFile2SDCard(BoxConst.SDCARD_IMG_PATH, imgFileName);
					if(icon!=null)
					{
						// 创建文件成功后，再下载图片
						NetUtil.downloadFile(ShareNoAdBo.getShareImageUrl(), icon);
					}
				};
			}.start();
		}

		Context context = Director.getInstance().getContext();
		OnekeyShare oks = new OnekeyShare();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon, context.getString(R.string.app_name));
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(ShareNoAdBo.getShareTitle());
		// titleUrl是标题的网络链接，仅在人人网、QQ和QQ空间使用
		oks.setTitleUrl("http://share.example/share.html");
		// text是分享文本，所有平台都需要这个字段
		oks.setText(ShareNoAdBo.getShareContent());
		// url在微信、人人网、QQ和QQ空间使用，否则可以不提供
		oks.setUrl("http://share.example/share.html");
		// If existImg is false, the share uses the language's default image copied by
		// copyShareImg.
		if(existImg && StringUtils.isNotEmpty(ShareNoAdBo.getShareImage()))
		{
			oks.setImagePath(ShareNoAdBo.getShareImage());
			oks.setImageUrl(ShareNoAdBo.getShareImageUrl());
		}
		else
		{
			// 无图
			oks.setImagePath(SDCARD_IMG_PATH+"img/noad/"+DataBaseBo.getLanguage()+"/default.png");
		}
		oks.setSilent(false);
		oks.setCallback(new OneKeyShareCallback());
		oks.show(context);
	}
}
