/*
 * Shows a percentage headline and a vertical list of recommended books; tapping an item opens the
 * book details screen for that book. showRecommendations must run before taps do anything, since
 * it supplies the list that the adapter shows and that the click handler indexes by position.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.ReadRecommendAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookItemBean;

import java.util.List;

/**
 * 阅读完推荐
 */

public class ReadRecommendLayout extends LinearLayout {
	private TextView titleView;
	private RecyclerView recommendList;
	private ReadRecommendAdapter adapter;

	private final Context context;
	private List<BookItemBean> books;

	public ReadRecommendLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ReadRecommendLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(context, R.layout.layout_read_recommend, null);
		titleView = (TextView) view.findViewById(R.id.tv_recommend);
		recommendList = (RecyclerView) view.findViewById(R.id.recycler_recommend_book);
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
		addView(view);
		initList();
	}

	private void initList() {
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recommendList.setLayoutManager(manager);

		adapter = new ReadRecommendAdapter();
		recommendList.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Before showRecommendations, books is null and taps are ignored; afterwards the
				// position indexes the same list given to the adapter, so the two must stay in
				// step.
				if (books != null) {
					Intent intent = new Intent(context, BookDetailsActivity.class);
					// The details screen receives the id under the extra key book_id.
					intent.putExtra("book_id", books.get(position).getBookId());
					context.startActivity(intent);
				}
			}
		});

	}

	/**
	 * 展示推荐
	 */
	public void showRecommendations(int percent, List<BookItemBean> books) {
		// %s formats the int percent as plain decimal digits.
		SpannableString spannableString = new SpannableString(
				String.format("全站书友超过 %s", percent) +
						"% 都阅读了此书");
		// The prefix before the number is 7 characters including its space, so offsets 6 to 10
		// cover the space plus the next three characters. For percent 85 that is the space, 85 and
		// the percent sign; for 100 it is the space and 100 but not the percent sign.
		spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
						.newtag)), 6, 10,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(15, true), 6, 10, Spanned
				.SPAN_EXCLUSIVE_EXCLUSIVE);

		titleView.setText(spannableString);

		this.books = books;
		adapter.refreshItems(this.books);
	}
}
