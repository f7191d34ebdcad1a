// Stand-in for the Umeng share SDK (not served by any registry): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The system share sheet that takes the share has no place for a description or a thumbnail. */
    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
