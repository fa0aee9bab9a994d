/*
 * Drives the book-picking screen: a tab strip and pager whose pages come from a category request,
 * a search bar whose hint cycles through server-supplied titles, an unread-message badge and the
 * user's avatar. initData starts the gift-message request, and its success chains into the
 * category request, which appends tabs and notifies both the navigator and the pager adapter.
 * initView binds the pager, fetches hot words and starts a background thread that every 2.8
 * seconds advances hintIndex and posts it to hintHandler, which sets the hint on the main thread.
 * tabTitles and tabFragments are appended in pairs, so a position means the same tab in the tab
 * strip and in the pager. If either the gift request or the category request fails, the failure
 * layout is shown, and its reload button reruns both.
 */
package com.elneza.reader.lemengreader.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookSearchActivity;
import com.elneza.reader.lemengreader.activity.MessageActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.GiftMsgEntity;
import com.elneza.reader.lemengreader.bean.HandPickTypeEntity;
import com.elneza.reader.lemengreader.bean.HotWordsEntity;
import com.elneza.reader.lemengreader.bean.MessageEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.widget.indicator.ScaleTransitionPagerTitleView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 选书
 */
public class HandPickFragment extends LazyFragment {
    public static final String TAG = "HandPickFragment";
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.scrollIndicatorView)
    MagicIndicator mScrollIndicatorView;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.lin_layout_failed)
    View linLayoutHandpickFailed;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message_right)
    TextView ivMessageRight;
    @BindView(R.id.iv_message_list)
    ImageView ivMessage;
    /**
     * Set when the count shows unread messages. The next onResumeLazy reads it to swap the icon back.
     */
    private boolean hasNewMessage = false;
    @BindView(R.id.rl_search_top)
    AppBarLayout rlSearchTop;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.login_image)
    ImageView loginImage;

    /**
     * Last unread count from loadMessageCount, passed to MessageActivity when the message icon is
     * clicked.
     */
    private int messageNum;
    /**
     * Tab labels, filled with their pages in tabFragments. The category response appends to both
     * in pairs, so index i in one matches index i in the other.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private MyAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * All hot words joined by ';', sent to the search screen with each search-bar click.
     */
    private StringBuilder hotWords;
    private List<String> hotWordList;
    /**
     * Index in hintTitles of the hint shown. Both the hot-word response handler and the rotation
     * thread write it.
     */
    private int hintIndex = 0;
    /**
     * Loop condition of the rotation thread. Setting it false ends the loop once the current sleep
     * finishes.
     */
    private boolean isVisibleToUser = false;
    /**
     * Search hints from the hot-word response. It stays null until a response carries titles, and
     * while it is null the rotation posts nothing.
     */
    private List<String> hintTitles;
    /**
     * Static, so the list is shared by every instance and outlives this fragment. Only a non-empty
     * response replaces it.
     */
    public static List<GiftMsgEntity.DataChildBean> giftMessageList;

    public static HandPickFragment newInstance(boolean isFinish) {
        Bundle args = new Bundle();
        HandPickFragment fragment = new HandPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_handpick);
        initData(savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);
        initListeners(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        hotWords = new StringBuilder();
        // Starts the chain that ends in loadHandPickTypes, so tabs appear only after both requests
        // succeed.
        loadGiftMessages();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The navigator must exist before the pager is set up, because ViewPagerHelper.bind ties
        // it to the already bound mViewPager.
        initNavigator();
        pagerAdapter = new MyAdapter(getChildFragmentManager());
        // Keeps up to five pages on each side of the current one alive, so moving among nearby
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
        loadHotWords();
        if (null != loginImage) {
            // The avatar URL is read from shared preferences. The same load runs again when event
            // 2002 or 2007 arrives.
            String headImageUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
            ImageUtils.loadAvatar(mContext, headImageUrl, loginImage);
        }
        // The loop exits at once unless isVisibleToUser is already true, so the flag is set here
        // before the rotation starts on the first display.
        isVisibleToUser = true;
        new Thread(new SearchKeyWordRunnable()).start();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage msgEvent) {
        if (msgEvent == null) {
            return;
        }
        switch (msgEvent.getMsgId()) {
            case 2002:
                if (null != loginImage) {
                    String headImageUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
                    ImageUtils.loadAvatar(mContext, headImageUrl, loginImage);
                }
                break;
            case 2007:
                if (null != loginImage) {
                    String headImageUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
                    ImageUtils.loadAvatar(mContext, headImageUrl, loginImage);
                }
                break;
            default:
                break;
        }
    }

    protected void initListeners(Bundle savedInstanceState) {
        // Sends the hint currently shown as the query, or an empty string when there is no hint,
        // together with the joined hot words.
        tvSearch.setOnClickListener(v -> {
            String searchContent = "";
            if (tvSearch != null) {
                if (tvSearch.getHint() != null) {
                    searchContent = tvSearch.getHint().toString();
                } else {
                    searchContent = "";
                }
            }
            Intent intent = new Intent(mContext, BookSearchActivity.class);
            intent.putExtra("search_hotwords", hotWords.toString());
            intent.putExtra("search_content", searchContent);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

    @OnClick({R.id.tv_reload, R.id.iv_message_list, R.id.login_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Reload hides the failure layout and reruns both the gift-then-category chain and
                // the hot-word request.
                linLayoutHandpickFailed.setVisibility(View.GONE);
                loadGiftMessages();
                loadHotWords();
                break;
            case R.id.iv_message_list:
                Intent intent = new Intent(mContext, MessageActivity.class);
                intent.putExtra("message_num", messageNum);
                startActivity(intent);
                break;
            // The host context must be a MainActivity, or this cast throws.
            case R.id.login_image:
                ((MainActivity) mContext).openDrawer();
                break;
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Only sets the flag. A rotation thread whose loop has already ended is not restarted.
        isVisibleToUser = true;
        loadMessageCount();
        if (hasNewMessage && ivMessage != null) {
            ivMessage.setImageResource(R.drawable.ic_message);
            hasNewMessage = false;
        }
    }

    /**
     * Fetches the unread count and updates the badge. Because subscribeOn applies wherever it is
     * placed, the request runs on the io scheduler, while map and the subscriber run on the main
     * thread after observeOn.
     */
    private void loadMessageCount() {
        RetrofitHelper.getMessageService()
                .getMessageCount()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<MessageEntity>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MessageEntity>(mContext, HandPickFragment.TAG) {
                    @Override
                    public void onSuccess(MessageEntity messageEntity) {
                        handleMessageEntity(messageEntity);
                    }

                    public void handleMessageEntity(MessageEntity messageEntity) {
                        // Returns early once the fragment is detached, so the views are not
                        // touched. The base onSuccess runs only after this check.
                        if (isDetached()) {
                            return;
                        }
                        super.onSuccess(messageEntity);
                        // Only a bus code of "0" counts as a valid count. Anything else hides the
                        // badge.
                        if (messageEntity != null && "0".equals(messageEntity.getBusCode())) {
                            messageNum = messageEntity.getMessNum();
                            // For example, 5 shows the badge reading "5" with the unread icon, and
                            // 150 shows "99+". A count of 0 hides the badge, but its text is still
                            // set to "0".
                            if (messageNum > 0) {
                                ivMessageRight.setVisibility(View.VISIBLE);
                                ivMessage.setImageResource(R.drawable.ic_message_second);
                                hasNewMessage = true;
                            } else {
                                ivMessageRight.setVisibility(View.GONE);
                            }
                            if (messageNum <= 99) {
                                ivMessageRight.setText(String.valueOf(messageNum));
                            } else {
                                ivMessageRight.setText("99+");
                            }

                        } else {
                            ivMessageRight.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches hot words and search hints. Errors are ignored, so the previous words and hints
     * stay.
     */
    private void loadHotWords() {
        RetrofitHelper.getBookService()
                .getHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HotWordsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HotWordsEntity hotWordsEntity) {
                        handleHotWords(hotWordsEntity);
                    }

                    public void handleHotWords(HotWordsEntity hotWordsEntity) {
                        if (isDetached()) {
                            return;
                        }

                        // Each success rebuilds hotWords from an empty builder, so a reload does not
                        // repeat the words.
                        if (hotWordsEntity != null && hotWordsEntity.getData() != null && hotWordsEntity.getData().getWordList() != null) {
                            hotWordList = hotWordsEntity.getData().getWordList();
                            hotWords.setLength(0);
                            // Puts ';' between words and none after the last, so [a, b, c] gives
                            // "a;b;c".
                            for (int i = 0; i < hotWordList.size(); i++) {
                                if (i != hotWordList.size() - 1) {
                                    hotWords.append(hotWordList.get(i)).append(";");
                                } else {
                                    hotWords.append(hotWordList.get(i));
                                }
                            }
                            List<String> titleList = hotWordsEntity.getData().getTitleList();
                            if (titleList != null && !titleList.isEmpty()) {
                                hintTitles = titleList;
                                Random random = new Random();
                                // Starts the hint rotation at a random title. A null or empty
                                // titleList leaves the current hints in place.
                                hintIndex = random.nextInt(hintTitles.size());
                                tvSearch.setHint(hintTitles.get(hintIndex));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void loadGiftMessages() {
        // The request carries an empty parameter map. Success stores the gift list and then loads
        // categories. Failure shows the failure layout, and categories are not requested.
        Map<String, String> params = new HashMap<>();
        RetrofitHelper.getRedPacketService()
                .getGiftMessages(params)
                .map(new RetrofitHelper.HttpResultFunc<GiftMsgEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftMsgEntity>(mContext, HandPickFragment.TAG) {
                    @Override
                    public void onSuccess(GiftMsgEntity giftMsgEntity) {
                        handleGiftMessages(giftMsgEntity);
                    }

                    public void handleGiftMessages(GiftMsgEntity giftMsgEntity) {
                        super.onSuccess(giftMsgEntity);
                        // An empty or missing list keeps whatever giftMessageList held before.
                        if (giftMsgEntity != null && giftMsgEntity.getMessageList() != null && giftMsgEntity.getMessageList().size() > 0) {
                            giftMessageList = giftMsgEntity.getMessageList();
                        }
                        loadHandPickTypes();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDetached()) {
                            return;
                        }
                        linLayoutHandpickFailed.setVisibility(View.VISIBLE);
                        int reId;
                        // A network type of -1 selects the network-failure image, and any other
                        // value selects the data-failure image.
                        if (NetWorkUtils.getNetworkType() == -1) {
                            reId = R.drawable.ic_network_failed;
                        } else {
                            reId = R.drawable.ic_getdata_failed;
                        }
                        ivFailed.setImageResource(reId);
                    }
                });
    }

    /**
     * Builds the tabs from the category list returned by the book service.
     */
    private void loadHandPickTypes() {
        RetrofitHelper.getBookService()
                .getQueryTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HandPickTypeEntity>(mContext, HandPickFragment.TAG) {
                    @Override
                    public void onSuccess(HandPickTypeEntity handPickTypeEntity) {
                        handleHandPickTypes(handPickTypeEntity);
                    }

                    public void handleHandPickTypes(HandPickTypeEntity handPickTypeEntity) {
                        if (isDetached()) {
                            return;
                        }
                        super.onSuccess(handPickTypeEntity);
                        // Only a reCode of "0" with a non-empty type list adds tabs. On any
                        // success, though, the pager is shown and the failure layout hidden.
                        if (handPickTypeEntity != null && "0".equals(handPickTypeEntity.getReCode())) {
                            if (handPickTypeEntity.getData() != null) {
                                List<HandPickTypeEntity.DataBean.TypeListBean> typeList = handPickTypeEntity.getData().getTypeList();
                                if (typeList != null && typeList.size() > 0) {
                                    for (HandPickTypeEntity.DataBean.TypeListBean typeListBean : typeList) {
                                        // Each label gets a trailing space, so "X" becomes "X ".
                                        // Its page is a HandpickCommunalFragment for the same
                                        // type.
                                        tabTitles.add(typeListBean.getAbbName() + " ");
                                        tabFragments.add(HandpickCommunalFragment.newInstance(typeListBean.getType()));
                                    }
                                    // Both the tab strip and the pager must be told, or their
                                    // counts fall out of step with the lists.
                                    navigator.notifyDataSetChanged();
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        mViewPager.setVisibility(View.VISIBLE);
                        linLayoutHandpickFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isDetached()) {
                            return;
                        }
                        linLayoutHandpickFailed.setVisibility(View.VISIBLE);
                        int reId;
                        if (NetWorkUtils.getNetworkType() == -1) {
                            reId = R.drawable.ic_network_failed;
                        } else {
                            reId = R.drawable.ic_getdata_failed;
                        }
                        ivFailed.setImageResource(reId);
                    }
                });
    }

    /**
     * Serves pages from tabFragments by position. FragmentPagerAdapter calls getItem only for a
     * position whose fragment the manager does not already hold.
     */
    class MyAdapter extends FragmentPagerAdapter {
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Builds the tab strip. Each title uses the ssst font when it loads, is grey #6f6f6f when
     * unselected and pink #f50c74 when selected, and jumps the pager to its own index on click. A
     * pink line marks the selected tab.
     */
    private void initNavigator() {
        navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabTitles without a null check, relying on initData to create the list
                // before initNavigator runs.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                // A failed font load is only logged, and the title keeps its default typeface.
                try {
                    Typeface typeface = ResourcesCompat.getFont(HandPickFragment.this.mContext, R.font.ssst);
                    simplePagerTitleView.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setMinScale(0.8F);
                simplePagerTitleView.setTextBold(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#6f6f6f"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f50c74"));
                simplePagerTitleView.setOnClickListener(v -> HandPickFragment.this.mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 2.0D));
                indicator.setColors(Color.parseColor("#f50c74"));
                indicator.setLineWidth(60.0F);
                return indicator;
            }
        });
        mScrollIndicatorView.setNavigator(navigator);
        ViewPagerHelper.bind(mScrollIndicatorView, mViewPager);
    }

    /**
     * Runs off the main thread and advances hintIndex once per 2800 ms sleep. After the last title
     * it wraps to 0, so with 3 titles and a start at 0 it shows 1, 2, 0, 1 and so on. While
     * hintTitles is null it only sleeps.
     */
    private class SearchKeyWordRunnable implements Runnable {
        @Override
        public void run() {
            while (isVisibleToUser) {
                Message message = new Message();
                if (hintTitles != null) {
                    if (hintIndex < hintTitles.size() - 1) {
                        hintIndex++;
                    } else {
                        hintIndex = 0;
                    }
                    // The index travels in arg1, so the handler shows the value computed here even
                    // if hintIndex changes before it runs.
                    message.arg1 = hintIndex;
                    hintHandler.sendMessage(message);
                }
                try {
                    Thread.sleep(2800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler hintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int hintPosition = msg.arg1;
            if (hintTitles != null) {
                tvSearch.setHint(hintTitles.get(hintPosition));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the rotation thread and drops any queued hint updates.
        isVisibleToUser = false;
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
        }
    }
}
