package com.valvotra.tangguoke.model;

/**
 * A goods image offered for sharing, with whether the user has ticked it.
 */
public class ImageCheckInfo {
    private String url;
    private boolean check;

    public ImageCheckInfo(String url, boolean check) {
        this.url = url;
        this.check = check;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
