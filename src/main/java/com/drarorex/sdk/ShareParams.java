/*
 * JumpPlatform.share reads the title, content, image URL and dialogMode; it shares the content, or
 * the title when the content is null.
 */
package com.drarorex.sdk;

/**
 * What the game shares. dialogMode limits the share panel to WeChat Moments and QZone.
 */
public class ShareParams {
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    /**
     * When true, JumpPlatform.share uses ShareUtils.shareAction instead of ShareUtils.share.
     */
    private boolean dialogMode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDialogMode() {
        return dialogMode;
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }
}
