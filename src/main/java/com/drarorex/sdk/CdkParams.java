/*
 * Plain bean holding the inputs for a CDK code exchange: account name, code, game guid, account id
 * and an extension string. It is the single argument of IUser.CDKExchange, and its fields start as
 * null, or 0 for gameGuid, until set.
 */
package com.drarorex.sdk;

public class CdkParams {
    private String accountName;

    private String CdkCode;

    private int gameGuid;

    private String accountId;

    private String extension;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCdkCode() {
        return CdkCode;
    }

    public void setCdkCode(String cdkCode) {
        CdkCode = cdkCode;
    }

    public int getGameGuid() {
        return gameGuid;
    }

    public void setGameGuid(int gameGuid) {
        this.gameGuid = gameGuid;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // accountId is printed without quotes, unlike the other strings, so a null shows as null
        // in both forms.
        return "CdkParams{" +
                "accountName='" + accountName + '\'' +
                ", CdkCode='" + CdkCode + '\'' +
                ", gameGuid=" + gameGuid +
                ", accountId=" + accountId +
                ", extension='" + extension + '\'' +
                '}';
    }
}
