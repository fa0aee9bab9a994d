/*
 * Shows book updates as one tab and one page per date. On lazy creation it reads the screen
 * density, binds the views and requests the date list. A successful response replaces dateList and
 * attaches a new DateAdapter to the indicator and the pager. The empty layout shows the load
 * state, and tapping it repeats the request. The adapter reads dateList and calls indicatorPager,
 * so both are set in the success callback before the adapter is attached.
 */
package com.elneza.reader.lemengreader.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.bean.BookDateEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.TopToolBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BookUpdateFragment extends LazyFragment {
    @BindView(R.id.update_view_pager)
    ViewPager mUpdateViewPager;
    @BindView(R.id.date_time)
    ScrollIndicatorView mDateIndicatorView;
    @BindView(R.id.emptyLayout_book_update)
    EmptyLayout mEmptyLayout;


    /**
     * Pixels per dp, read in initData and used to convert the indicator bar's dp sizes to pixels.
     */
    private float density;
    private IndicatorViewPager indicatorPager;
    /**
     * Starts empty in initData and is replaced by the response list; the adapter reads its count
     * and items from here.
     */
    private List<BookDateEntity.DataBean.DateListBean> dateList;
    private DateAdapter dateAdapter;
    @BindView(R.id.topbar_update)
    TopToolBar toolbar;


    /**
     * Arguments are an empty bundle; the fragment needs no parameters.
     */
    public static BookUpdateFragment newInstance() {
        Bundle args = new Bundle();
        BookUpdateFragment fragment = new BookUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_book_update);
        // initData runs before binding because it only needs the activity. initView runs after
        // binding because it uses the toolbar and the empty layout.
        initData(savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);
    }


    @OnClick(R.id.emptyLayout_book_update)
    public void onViewClicked() {
        loadBookUpdates();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        // requireNonNull throws a NullPointerException if the fragment has no activity at this
        // point.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        dateList = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        toolbar.setTitle(getString(R.string.string_allupdata));

        if (mEmptyLayout != null) {
            loadBookUpdates();
        }
    }

    /**
     * Parses a yyyy-MM-dd string and formats it as month and day with Chinese unit characters. If
     * parsing fails, the current date is formatted instead. The result is always six characters
     * long.
     */
    private String formatDate(String date, int nextDay) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat newSimpleDateFormat = new SimpleDateFormat("MM月dd日");
        Date beginDate = new Date();
        try {
            beginDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar date1 = Calendar.getInstance();
        date1.setTime(beginDate);
        date1.add(Calendar.DATE, nextDay);

        return newSimpleDateFormat.format(beginDate);
    }


    /**
     * The request is subscribed on a background scheduler and observed on the main thread, so the
     * callbacks below may touch views.
     */
    private void loadBookUpdates() {
        RetrofitHelper.getBookService()
                .getDateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        renderUpdates((BookDateEntity) object);
                    }

                    // Returns early once the fragment is detached, so views are not touched after
                    // removal.
                    public void renderUpdates(BookDateEntity updatesEntity) {
                        if (isDetached()) return;
                        super.onSuccess(updatesEntity);
                        // Any exception during setup is printed, and the empty layout keeps its
                        // previous state.
                        try {
                            if (updatesEntity != null && updatesEntity.getData() != null && updatesEntity.getData().getDateList() != null) {
                                dateList = updatesEntity.getData().getDateList();

                                Resources resource = getResources();
                                // The indicator bar is 3 dp high and 26 dp wide, converted with
                                // density; at density 2 that is 6 by 52 pixels.
                                ColorBar dateIndicatorViewBar = new ColorBar(getActivity(), resource.getColor(R.color.colorPrimary), (int) (3 * density));
                                dateIndicatorViewBar.setWidth((int) (26 * density));
                                mDateIndicatorView.setScrollBar(dateIndicatorViewBar);

                                // Keeps up to six pages on each side of the current one alive.
                                mUpdateViewPager.setOffscreenPageLimit(6);
                                // Each successful load builds a new IndicatorViewPager and adapter
                                // over the same two views.
                                indicatorPager = new IndicatorViewPager(mDateIndicatorView, mUpdateViewPager);

                                dateAdapter = new DateAdapter(getChildFragmentManager());
                                indicatorPager.setAdapter(dateAdapter);

                                // State 3 is set when the date list arrived, and state 2 when the
                                // response lacks data or a date list.
                                mEmptyLayout.setErrorType(3);
                            } else {
                                mEmptyLayout.setErrorType(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs even when the fragment is detached; only the
                        // view update is skipped.
                        super.onError(e);
                        if (isDetached()) return;
                        mEmptyLayout.setErrorType(1);
                    }
                });

    }

    /**
     * Supplies one tab view and one detail fragment for each entry in dateList.
     */
    private class DateAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        DateAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return dateList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // Tab views are recycled: a new one is inflated with a ViewHolder tag, or the holder
            // is taken back from the recycled view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.chase_date_item, container, false);
                holder = new ViewHolder();
                holder.weekdayText = (TextView) convertView.findViewById(R.id.weekday);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An entry flagged with current day 1 selects its own page with animation and gets the
            // primary colour. All other entries use the read colour.
            if (dateList.get(position).getCurrentDay() == 1) {
                indicatorPager.setCurrentItem(position, true);
                holder.weekdayText.setTextColor(getResources().getColor(R.color.colorPrimary));

            } else {
                holder.weekdayText.setTextColor(getResources().getColor(R.color.bookisread));
            }
            String pageTitle = dateList.get(position).getDate();
            pageTitle = formatDate(pageTitle, position);
            // The title is a space, the weekday, a newline and the month-day string. The formatted
            // date alone makes it at least eight characters long, so the span from 1 to 5 is
            // always in range.
            String week = " " + dateList.get(position).getWeekDay() + "\n" + pageTitle;
            SpannableString spannableString = new SpannableString(week);
            // 13 dip applies to characters 1 through 4, starting just after the leading space.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
            spannableString.setSpan(ass, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.weekdayText.setText(spannableString);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page receives the raw date string from the response.
            return BookUpdateDetailFragment.newInstance(dateList.get(position).getDate());
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page whenever the adapter
            // reports a change.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

        private final class ViewHolder {
            TextView weekdayText;
        }
    }

}
