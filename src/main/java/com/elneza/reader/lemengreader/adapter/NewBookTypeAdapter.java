/*
 * Lists books as rows with cover, title, description, author or chapter text, labels, a rank or
 * update badge, and a shelf toggle. Each holder attaches its views once in initViews and builds
 * one SingleObserver that it reuses for every shelf request. A tap flips shelveState at once and
 * sends an add or remove call on an io thread. Back on the main thread, the observer either
 * confirms with a toast and an event, or reverts the flip on error.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewBookTypeAdapter extends BaseListAdapter<BookItemBean> {

  /**
   * Read during bindData, so a change affects rows only when they are next bound.
   */
  private boolean showUpdateTag = false;
  public void setShowUpdateTag(boolean showUpdateTag){
    this.showUpdateTag = showUpdateTag;
  }

  @Override
  protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
    return new ViewHolder();
  }


  public class ViewHolder extends ViewHolderImpl<BookItemBean> {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_cover)
    ImageView mCover;
    @BindView(R.id.tv_content)
    TextView mDesTv;
    @BindView(R.id.tv_author)
    TextView mAuthorTv;
    @BindView(R.id.iv_update_tag)
    ImageView ivUpdateTag;
    @BindView(R.id.tv_update_tag)
    TextView tvUpdateTag;
    @BindView(R.id.img_add_to_shelf)
    ImageView imgAddToShelf;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.split_line)
    View splitLine;
    @BindView(R.id.recycler_labels)
    RecyclerView recyclerLabels;
    @BindView(R.id.line)
    View line;

    /**
     * Rank badges cover indexes 0 to 3: tagIcons has exactly indexLimit entries, and index 0 maps
     * to a colour resource rather than a rank drawable.
     */
    private final int indexLimit = 4;
    private int[] tagIcons = new int[]{
      R.color.nothing, R.drawable.top1, R.drawable.top2, R.drawable.top3
    };
    /**
     * The same list object for every bind of this holder; LabelUtils.splitLabels is handed it to
     * fill from the book's tag text.
     */
    private List<String> labelList;
    /**
     * 1 means on the shelf; any other value means not. It is set from the bean on bind, flipped on
     * click before the request, and flipped back by onError.
     */
    private int shelveState;
    private String bookId;
    /**
     * The bean last bound, so onError can write the reverted state back onto it.
     */
    private BookItemBean shelfBean;
    /**
     * Shared by addToShelf and removeFromShelf. Its handlers read shelveState to know which action
     * finished.
     */
    private SingleObserver<EditReplayEntity> shelfObserver;



    @Override
    public void initViews() {
      ButterKnife.bind(this, getItemView());
      ivShadow.setVisibility(View.VISIBLE);
      splitLine.setVisibility(View.VISIBLE);
      labelList = new ArrayList<>();
        shelfObserver = new SingleObserver<EditReplayEntity>() {
           @Override
           public void onSubscribe(Disposable d) {

             }
            @Override
           public void onSuccess(EditReplayEntity allTypeEntity) {
             handleResponse(allTypeEntity);
           }

           public void handleResponse(EditReplayEntity allTypeEntity) {
             // Success needs a response with data and a busCode of "0". Then an EventBusMessage
             // with code 2003 is posted and the icon follows shelveState: 1 shows the collected
             // icon, 0 the add icon. Any other outcome only shows the error toast and leaves state
             // and icon as the click set them.
             if (allTypeEntity != null && allTypeEntity.getData()!=null) {
                 String busCode = allTypeEntity.getData().getBusCode();
                 if (busCode.equals("0")) {
                     EventBus.getDefault().post(new EventBusMessage(2003));
                     if (shelveState == 1) {
                         ToastUtil.showToast("已加入书架");
                         imgAddToShelf.setImageResource(R.drawable.shelfcollect);
                     } else {
                         ToastUtil.showToast("已移出书架");
                         imgAddToShelf.setImageResource(R.drawable.intoshelf);
                     }
                 } else {
                     ToastUtil.showToast("出错了");
                 }
             } else {
                 ToastUtil.showToast("出错了");
             }
           }

           // On a network error the state the click set is reverted on the icon and the bean.
           @Override
           public void onError(Throwable e) {
             shelveState = shelveState == 1 ? 0 : 1;
             shelfBean.setIsShelve(shelveState);
             imgAddToShelf.setImageResource(shelveState == 1 ? R.drawable.shelfcollect : R.drawable.intoshelf);
             ToastUtil.showToast("出错了");
           }
       };

    }

    @Override
    public void bindData(BookItemBean bean, int position) {
        bookId = bean.getBookId();
        mTitleTv.setText(bean.getTitle());


        ImageUtils.loadImage(getContext(), bean.getCover(), mCover);

        mDesTv.setText(bean.getDesc());
        // Visibility is set for each book, so a reused row keeps no hidden author or visible tag
        // from an earlier book.
        if (!StringUtils.isBlank(bean.getAuthor())) {
            mAuthorTv.setVisibility(View.VISIBLE);
            mAuthorTv.setText(bean.getAuthor());
        } else {
            //作者为空的时候
            mAuthorTv.setVisibility(View.GONE);
            // With no author, the order text, when present, replaces the author line in the read
            // colour. The later order check keeps this text, since it only rewrites it when an
            // author exists.
            if (StringUtils.isBlank(bean.getOrder())) {

            } else {
                tvUpdateTag.setVisibility(View.VISIBLE);
                tvUpdateTag.setText(bean.getOrder());
                tvUpdateTag.setTextColor(getContext().getResources().getColor(R.color.bookisread));
            }
        }
        if (!StringUtils.isBlank(bean.getTag())) {
            recyclerLabels.setVisibility(View.VISIBLE);
            LabelUtils.splitLabels(labelList, bean.getTag(), 3);
            LabelUtils.setupLabels(getContext(), recyclerLabels, labelList, labelList.size(), 3);
        } else {
            recyclerLabels.setVisibility(View.GONE);
        }
        // Example: index 2 shows top2, index 0 shows the colour resource, and 4 or more hides the
        // badge.
        if (bean.getIndex() < indexLimit) {
            ivUpdateTag.setVisibility(View.VISIBLE);
            ivUpdateTag.setImageResource(tagIcons[bean.getIndex()]);
        } else {
            ivUpdateTag.setVisibility(View.GONE);
        }

        //设置加入书架图标状态
        shelveState = bean.getIsShelve();
        shelfBean = bean;
        int shelfIcon = shelveState == 1 ? R.drawable.shelfcollect : R.drawable.intoshelf;
        imgAddToShelf.setVisibility(View.VISIBLE);
        imgAddToShelf.setImageResource(shelfIcon);
        //书架开关控制
        imgAddToShelf.setOnClickListener((view) -> {
            // The state flips before the request returns, so a second tap sends the opposite call
            // at once.
            if (shelveState == 1) {//从书架移除
                removeFromShelf();//isShelve为1时，移除书架
                shelveState = 0;
            } else {//添加到书架
                addToShelf();
                shelveState = 1;
            }
            // Writing the new state to the bean keeps it when the row is rebound after scrolling.
            bean.setIsShelve(shelveState);
        });

        // The update text is decided last, so it overrides earlier handling. It is visible
        // whenever order is set, rewritten as an update-to-chapter line in a fixed colour only
        // when an author exists, and hidden when order is blank.
        if (!StringUtils.isBlank(bean.getOrder())) {

            tvUpdateTag.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(bean.getAuthor())) {
                //作者不为空时
                tvUpdateTag.setText(String.format("更新至%s章", bean.getOrder()));
                tvUpdateTag.setTextColor(0xfff50c74);
                // The update icon replaces any rank badge set above. For example, a row with index
                // 1 and isUpdate 1 shows ic_update when showUpdateTag is true.
                if (showUpdateTag&&bean.isUpdate()==1){//已更新
                    ivUpdateTag.setVisibility(View.VISIBLE);
                    ivUpdateTag.setImageResource(R.drawable.ic_update);
            }

            }
        } else {
            tvUpdateTag.setVisibility(View.GONE);
        }

        // Only a searchLine of 1 shows the bottom line.
        line.setVisibility(bean.getSearchLine() == 1 ? View.VISIBLE : View.GONE);

    }


    /**
     * Both shelf calls use the bookId from the last bind and report to the shared shelfObserver on
     * the main thread.
     */
    private void addToShelf() {
        RetrofitHelper.getBookService()
          .addToShelf(bookId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(shelfObserver);
    }
    private void removeFromShelf() {
        RetrofitHelper.getBookService()
          .removeFromShelf(bookId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(shelfObserver);
    }


    @Override
    protected int getLayoutId() {
      return R.layout.item_book_type;
    }
  }


}
