package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's platform names (not served by any registry).
 */
public enum SHARE_MEDIA {
    /**
     * The real enum lists many more platforms; only these four exist here.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
