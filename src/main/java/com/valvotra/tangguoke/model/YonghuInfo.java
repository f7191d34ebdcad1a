package com.valvotra.tangguoke.model;

/**
 * 用户信息
 */
public class YonghuInfo {
}
