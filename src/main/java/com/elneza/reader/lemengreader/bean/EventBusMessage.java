/*
 * Wraps one event-bus message as an int code plus an optional payload. A sender builds it with one
 * of the two constructors, passing one of the constants below as the code. A receiver can tell
 * messages apart only by msgId, then casts getData() to whatever type the sender attached. The
 * constants are grouped by feature, including payment, user info, the reader, local upload,
 * lottery, ads, comments and tablet layout. Every value is distinct.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * EventBus 传递信息
 **/
public class EventBusMessage {

    /**
     * Identifies the message. A receiver comparing against the constants recognises it only if
     * this equals one of them exactly, so any new constant must not reuse an existing value.
     */
    private int msgId;
    /**
     * Untyped payload. It is null whenever the one-argument constructor was used, so receivers
     * must check before casting.
     */
    private Object busData;

    //消息码 1000-1005【充值相关】
    public static final int PAY_SUCCESS = 1000;//支付成功
    public static final int WEIXIN_PAY_SUCCESS = 1100;//支付成功刷新书币和优惠券
    public static final int BUY_CHAPTER_SUCCESS = 1001;//单章购买成功，关闭BuyChapterDialog并刷新阅读界面
    public static final int BUY_WHOLE_NOVEL_SUCCESS = 1002;//整本购买成功,关闭BuyChapterDialog并返回书籍页面



    //消息码 2000-2010 【用户信息】
    public static final int BIND_PHONE_SUCCESS = 2001;//绑定手机成功后，修改页面手机号
    public static final int CHANGE_ACCOUNT = 2002;//更改账号
    public static final int COLLECT_STATUS_CHANGE = 2003;//收藏状态改变的消息，收藏页面需要刷新界面
    public static final int COLLECT_STATUS_CHANGE_FROM_BOOK_DETAIL = 2004;//点击了书籍详情页面的收藏按钮，书架和详情页面需要刷新
    public static final int BOOK_SHELF_SORT = 2005;//用户选择了更改排列方式成功
    public static final int NICK_NAME_MODIFY_SUCCESS = 2006;//修改昵称成功
    public static final int HEAD_IMAGE_MODIFY_SUCCESS = 2007;//修改头像成功

    public static final int WEB_VIEW_DESTORYED = 10001;//WEB VIEW 被销毁
    public static final int PERSONAL_TYPE = 10002;//记录个人页面钱包，签到，成功书，已读书，求书，求包,的值，全局刷新【0钱包；1签到；2成长书；3已读；4求书；5求包】
    //消息码  3001-3005【阅读器相关】
    public static final int READ_TIME = 3001;//请求阅读时长接口成功
    public static final int SIGN_DAYS = 3002;//获得签到天数
    public static final int SIGN_UPDATE = 3003;//成功签到后的界面更新（聚合签到页和日常签到页面数据更新）
    public static final int BACK_SHELF = 3004; //跳转到书籍页面
    public static final int BACK_HANDPICK = 3005; //跳转到精选页面

    public static final int INVITE_FRIEND = 3006; //邀请好友
    public static final int GOOD_COMMENT_SUCCESS = 3007; //好评成功
    //消息码  4001-4005  【本地书籍上传】
    public static final int LOCAL_FILE_SELECTED = 4001; // 本地文件选择成功
    public static final int WIFI_UPLOAD_FILE_START = 4002; // wifi上传文件服务启动成功
    public static final int WIFI_UPLOAD_FILE = 4003; // wifi上传文件完成，用户开始刷新本地书籍列表
    public static final int SHOW_RECOMMEND_BOOK = 4004; //阅读页面请求到了前一章内容后，通知阅读页面展示推荐小说点击区域
    public static final int HIDDEN_RECOMMEND_BOOK = 4005; //通知阅读页面隐藏推荐小说点击区域

    //消息码  5001-5010 【中心及抽奖相关】
    public static final int LUCKY_DRAW = 5001;//选择抽奖类型之后弹出抽奖dialog
    public static final int EXIT_RECHARGE = 5002;//抽奖界面点击充值后退出

    //消息码  6001-6010 【穿山甲广宣功能】

    public static final int TOUTIAO_AD_CACHED = 6001; //广告预加载完毕，去缓存
    public static final int TOUTIAO_AD_VERIFY_SUCCESS = 6002; // 得到穿山甲反验证成功回调，给予用户奖励
    public static final int TOUTIAO_AD_VERIFY_SUCCESS_FREE = 6003; // 得到穿山甲反验证成功回调，给予用户免费章节的解锁奖励
    public static final int TOUTIAO_AD_WATCH_COUNT_ALRELADLY_REATCH_LIMIT = 6004; // 用户当天广告观看已经达到上限，不再继续服务器验证
    public static final int NEED_SHOW_AUTH_DIALOG = 7005;//用户因为课程增加的章节全部购买完了，checkChapter没有返回具体章节，需要用户去点击下一章
    public static final int NEED_HIDDEN_SHOW_AUTH_DIALOG = 7006;//购买等操作正常点击下一章的时候，需要隐藏弹出框

    //消息码  7001-7010 【阅读页面优化】
    public static final int TURN_TO_NEXT_CHAPTER = 7002; //刷新除当前章节的其他章节，翻页最后一页的时候，请求下一章服务器，得到之后再显示

    //消息码  8001-8010 【评论】
    public static final int SEND_COMMENTS = 8001; // 发布评论，刷新评论列表，同时刷新阅读页参与人数

    //消息码  9001-9010 【选择积分弹出框】
    public static final int SEND_CHAPTER = 9001; // 打赏送章【金额为0送全书，其他送免广章】
    public static final int SEND_CHOICE_SCROLL = 9002; // 选择积分专用
    //消息码   11001-11110 【平板】
    public static final int UI_CHANGE_NEXT_PAGE = 11001; // 平板布局滑动
    public static final int COUPON_CHANGE = 11002;//刷新优惠券
    public static final int COIN_CHANGE = 11003;//刷新历史书币
    public static final int NET_WORK_CHANGE = 11004;//刷新网络改变
    public static final int UPDATE_ACCOUNT_INFO = 11005;//刷新账户信息

    /**
     * Leaves busData null; use it for signals that carry no payload.
     */
    public EventBusMessage(int msgId){
        this.msgId = msgId;
    }
    /**
     * Stores the payload reference as given, so the sender and every receiver share the same
     * object.
     */
    public EventBusMessage(int msgId, Object busData){
        this.msgId = msgId;
        this.busData = busData;
    }

    /**
     * Returns a plain Object. The caller must cast it to the type the sender used for this code,
     * and a mismatched cast fails with ClassCastException at run time.
     */
    public Object getData() {
        return busData;
    }

    public void setData(Object busData) {
        this.busData = busData;
    }

    public int getMsgId() {
        return msgId;
    }

    /**
     * Lets one instance be reused for a different code. The old payload stays in place unless
     * setData is also called.
     */
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
