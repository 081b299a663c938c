/*
 * Mutable holder for configuration values used at initialisation. These cover merchant and channel
 * ids, activation, login and pay keys, and a primary and spare developer-info URL. There is also
 * an environment string and a block of QD-prefixed game, server, key and SDK-address values. Every
 * field is a String with a plain getter and setter, so nothing is parsed or checked here and unset
 * values stay null. toString lists most fields one per line.
 */
package com.drarorex.util.bean;

/**
 * Description:存放一些初始化时走的url等的元素的信息
 */
public class QuDaoAppInfo {
    /**
     * merId is text here, whereas the payment bean keeps its merchant id as an int, so values
     * passed between them need conversion.
     */
    private String merId;

    private String channelId;

    private String activationkey;

    private String GameID;

    private String appLoginkey;
    private String appPaykey;

    /**
     * The two developer-info URLs are stored side by side; nothing in this class chooses between
     * them or falls back from one to the other.
     */
    private String developersInfoUrl;
    private String spareDevelopersInfoUrl;

    private String QDGameAPPID;
    private String QDAPPKey;
    private String QDServerName;


    private String QDPayKey;

    private String QDSdkAddress;

    /**
     * environment is an unconstrained string, and no set of allowed values is enforced here.
     */
    private String environment;

    private String QDGameID;
    private String QDServerKey;

    /**
     * ItemReferenceURL and ItemReference are stored independently; neither setter checks or
     * updates the other.
     */
    private String ItemReferenceURL;
    private String ItemReference;

    public String getQDGameID() {
        return QDGameID;
    }

    public void setQDGameID(String QDGameID) {
        this.QDGameID = QDGameID;
    }

    public String getQDServerKey() {
        return QDServerKey;
    }

    public void setQDServerKey(String QDServerKey) {
        this.QDServerKey = QDServerKey;
    }

    public String getItemReferenceURL() {
        return ItemReferenceURL;
    }

    /**
     * Capitalised fields such as ItemReferenceURL and GameID are assigned without this because the
     * parameter names differ from them in case.
     */
    public void setItemReferenceURL(String itemReferenceURL) {
        ItemReferenceURL = itemReferenceURL;
    }

    public String getItemReference() {
        return ItemReference;
    }

    public void setItemReference(String itemReference) {
        ItemReference = itemReference;
    }

    /**
     * QDServerId and QDMerchant_id are declared after other accessors and are left out of
     * toString, so they never appear in its dump.
     */
    private String QDServerId;
    private String QDMerchant_id;


    public String getQDServerId() {
        return QDServerId;
    }

    public void setQDServerId(String QDServerId) {
        this.QDServerId = QDServerId;
    }

    public String getQDMerchant_id() {
        return QDMerchant_id;
    }

    public void setQDMerchant_id(String QDMerchant_id) {
        this.QDMerchant_id = QDMerchant_id;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getAppLoginkey() {
        return appLoginkey;
    }

    public void setAppLoginkey(String appLoginkey) {
        this.appLoginkey = appLoginkey;
    }

    public String getAppPaykey() {
        return appPaykey;
    }

    public void setAppPaykey(String appPaykey) {
        this.appPaykey = appPaykey;
    }

    public String getDevelopersInfoUrl() {
        return developersInfoUrl;
    }

    public void setDevelopersInfoUrl(String developersInfoUrl) {
        this.developersInfoUrl = developersInfoUrl;
    }

    public String getSpareDevelopersInfoUrl() {
        return spareDevelopersInfoUrl;
    }

    public void setSpareDevelopersInfoUrl(String spareDevelopersInfoUrl) {
        this.spareDevelopersInfoUrl = spareDevelopersInfoUrl;
    }

    public String getActivationkey() {
        return activationkey;
    }

    public void setActivationkey(String activationkey) {
        this.activationkey = activationkey;
    }

    public String getQDGameAPPID() {
        return QDGameAPPID;
    }

    public void setQDGameAPPID(String QDGameAPPID) {
        this.QDGameAPPID = QDGameAPPID;
    }

    public String getQDAPPKey() {
        return QDAPPKey;
    }

    public void setQDAPPKey(String QDAPPKey) {
        this.QDAPPKey = QDAPPKey;
    }

    public String getQDServerName() {
        return QDServerName;
    }

    public void setQDServerName(String QDServerName) {
        this.QDServerName = QDServerName;
    }

    public String getQDPayKey() {
        return QDPayKey;
    }

    public void setQDPayKey(String QDPayKey) {
        this.QDPayKey = QDPayKey;
    }

    public String getQDSdkAddress() {
        return QDSdkAddress;
    }

    public void setQDSdkAddress(String QDSdkAddress) {
        this.QDSdkAddress = QDSdkAddress;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    @Override
    public String toString() {
        // Emits a bracketed listing headed JumpAppInfo, not the class name, with each field on its
        // own line; key fields are printed exactly as stored.
        return "JumpAppInfo [" + "\nmerId="
                + merId + "\nchannelId=" + channelId + "\nactivationkey="
                + activationkey + "\nGameID=" + GameID + "\nappLoginkey"
                + appLoginkey + "\nappPaykey" + appPaykey
                + "\ndevelopersInfoUrl" + developersInfoUrl
                + "\nspareDevelopersInfoUrl" + spareDevelopersInfoUrl
                + "\nQDGameAPPID" + QDGameAPPID + "\nQDAPPKey" + QDAPPKey
                + "\nQDServerName" + QDServerName + "\nQDPayKey" + QDPayKey
                + "\nQDSdkAddress" + QDSdkAddress + "\nenvironment"
                + environment + "\nQDGameID" + QDGameID + "\nQDServerKey"
                + QDServerKey + "\nItemReferenceURL" + ItemReferenceURL
                + "\nItemReference" + ItemReference + "]";
    }

}
