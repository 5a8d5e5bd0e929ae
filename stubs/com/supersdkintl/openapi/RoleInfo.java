/*
 * Setters only store; toString leaves out create time and combat value.
 */
package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class RoleInfo {
    String serverId;
    String serverName;
    String roleId;
    String roleName;
    String roleLevel;
    String roleCreateTime;
    String combatValue;

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public void setCombatValue(String combatValue) { this.combatValue = combatValue; }

    @Override
    public String toString() {
        return "role " + roleId + " " + roleName + " level " + roleLevel + " on server " + serverId + " " + serverName;
    }
}
