/*
 * Empty outer class wrapping an empty static nested DataBean class.
 */
package com.valvotra.tangguoke.model;

public class XSQGInfo {
    public static class DataBean {
    }
}
