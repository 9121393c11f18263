/*
 * Plain mutable holder that the game fills and hands to FastMixSDK.submitGameData, which passes it
 * on unchanged to BajiuyouSDK.
 */
package com.fast.mixsdk.model.user;

/** A role report as the game gives it. */
public class FastGameData {
    /**
     * An int code chosen by the game; it is 0 when never set.
     */
    private int dataType;
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleLevel;
    private String roleId;
    /**
     * The role's creation time is held as a String, not a number, while power is a long.
     */
    private String createRoleTime;
    private String vipLevel;
    /**
     * A long, so totals beyond Integer.MAX_VALUE fit; it is 0 when unset.
     */
    private long power;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getCreateRoleTime() { return createRoleTime; }
    public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public long getPower() { return power; }
    public void setPower(long power) { this.power = power; }
}
