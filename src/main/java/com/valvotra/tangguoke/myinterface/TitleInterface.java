package com.valvotra.tangguoke.myinterface;

/**
 * Clicks of the title bar built by ViewUtil.initTitleView: the back arrow, the detail text on the
 * right and the image on the right.
 */
public interface TitleInterface {
    void backClick();

    void titleDetailClick();

    void rightImageClick();
}
