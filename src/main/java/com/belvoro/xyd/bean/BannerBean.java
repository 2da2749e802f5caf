/*
 * Holds one banner entry's image address and id; BannerHolder reads only the image address.
 */
package com.belvoro.xyd.bean;

public class BannerBean {
    private String imgUrl;
    private String id;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
