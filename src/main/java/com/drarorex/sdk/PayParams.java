/*
 * The order the game fills through setters alone; JumpPlatform.pay passes it to the pay plugin as
 * given. No field is checked or defaulted, so unset ints stay 0 and unset strings stay null.
 */
package com.drarorex.sdk;

/**
 * The order the game hands to the pay plugin.
 */
public class PayParams {
    private String gameName;
    /**
     * This is an int user id, while the role and server ids are strings.
     */
    private int userid;
    private String userName;
    private String roleId;
    private String roleName;
    private String serverName;
    private String serverId;
    private int orderSource;
    private int gameId;
    private int gameGuid;
    private String productId;
    /**
     * The quantity and the price are plain ints, and the class does not convert or check them
     * against each other.
     */
    private int buyNum;
    private String productName;
    private int price;
    /**
     * Like every other field, this is passed on exactly as it was set.
     */
    private int currencyPoint;

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameGuid(int gameGuid) {
        this.gameGuid = gameGuid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCurrencyPoint(int currencyPoint) {
        this.currencyPoint = currencyPoint;
    }
}
