package com.telvonix.sdk.entity;

/**
 * The game's current role and zone, attached to events by TPFEventHandler.
 */
public class GameInfo {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String zoneId;
    public String zoneName;
    public String vip;
}
