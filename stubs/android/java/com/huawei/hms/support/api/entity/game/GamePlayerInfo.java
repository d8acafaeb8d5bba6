// Stand-in for the Huawei HMS game role info saved by savePlayerInfo: plain public fields.
package com.huawei.hms.support.api.entity.game;

public class GamePlayerInfo {
    public String rank;
    public String role;
    public String area;
}
