/*
 * Holds the server reply that CommUtil.getJson produces. checkUser compares state with
 * UserWrapper.RESPONSE_STATE, takes msg as the token, and reuses state as the toast code on
 * failure.
 */
package com.drarorex.util.bean;

/**
 * A server answer as CommUtil.getJson reads it: RES, MSG and ERR.
 */
public class JsonMsg {
    private int state;
    private String msg;
    private String error;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
