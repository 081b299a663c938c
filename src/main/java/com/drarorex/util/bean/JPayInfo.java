/*
 * Mutable, serializable holder for one payment order: item, price, quantity, currency, pay type
 * and merchant fields, plus zone and role fields. Every field is reached through a plain getter
 * and setter pair with no checks. Unset fields keep Java's defaults, and orderSource is set to 0
 * explicitly. toString prints every field on one line for logging.
 */
package com.drarorex.util.bean;

import java.io.Serializable;

/**
 * Description:支付相关的数据封装
 */
public class JPayInfo implements Serializable {
    private String usreName;
    private int orderSource = 0;//订单来源 默认0
    private int gameInfo;//游戏标志位
    private int gameGuid;//CP的游戏id
    private int payOrgan;//厂商
    private String itemInfo;//商品信息
    private String reProductId;//CP的游戏货币的id



    private int orderNO;
    private String productName;
    /**
     * Price is kept as a String, so any numeric parsing or formatting is left to whoever sets or
     * reads it.
     */
    private String productPrice;
    private String producrDescription;
    /**
     * quantity, currency and currencyPoint are plain ints with no range checks; an unset one reads
     * as 0.
     */
    private int quantity;
    private int currency;
    private int currencyPoint;
    private int payType;
    private int MerId;
    private String appName;
    /**
     * userId is numeric while usreName is text; the two are stored independently and nothing here
     * keeps them consistent.
     */
    private int userId;
    /**
     * result is free-form text with no setter logic; toString prints it last, after the zone and
     * role fields.
     */
    private String result;

    //选区信息
    private int zoneId;
    private String zoneName;

    /**
     * roleId is held as text, unlike the numeric zoneId above it.
     */
    private String roleId;
    private String roleName;

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUsreName() {
        return usreName;
    }

    public void setUsreName(String usreName) {
        this.usreName = usreName;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(int gameInfo) {
        this.gameInfo = gameInfo;
    }

    public int getGameGuid() {
        return gameGuid;
    }

    public void setGameGuid(int gameGuid) {
        this.gameGuid = gameGuid;
    }

    public int getPayOrgan() {
        return payOrgan;
    }

    public void setPayOrgan(int payOrgan) {
        this.payOrgan = payOrgan;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getReProductId() {
        return reProductId;
    }

    public void setReProductId(String reProductId) {
        this.reProductId = reProductId;
    }

    public int getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(int orderNO) {
        this.orderNO = orderNO;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getCurrencyPoint() {
        return currencyPoint;
    }

    public void setCurrencyPoint(int currencyPoint) {
        this.currencyPoint = currencyPoint;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getMerId() {
        return MerId;
    }

    /**
     * The capitalised MerId field is assigned without this because the parameter name differs from
     * it in case.
     */
    public void setMerId(int merId) {
        MerId = merId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getProducrDescription() {
        return producrDescription;
    }

    public void setProducrDescription(String producrDescription) {
        this.producrDescription = producrDescription;
    }

    @Override
    public String toString() {
        // Builds a single-line dump in declaration order, except that the zone and role fields
        // come before result; roleId is printed without quotes even though it is text.
        return "JPayInfo{" +
                "usreName='" + usreName + '\'' +
                ", orderSource=" + orderSource +
                ", gameInfo=" + gameInfo +
                ", gameGuid=" + gameGuid +
                ", payOrgan=" + payOrgan +
                ", itemInfo='" + itemInfo + '\'' +
                ", reProductId='" + reProductId + '\'' +
                ", orderNO=" + orderNO +
                ", productName='" + productName + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", producrDescription='" + producrDescription + '\'' +
                ", quantity=" + quantity +
                ", currency=" + currency +
                ", currencyPoint=" + currencyPoint +
                ", payType=" + payType +
                ", MerId=" + MerId +
                ", appName='" + appName + '\'' +
                ", userId=" + userId +
                ", zoneId=" + zoneId +
                ", zoneName='" + zoneName + '\'' +
                ", roleId=" + roleId +
                ", roleName='" + roleName + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
