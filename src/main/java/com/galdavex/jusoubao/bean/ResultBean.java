/*
 * Gson parses replies whose data member is one string into this.
 */
package com.galdavex.jusoubao.bean;

public class ResultBean {
    private String data;

    public String getData() {
        return data;
    }
}
