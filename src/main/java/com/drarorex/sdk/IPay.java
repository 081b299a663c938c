package com.drarorex.sdk;

public interface IPay extends IPlugin {
    void pay(PayParams data);
}
