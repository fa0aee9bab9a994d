package com.elneza.reader.lemengreader.constant;

/**
 * 页面间传递的取值
 */
public class IntentConstants {

    /** 畅销榜；BookTypesActivity 收到其他榜单名时按人气榜处理 */
    public static final String RANKING_SALE = "周畅销榜";

    /** 精选页畅销榜入口的标题，点击时更新为服务器下发的标题 */
    public static String saleRankTitle = RANKING_SALE;

    /** 精选页人气榜入口的标题，点击时更新为服务器下发的标题 */
    public static String popularityRankTitle = "周人气榜";
}
