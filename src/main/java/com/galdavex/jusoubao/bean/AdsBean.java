/*
 * Carries no fields; MainView.loadAdvertisementConfiguration takes it as its argument.
 */
package com.galdavex.jusoubao.bean;

public class AdsBean {
}
