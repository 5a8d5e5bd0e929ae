package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class GameInfo {
    int eventType;
    String extend;
    RoleInfo roleInfo;

    public void setEventType(int eventType) { this.eventType = eventType; }

    public void setExtend(String extend) { this.extend = extend; }

    public void setRoleInfo(RoleInfo roleInfo) { this.roleInfo = roleInfo; }
}
