/*
 * A plain record that JumpPlatform.submitExtraData first hands to the user plugin and then turns
 * into form pairs for the data server, one pair per getter. Numeric fields are sent as decimal
 * strings and string fields as they are, null included, so nothing here is checked or defaulted.
 */
package com.drarorex.sdk;

/**
 * One player data record for the channel and the data server. dataType tells what happened:
 * 1 enter world, 2 and 6 new role, 3 enter server, 4 level up, 5 logout, 7 and 8 hotfix begin and
 * end, 999 tutorial end.
 */
public class UserExtraData {
    /**
     * Also becomes part of the report's log label, for example "gameDataReport 4".
     */
    private int dataType;
    /**
     * An int here, although the report sends it as a string like the other fields.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Level and vip are strings and are sent unchanged, not parsed as numbers.
     */
    private String roleLevel;
    private String vip;
    /**
     * Sent as a decimal string; the class gives its values no meaning.
     */
    private int roleGender;
    private int moneyNum;
    /**
     * Both times are sent with String.valueOf and are not converted in any way.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
