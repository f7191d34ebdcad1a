package com.valvotra.tangguoke.mvp.model;

/**
 * One quick-entry image of the home screen, filled from JSON.
 */
public class HomeQuickInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
