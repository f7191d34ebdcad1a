package com.valvotra.tangguoke.model;

/**
 * One sort option of the search popup, with whether it is the chosen one.
 */
public class SearchPopInfo {
    private String title;
    private boolean check;

    public SearchPopInfo(String title, boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
