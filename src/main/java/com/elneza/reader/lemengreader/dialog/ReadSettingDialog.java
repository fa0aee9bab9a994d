/*
 * Bottom-anchored reading-settings dialog bound to one Activity and one PageLoader. onCreate runs
 * its steps in order: content view, window placement, view lookup and initial state from
 * ReadSettingManager, then listeners, which need the views and adapter initWidget creates.
 * Brightness changes pass through changeBrightness, which bounds the value, turns off
 * follow-system, then applies and saves it; text size changes pass through changeTextSize or the
 * default check box and reach the PageLoader. Page style clicks go straight to the PageLoader.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.PageStyleAdapter;
import com.elneza.reader.lemengreader.utils.BrightnessUtils;
import com.elneza.reader.lemengreader.utils.local.ReadSettingManager;
import com.elneza.reader.lemengreader.widget.page.PageLoader;
import com.elneza.reader.lemengreader.widget.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读设置：亮度（拖动、加减、跟随系统）、字号（加减、默认）、阅读背景
 * <p>
 * 亮度和“跟随系统”保存在 ReadSettingManager，字号和背景交给 PageLoader（由它保存）。
 * 背景列表为 PageStyle 中除夜间外的各项，位置与 ordinal 一致。
 */
public class ReadSettingDialog extends Dialog {
    private ImageView mIvBrightnessMinus;
    private SeekBar mSbBrightness;
    private ImageView mIvBrightnessPlus;
    private CheckBox mCbBrightnessAuto;
    private TextView mTvFontMinus;
    private TextView mTvFont;
    private TextView mTvFontPlus;
    private CheckBox mCbFontDefault;
    private RecyclerView mRvBg;

    private PageStyleAdapter mPageStyleAdapter;
    private ReadSettingManager mSettingManager;
    private PageLoader mPageLoader;
    /**
     * The Activity whose window BrightnessUtils adjusts; the dialog's own context is used only for
     * views and colors.
     */
    private Activity mActivity;

    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ScreensDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        // Runs after setContentView, since the window attributes apply to the content just set;
        // initWidget must precede initClick, which uses mPageStyleAdapter.
        setUpWindow();
        initWidget();
        initClick();
    }

    //设置Dialog显示的位置
    private void setUpWindow() {
        // Full width, wrap height and bottom gravity make the dialog a bottom panel.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initWidget() {
        mIvBrightnessMinus = findViewById(R.id.read_setting_iv_brightness_minus);
        mSbBrightness = findViewById(R.id.read_setting_sb_brightness);
        mIvBrightnessPlus = findViewById(R.id.read_setting_iv_brightness_plus);
        mCbBrightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        mTvFontMinus = findViewById(R.id.read_setting_tv_font_minus);
        mTvFont = findViewById(R.id.read_setting_tv_font);
        mTvFontPlus = findViewById(R.id.read_setting_tv_font_plus);
        mCbFontDefault = findViewById(R.id.read_setting_cb_font_default);
        mRvBg = findViewById(R.id.read_setting_rv_bg);

        mSettingManager = ReadSettingManager.getInstance();
        // Widgets start from saved values; the font box shows the saved size, which the plus and
        // minus buttons later parse back from its text.
        mSbBrightness.setProgress(mSettingManager.getBrightness());
        mCbBrightnessAuto.setChecked(mSettingManager.isBrightnessAuto());
        mTvFont.setText(String.valueOf(mSettingManager.getTextSize()));
        mCbFontDefault.setChecked(mSettingManager.isDefaultTextSize());

        List<Drawable> drawables = new ArrayList<>();
        // NIGHT is skipped, so the list has one item fewer than PageStyle; the click handler
        // indexes PageStyle.values() by position, which matches only while NIGHT comes after every
        // other style.
        for (PageStyle style : PageStyle.values()) {
            if (style != PageStyle.NIGHT) {
                drawables.add(new ColorDrawable(ContextCompat.getColor(getContext(), style.getBgColor())));
            }
        }
        mPageStyleAdapter = new PageStyleAdapter();
        // Span count equals the item count, so all backgrounds fit in one row.
        mRvBg.setLayoutManager(new GridLayoutManager(getContext(), drawables.size()));
        mRvBg.setAdapter(mPageStyleAdapter);
        // The saved style is selected before the items are supplied, so the first draw already
        // shows the selection.
        mPageStyleAdapter.selectPageStyle(mSettingManager.getPageStyle());
        mPageStyleAdapter.refreshItems(drawables);
    }

    private void initClick() {
        //亮度调节
        mIvBrightnessMinus.setOnClickListener(v -> changeBrightness(mSbBrightness.getProgress() - 1));
        // Plus and minus step the bar by 1; changeBrightness rejects steps that leave 0..max, e.g.
        // minus at 0 tries -1 and does nothing.
        mIvBrightnessPlus.setOnClickListener(v -> changeBrightness(mSbBrightness.getProgress() + 1));
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging only moves the bar; brightness is applied and saved once, when the
                // finger lifts.
                changeBrightness(seekBar.getProgress());
            }
        });
        mCbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked applies the system brightness to the window; unchecked reapplies the bar's
            // value; the flag is saved in both cases.
            if (isChecked) {
                //跟随系统亮度
                BrightnessUtils.setBrightness(mActivity, BrightnessUtils.getScreenBrightness(mActivity));
            } else {
                BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
            }
            mSettingManager.setAutoBrightness(isChecked);
        });

        //字体大小调节
        mTvFontMinus.setOnClickListener(v -> changeTextSize(Integer.parseInt(mTvFont.getText().toString()) - 1));
        // Parses the size shown in the font box, so the box text is the source of truth for the
        // next step.
        mTvFontPlus.setOnClickListener(v -> changeTextSize(Integer.parseInt(mTvFont.getText().toString()) + 1));
        // Checking loads the default size into the box and the PageLoader; unchecking only records
        // the flag and keeps the current size.
        mCbFontDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSettingManager.setDefaultTextSize(isChecked);
            if (isChecked) {
                int fontSize = mSettingManager.getDefaultTextSize();
                mTvFont.setText(String.valueOf(fontSize));
                mPageLoader.setTextSize(fontSize);
            }
        });

        //阅读背景
        mPageStyleAdapter.setOnItemClickListener((view, pos) -> mPageLoader.setPageStyle(PageStyle.values()[pos]));
    }

    /**
     * 手动调节亮度时取消跟随系统，并保存进度
     */
    private void changeBrightness(int progress) {
        // Values outside 0..max are dropped with no change, e.g. max + 1 from the plus button.
        if (progress < 0 || progress > mSbBrightness.getMax()) {
            return;
        }
        // Unchecking fires the check box listener first, which reapplies the old progress and
        // saves follow-system as false; the new progress then overrides it below.
        if (mCbBrightnessAuto.isChecked()) {
            mCbBrightnessAuto.setChecked(false);
        }
        mSbBrightness.setProgress(progress);
        BrightnessUtils.setBrightness(mActivity, progress);
        mSettingManager.setBrightness(progress);
    }

    private void changeTextSize(int fontSize) {
        // Sizes of 0 or less are ignored; there is no upper bound.
        if (fontSize <= 0) {
            return;
        }
        // Unchecking fires that listener, which only saves the flag as false and leaves the size
        // unchanged.
        if (mCbFontDefault.isChecked()) {
            mCbFontDefault.setChecked(false);
        }
        mTvFont.setText(String.valueOf(fontSize));
        mPageLoader.setTextSize(fontSize);
    }

    /**
     * 亮度是否跟随系统（对话框尚未创建时按保存的设置）
     */
    public boolean isBrightnessFollowSystem() {
        // The check box is null until onCreate has run, so the saved setting answers before the
        // dialog is first shown.
        if (mCbBrightnessAuto == null) {
            return ReadSettingManager.getInstance().isBrightnessAuto();
        }
        return mCbBrightnessAuto.isChecked();
    }
}
