/*
 * Banner entry for XBanner that pairs an image address with a title.
 */
package com.torvafen.honoration.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class MBannerInfo implements BaseBannerInfo {
    public String bannerUrl;
    public String title;

    public MBannerInfo(String url,String title){
        bannerUrl=url;
        this.title=title;
    }

    @Override
    public Object getXBannerUrl() {
        // Typed as Object, but here always the String given to the constructor.
        return bannerUrl;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
