package com.umeng.socialize.media;

/**
 * Stand-in for Umeng social's web link to share (not served by any registry): takes the URL,
 * title, thumbnail and description; with nothing shared, none of them is kept.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
