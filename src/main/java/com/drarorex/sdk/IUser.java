/*
 * Contract for the user plugin, tagged with PLUGIN_TYPE 1: login and logout flows, account center,
 * player-data reporting, gift and CDK code redemption, and product, announcement and
 * anti-addiction queries.
 */
package com.drarorex.sdk;

public interface IUser extends IPlugin{
    static final public int PLUGIN_TYPE = 1;

    void login();

    void updateCheck();
    void loginCustom(String customParams);
    void logout();
    boolean showAccountCenter();
    void exit();
    /**
     * 上报玩家数据接口
     */
    void submitExtraData(UserExtraData userExtraData);

    void switchLogin();
    void submitDpsExtraData(DpsExtraData dpsExtraData);
    void realNameRegister();
    void postGiftCode(String giftCode);

    void CDKExchange(CdkParams cdkParams);

    void queryProducts();//查询所有商品信息
    void getProclamation();
    void queryAntiAddiction();

}
