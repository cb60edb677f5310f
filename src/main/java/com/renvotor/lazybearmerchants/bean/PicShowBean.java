/*
 * Mutable state of one picture cell: url is read according to local, and the int isUpload is
 * stored alongside it. All three have setters, so a cell can be updated in place.
 */
package com.renvotor.lazybearmerchants.bean;

//图片格子：本地路径或服务器上的图片名
public class PicShowBean {

    private String url;
    private boolean local;
    private int isUpload;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
