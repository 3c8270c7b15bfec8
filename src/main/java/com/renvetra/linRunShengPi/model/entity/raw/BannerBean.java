package com.renvetra.linRunShengPi.model.entity.raw;

import java.util.List;

/**
 * The workspace banners: image url and the link opened on a tap.
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img_url;
        private String link_url;

        public String getImg_url() {
            return img_url;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
