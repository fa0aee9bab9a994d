/*
 * Lets the user pick preferred book types and submit them. initData starts a request for all
 * types; when it returns a non-empty list, the types are appended to typeList and a three-column
 * grid is built around it. Pressing tv_start_main turns the adapter's selected positions into a
 * semicolon-terminated string of type values and sends it through getReadPrefer. A busCode of "0"
 * posts EventBus message 10002 and closes the screen; any other code shows the server's message.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookTypeChoiceAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.BookClassifyEntity;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 选择阅读偏好
 */
public class SexTypeActivity extends BaseActivity {
    private static final String TITLE_TEXT = "阅读偏好";

    /**
     * Filled by handleBookTypes. Selected adapter positions are used as indices into this list, so
     * its order must match the adapter's.
     */
    private List<BookClassifyEntity.DataBean.TypeListBean> typeList; //全部类型

    @BindView(R.id.recyclerview_choice_type)
    RecyclerView recyclerviewChoiceType;  //选择喜欢的类型
    @BindView(R.id.tv_start_main)
    TextView tvChoiceType; //提交
    @BindView(R.id.tv_title)
    TextView tvTitle;  //标题
    @BindView(R.id.iv_back)
    View ivBack;

    /**
     * Updated by the adapter's item click listener and replaced again from the adapter at submit
     * time.
     */
    private List<Integer> selectedPositions;

    private BookTypeChoiceAdapter choiceAdapter;

    /**
     * Rebuilt from scratch on each submit. It stays empty when the types never loaded or nothing
     * is selected, and the empty string is still sent.
     */
    private String selectedTypeIds; //选择的某种类型的id

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        typeList = new ArrayList<>();
        selectedTypeIds = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex_book;
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(TITLE_TEXT);

        ivBack.setVisibility(View.VISIBLE);
        // Loads the type list; the grid is built only after that request succeeds.
        initToolbar();
    }

    @OnClick({R.id.iv_back, R.id.tv_start_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_main:
                MobclickAgent.onEvent(context, "type_choice_select_ok");
                selectedTypeIds = "";
                if (choiceAdapter != null) {
                    if (choiceAdapter.getSelectedPositions() != null && choiceAdapter.getSelectedPositions().size() > 0) {
                        selectedPositions = choiceAdapter.getSelectedPositions();
                        // Example: selected positions [0, 2], with types 3 and 7 at those indices,
                        // give "3;7;", trailing separator included.
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            selectedTypeIds = selectedTypeIds + typeList.get(selectedPositions.get(i)).getType() + ";";
                        }
                    }
                }
                submitPreferences();
                break;
        }
    }

    /**
     * Sets up a three-column grid with spacing 16 and nested scrolling off, then hands typeList to
     * a new adapter. It must run after typeList is filled, because refreshItems receives it here.
     */
    private void setupRecyclerView5(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(16, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        choiceAdapter = new BookTypeChoiceAdapter();
        recyclerView.setAdapter(choiceAdapter);
        choiceAdapter.refreshItems(typeList);
        //处理点击事件
        choiceAdapter.setOnItemClickListener((view, position) -> selectedPositions = choiceAdapter.getSelectedPositions());
    }

    private void initToolbar() {
        RetrofitHelper.getBookService().getBookTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookClassifyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BookClassifyEntity bookClassifyEntity) {
                        handleBookTypes(bookClassifyEntity);
                    }

                    private void handleBookTypes(BookClassifyEntity bookClassifyEntity) {
                        // Skips all view work when the reply arrives after the activity is
                        // destroyed.
                        if (isDestroyed()) return;
                        if (bookClassifyEntity != null) {
                            if (bookClassifyEntity.getData() != null) {
                                List<BookClassifyEntity.DataBean.TypeListBean> typeListBeanList = bookClassifyEntity.getData().getTypeList();
                                // An empty or missing list leaves the grid unbuilt and
                                // choiceAdapter null, so a later submit sends an empty string.
                                if (typeListBeanList != null && typeListBeanList.size() > 0) {
                                    typeList.addAll(typeListBeanList);
                                    setupRecyclerView5(recyclerviewChoiceType);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the grid stays empty and the submit button still
                        // works.
                        ToastUtil.showToast("加载书库分类错误");
                    }
                });
    }

    private void submitPreferences() {
        RetrofitHelper.getBookService().getReadPrefer(selectedTypeIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EditReplayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EditReplayEntity editReplayEntity) {
                        handleSubmitResult(editReplayEntity);
                    }

                    //展示提交结果
                    private void handleSubmitResult(EditReplayEntity editReplayEntity) {
                        if (editReplayEntity != null) {
                            if (editReplayEntity.getData() != null) {
                                // busCode "0" means success. Message 10002 is posted with no
                                // payload for EventBus subscribers, and then this screen finishes.
                                if (editReplayEntity.getData().getBusCode().equals("0")) {
                                    ToastUtil.showToast("设置成功");
                                    EventBus.getDefault().post(new EventBusMessage(10002, null));
                                    finish();
                                } else {
                                    ToastUtil.showToast(editReplayEntity.getData().getBusMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("设置错误");
                    }
                });
    }
}
