/*
 * Gson reads the game/list reply into this: a data list of games, each with icon, name and URL
 * strings. MainActivity passes getData() to the home adapter.
 */
package com.galdavex.jusoubao.ui.fuzhu;

import java.util.List;

public class GameListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gameIcon;
        private String gameName;
        private String gameUrl;

        public String getGameIcon() {
            return gameIcon;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameUrl() {
            return gameUrl;
        }
    }
}
