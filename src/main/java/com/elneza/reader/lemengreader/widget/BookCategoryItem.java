/*
 * Compound view that inflates a category layout into itself and keeps its title TextView and
 * content GridView; how much of this happens depends on which constructor runs.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;

/**
 * 书籍分类Item
 */

public class BookCategoryItem extends RelativeLayout {
	private TextView titleView;
	private GridView contentGrid;
	/**
	 * initViews inflates with this context, so it must be assigned before initViews is called, as
	 * the two- and three-argument constructors do.
	 */
	private Context context;

	public BookCategoryItem(Context context) {
		// This constructor stores the context but inflates nothing, so titleView and contentGrid
		// stay null.
		super(context);
		this.context = context;
	}

	public BookCategoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public BookCategoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public BookCategoryItem(Context context, AttributeSet attrs, int defStyleAttr,
							int defStyleRes) {
		// This constructor leaves context unset and inflates nothing, and it can only be used from
		// API 21 as its annotation requires.
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Inflates with this view as the parent, so the layout's views become children of this
	 * RelativeLayout. Only the two- and three-argument constructors call this method.
	 */
	private void initViews() {
		View container = inflate(BookCategoryItem.this.context, R.layout.item_book_category,
				BookCategoryItem.this);

		titleView = (TextView) container.findViewById(R.id.tv_category_title);
		contentGrid = (GridView) container.findViewById(R.id.gv_category_content);
	}
}
