/*
 * Contract for pay plugins: JumpPlatform.pay forwards the game's PayParams to pay.
 */
package com.drarorex.sdk;

public interface IPay extends IPlugin {
    /**
     * The value 2 marks this interface as the pay plugin type.
     */
    static final public int PLUGIN_TYPE = 2;

    void pay(PayParams data);
}
