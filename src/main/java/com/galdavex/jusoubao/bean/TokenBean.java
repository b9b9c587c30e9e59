/*
 * Gson target for a reply whose data object holds a single token string.
 */
package com.galdavex.jusoubao.bean;

public class TokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
