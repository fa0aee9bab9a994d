/*
 * Shows a red-packet card with the sender's avatar, name and note, and an open button whose image
 * reflects the packet's state. The constructor inflates the layout and wires the buttons, so
 * bindData can be called right after construction. A tap on the open button only notifies the
 * OpenListener, while the close button dismisses the dialog. release drops the stored listener and
 * context, after which open taps do nothing.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.bean.RedPacketEntity;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class RedPacketDialog extends Dialog {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;
    private ImageView ivOpen;
    private ImageView ivClose;

    public interface OpenListener {
        void onOpen();
    }

    private Context context;
    private OpenListener listener;

    public RedPacketDialog(@NonNull Context context, OpenListener listener) {
        super(context, R.style.redPacketDialog);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_red_packet);

        ivAvatar = (ImageView) findViewById(R.id.iv_img);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivOpen = (ImageView) findViewById(R.id.iv_open);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        // The dialog does not close itself here; whatever follows an open tap is left to the
        // listener.
        ivOpen.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOpen();
            }
        });
        ivClose.setOnClickListener(view -> dismiss());

        // Only outside taps are ignored; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void bindData(RedPacketEntity.DataBean.DataChildBean bean) {
        // A null bean leaves every view exactly as it was.
        if (bean == null) {
            return;
        }

        ImageUtils.loadAvatar(context, bean.avatar, ivAvatar);
        tvName.setText(bean.nick);
        tvContent.setText(bean.envelopeNote);

        // The checks run in priority order: overdue beats finished, and finished beats answered.
        // For example, a packet that is both finished and answered shows the finished image, and
        // the open image appears only when none of the three flags is set.
        if (bean.overdue) {
            ivOpen.setImageResource(R.drawable.ic_red_packet_overdue);
        } else if (bean.finished) {
            ivOpen.setImageResource(R.drawable.ic_red_packet_finished);
        } else if (bean.answered) {
            ivOpen.setImageResource(R.drawable.ic_red_packet_answered);
        } else {
            ivOpen.setImageResource(R.drawable.ic_red_packet_open);
        }
    }

    public void release() {
        listener = null;
        context = null;
    }
}
