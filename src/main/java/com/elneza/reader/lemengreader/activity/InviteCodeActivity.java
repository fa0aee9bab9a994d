/*
 * Screen for entering an invitation code. The submit button's background switches between two
 * drawables depending on whether the field holds any text. Taps on the back icon, submit button
 * and invite-friend text all reach one handler that chooses by view id.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;

public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.bt_submission)
    Button btSubmission;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("邀请码");
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the whole current text, not just the change, so deleting the last
                // character switches back to the gray drawable. No callback fires before the first
                // edit, so until then the button keeps the background set in the layout.
                if (!s.toString().equals("")) {
                    btSubmission.setBackgroundResource(R.drawable.circletangle_lightred);
                } else {
                    btSubmission.setBackgroundResource(R.drawable.circletangle_gray_red);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves three views, and the switch on the clicked view's id chooses the action;
     * back closes the screen and the invite-friend text opens InviteFriendActivity.
     */
    @OnClick({R.id.iv_back, R.id.bt_submission, R.id.tv_invite_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submission:
                break;
            case R.id.tv_invite_friend:
                launchActivity(InviteFriendActivity.class);
                break;
        }
    }
}
