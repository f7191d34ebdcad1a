package com.valvotra.tangguoke.mvp.model;

import android.graphics.drawable.Drawable;

/**
 * One tile of the home function grid: its icon, its label and what a tap opens, either a goods type
 * code (funcDo) or a screen class (clazz).
 */
public class FuncInfo {
    private Drawable funcImage;
    private String funcText;
    private String funcDo;
    private Class clazz;

    public Drawable getFuncImage() {
        return funcImage;
    }

    public void setFuncImage(Drawable funcImage) {
        this.funcImage = funcImage;
    }

    public String getFuncText() {
        return funcText;
    }

    public void setFuncText(String funcText) {
        this.funcText = funcText;
    }

    public String getFuncDo() {
        return funcDo;
    }

    public void setFuncDo(String funcDo) {
        this.funcDo = funcDo;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
