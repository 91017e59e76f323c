{"open":"1","title":"Baby Match","ad_img":"noad/share.png","content":"Share Baby Match with your friends to remove the ads."}
