// Stand-in for the Huawei HMS signed-in player data: holds the values it is built with.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {

    private final String playerId;
    private final String displayName;
    private final int isAuth;
    private final String gameAuthSign;
    private final String ts;
    private final int playerLevel;

    public GameUserData(String playerId, String displayName, int isAuth, String gameAuthSign, String ts,
                        int playerLevel) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.isAuth = isAuth;
        this.gameAuthSign = gameAuthSign;
        this.ts = ts;
        this.playerLevel = playerLevel;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getGameAuthSign() {
        return gameAuthSign;
    }

    public String getTs() {
        return ts;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }
}
