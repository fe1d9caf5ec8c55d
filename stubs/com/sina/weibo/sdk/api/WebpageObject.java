// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.api): WebpageObject, the web page of a share
// with its title, description, thumbnail and link.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
