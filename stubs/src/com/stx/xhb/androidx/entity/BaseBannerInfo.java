// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx.entity): one banner's data.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
