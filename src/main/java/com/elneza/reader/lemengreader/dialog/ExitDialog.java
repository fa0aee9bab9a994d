/*
 * Exit prompt that shows either a promotional popup or one recommended book. It lets the user
 * leave the app, open the promotion or open the book's details. Each show() picks popup or book
 * with a per-day check, then either fetches data from the quit-popup service or reuses what an
 * earlier successful fetch stored. The fetch is asynchronous: the dialog appears at once, and the
 * cover, title and description are filled in on the main thread when the response arrives.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.ExitBookEntity;
import com.elneza.reader.lemengreader.bean.PopupBean;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 离开对话框
 */
@SuppressWarnings("unchecked")
public class ExitDialog extends BaseDialog {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rl_recommended)
    RelativeLayout rlRecommended;

    private PopupBean popup;
    /**
     * Index of the next book to display. showBook advances it after each display and wraps it to
     * zero, rotating through the list across shows.
     */
    private int bookIndex = 0;
    /**
     * Cleared only after a response with a non-null popup is stored. Until then, every show() and
     * every tap on the recommended area requests data again.
     */
    private boolean needsFetch = true;
    private List<BookItemBean> bookList = new ArrayList<>();
    private Context context;
    private String bookId;

    private boolean firstShow;//是否是第一次显示弹框

    private String showType;//跳转类型 BK书籍详情, H5外链, CG充值


    public ExitDialog(Context context) {
        super(context, R.style.ExitDialog);
        this.context = context;
    }

    @Override
    protected void initView() {

        this.setWindowLayout();
    }

    @Override
    public void show() {
        // Evaluated on every show, so the same instance can switch between popup and book from one
        // show to the next.
        firstShow =  CommonUtils.isNewDaySinceLast("is_first_show");

        if (this.needsFetch) {
            this.loadExitData();
        } else {
            this.showContent();
        }
        super.show();
    }

    /**
     * The popup wins on the first show of a new day. Otherwise a book is shown only if the list
     * has an entry; a null or empty list leaves the views unchanged.
     */
    private void showContent() {
        if(firstShow){
             this.showPopup();
        }else{
            if (this.bookList != null && this.bookList.size() > 0) {
                this.showBook();
            }
        }
    }

    private void showPopup() {

        // Image loading is guarded, including against OutOfMemoryError, so a failed cover load
        // still lets the title and description below be set.
        try {
            String url = StringUtils.trimSafe(this.popup.getImg());
            Glide.with(this.getContext()).load(url).into(this.ivCover);
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        this.tvTitle.setText(this.popup.getTitle());
        this.tvContent.setText(popup.getDesc());
    }

    private void showBook() {
            // bookId is read before the index moves, so clicks open the book on screen. With three
            // books, successive calls show index 0, 1, 2, then 0 again.
            this.bookId = this.bookList.get(this.bookIndex).getBookId();
            try {
                String url = StringUtils.trimSafe(this.bookList.get(this.bookIndex).getCover());
                Glide.with(this.getContext()).load(url).into(this.ivCover);
            } catch (Exception exception) {
                exception.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }

            this.tvTitle.setText(this.bookList.get(this.bookIndex).getTitle());
            this.tvContent.setText(this.bookList.get(this.bookIndex).getDesc());
            if (this.bookIndex < this.bookList.size() - 1) {
                ++this.bookIndex;
            } else {
                this.bookIndex = 0;
            }
    }

    private void reportBackKeyEvent() {
        // The event value is the displayed title, or an empty string when the title view is not
        // bound.
        String value = this.tvTitle != null ? this.tvTitle.getText().toString() : "";
        MobclickAgent.onEvent(this.getContext(), "backkey_book_recommend", value);
    }

    @Override
    protected void initData() {
        this.rlRecommended.setOnClickListener((View v) -> {
                // With both popup and bookList present, the tap navigates and closes the dialog.
                // Otherwise it retries the fetch and the dialog stays open.
                if (this.popup != null && this.bookList != null) {
                    this.reportBackKeyEvent();
                    if(firstShow){
                         this.onRecommendClick();
                    }else{
                        this.launchActivityWithExtra(BookDetailsActivity.class, "book_id", this.bookId);
                    }
                    this.dismiss();
                } else {
                    this.loadExitData();
                }
        });
        this.tvCancle.setOnClickListener((View v) -> {
                // Same navigation as the recommended area but without the analytics event. It does
                // nothing while data is missing.
                if (this.popup != null && this.bookList != null) {
                    if(firstShow){
                        this.onRecommendClick();
                    }else{
                        this.launchActivityWithExtra(BookDetailsActivity.class, "book_id", this.bookId);
                    }
                    this.dismiss();
                }
        });
        this.tvExit.setOnClickListener((View v) -> {
            ((MainActivity) Objects.requireNonNull(context)).finish();
            this.dismiss();
        });
    }

    private void onRecommendClick(){
        // BK opens book details for the popup's related id. CG opens recharge. H5 passes the
        // popup's HTML and title to JumpUtils. Any other value does nothing.
        switch (this.showType) {
            case "BK":
                this.launchActivityWithExtra(BookDetailsActivity.class, "book_id", this.popup.getRelaId());
                break;
            case "CG":
                Intent intent = new Intent(this.getContext(), RechargeActivity.class);
                this.getContext().startActivity(intent);
                break;
            case "H5":
                JumpUtils.openByCode(this.context,51,this.popup.getHtml(),this.popup.getTitle());
                break;
        }
    }

    /**
     * 请求弹框数据
     */
    private void loadExitData() {
        RetrofitHelper.getBookService().getQuitPopup().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ExitBookEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ExitBookEntity exitBookEntity) {
                this.handleExitData(exitBookEntity);
            }


            public void handleExitData(ExitBookEntity exitBookEntity) {
                // Fields change only when data and its popup are present. bookList may still be
                // null here, and showContent allows for that.
                if (exitBookEntity != null && exitBookEntity.getData() != null && exitBookEntity.getData().getPopup() != null) {
                    ExitDialog.this.needsFetch = false;
                    ExitDialog.this.popup = exitBookEntity.getData().getPopup();
                    ExitDialog.this.showType = ExitDialog.this.popup.getShowType();
                    ExitDialog.this.bookList = exitBookEntity.getData().getBookList();
                    ExitDialog.this.showContent();

                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit;
    }
}
