/*
 * Confirmation dialog assembled by its nested Builder: the setters only record values, and nothing
 * touches views until create() inflates the layout, applies them in a fixed order and returns a
 * new non-cancelable dialog. Each create() call builds a fresh dialog from the Builder's current
 * state. Both buttons share one path: dismiss, then call the stored listener with the matching
 * DialogInterface button constant.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;

/**
 * 通用确认对话框（加入书架、绑定手机、版本更新、权限说明等提示），由 {@link Builder} 组装。
 * <p>
 * 按钮默认样式：取消为灰色边框，确定为红色实底白字。setNegativeColor/setPositiveColor 在
 * buttonBackgroundFlag 为 0 时设置按钮底色，为 1 时设置按钮文字颜色；style 1 为只有内容的样式
 * （不显示标题、关闭和分割线）。点击任一按钮先关闭对话框，再回调监听。
 */
public class AddToShelfDialog extends Dialog {

    /**
     * Uses the ScreensDialog theme; its content view is set only by Builder.create, so this
     * constructor alone gives a dialog with no content.
     */
    public AddToShelfDialog(@NonNull Context context) {
        super(context, R.style.ScreensDialog);
    }

    /**
     * Static nested builder; it keeps the Context for inflating the layout, creating the dialog
     * and reading display metrics in dp2px.
     */
    public static class Builder {
        private Context context;

        private String title;
        /**
         * A color int, not a resource id, since it goes straight to setTextColor; setTitle always
         * sets it together with the text.
         */
        private int titleColor;
        private CharSequence message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        /**
         * Visibility fields hold View constants; by default title, divider and message show while
         * the close icon and check box stay hidden.
         */
        private int titleVisibility = View.VISIBLE;
        private int closeVisibility = View.GONE;
        private int lineVisibility = View.VISIBLE;
        private int messageVisibility = View.VISIBLE;
        private int checkBoxVisibility = View.GONE;
        /**
         * -1 means not set: create then keeps the layout's own gravity and margins instead of
         * overriding them.
         */
        private int messageGravity = -1;
        private int topMargin = -1;
        private int bottomMargin = -1;
        /**
         * Only style 1 changes anything; every other value, including the default 0, uses the
         * normal layout.
         */
        private int style;
        /**
         * 0, the default, makes setNegativeColor and setPositiveColor paint button backgrounds; 1
         * makes them color button text; any other value behaves like 0.
         */
        private int buttonBackgroundFlag;

        /**
         * Boxed so null means not set; create applies only non-null colors and otherwise leaves
         * the layout's own.
         */
        private Integer negativeTextColor;
        private Integer positiveTextColor;
        private Integer positiveBackgroundColor;
        private Integer negativeColor;
        private Integer positiveColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title, int color) {
            this.title = title;
            this.titleColor = color;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitleVisibility(int visibility) {
            this.titleVisibility = visibility;
            return this;
        }

        public Builder setCloseVisibility(int visibility) {
            this.closeVisibility = visibility;
            return this;
        }

        public Builder setLineVisibility(int visibility) {
            this.lineVisibility = visibility;
            return this;
        }

        public Builder setMessageVisibility(int visibility) {
            this.messageVisibility = visibility;
            return this;
        }

        public Builder setCheckBoxVisibility(int visibility) {
            this.checkBoxVisibility = visibility;
            return this;
        }

        /**
         * @param gravity android.view.Gravity 值，如 1 = CENTER_HORIZONTAL
         */
        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /**
         * Alias of setMessageGravity; both write the same field, so the later call wins.
         */
        public Builder setContentGravity(int gravity) {
            return setMessageGravity(gravity);
        }

        /**
         * 内容上边距，单位 dp
         */
        public Builder setTopMargin(int topMargin) {
            // Passing -1 is the same as never calling this and leaves the layout margin unchanged;
            // bottomMargin follows the same rule.
            this.topMargin = topMargin;
            return this;
        }

        /**
         * 内容下边距，单位 dp
         */
        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setButtonBackgroundFlag(int flag) {
            this.buttonBackgroundFlag = flag;
            return this;
        }

        public Builder setNegativeTextColor(int color) {
            this.negativeTextColor = color;
            return this;
        }

        public Builder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public Builder setPositiveBackgroundColor(int color) {
            this.positiveBackgroundColor = color;
            return this;
        }

        public Builder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        /**
         * An empty or null text hides the button in create; a null listener makes the click only
         * dismiss.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public AddToShelfDialog create() {
            // Created first so the click lambdas below can capture it as a final local.
            final AddToShelfDialog dialog = new AddToShelfDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_to_shelf, null);

            TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
            ImageView ivClose = view.findViewById(R.id.iv_dialog_close);
            View line = view.findViewById(R.id.view_dialog_line);
            TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
            CheckBox checkBox = view.findViewById(R.id.cb_dialog);
            TextView tvNegative = view.findViewById(R.id.tv_dialog_negative);
            TextView tvPositive = view.findViewById(R.id.tv_dialog_positive);

            // 标题：style 1 或没有标题文字时不显示
            if (style == 1 || TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
                tvTitle.setTextColor(titleColor);
                tvTitle.setVisibility(titleVisibility);
            }
            // style 1 hides the close icon whatever setCloseVisibility said; its click only
            // dismisses and never calls a button listener.
            ivClose.setVisibility(style == 1 ? View.GONE : closeVisibility);
            ivClose.setOnClickListener(v -> dialog.dismiss());
            // Must follow the title step because it reads the title's resulting visibility; e.g.
            // with an empty title the divider is GONE even after setLineVisibility(VISIBLE).
            line.setVisibility(style == 1 || tvTitle.getVisibility() != View.VISIBLE ? View.GONE : lineVisibility);

            // Text is set even when the message is hidden; a null message gives an empty view.
            tvMessage.setText(message);
            tvMessage.setVisibility(messageVisibility);
            if (messageGravity != -1) {
                tvMessage.setGravity(messageGravity);
            }
            // The cast requires tv_dialog_message to sit in a LinearLayout in this layout, or
            // create throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
            if (topMargin != -1) {
                // Margins are given in dp and converted here, e.g. setTopMargin(20) on a density
                // 1.5 screen yields 30 px.
                params.topMargin = dp2px(topMargin);
            }
            if (bottomMargin != -1) {
                params.bottomMargin = dp2px(bottomMargin);
            }
            tvMessage.setLayoutParams(params);
            // Only visibility is set; the Builder exposes no way to read the check box's state.
            checkBox.setVisibility(checkBoxVisibility);

            tvNegative.setText(negativeText);
            tvPositive.setText(positiveText);
            // Order matters: explicit text and background colors go first, then negativeColor and
            // positiveColor overwrite the same property; e.g. setPositiveBackgroundColor(A) plus
            // setPositiveColor(B) with flag 0 leaves background B.
            if (negativeTextColor != null) {
                tvNegative.setTextColor(negativeTextColor);
            }
            if (positiveTextColor != null) {
                tvPositive.setTextColor(positiveTextColor);
            }
            if (positiveBackgroundColor != null) {
                tvPositive.setBackgroundColor(positiveBackgroundColor);
            }
            if (negativeColor != null) {
                if (buttonBackgroundFlag == 1) {
                    tvNegative.setTextColor(negativeColor);
                } else {
                    tvNegative.setBackgroundColor(negativeColor);
                }
            }
            if (positiveColor != null) {
                if (buttonBackgroundFlag == 1) {
                    tvPositive.setTextColor(positiveColor);
                } else {
                    tvPositive.setBackgroundColor(positiveColor);
                }
            }
            // A button without text is hidden; with neither text there are no buttons, and since
            // the dialog is not cancelable it then closes only through a visible close icon.
            tvNegative.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            tvPositive.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            // Dismisses before the callback, so the listener runs after this dialog is already
            // closed and receives BUTTON_NEGATIVE; the positive button mirrors this with
            // BUTTON_POSITIVE.
            tvNegative.setOnClickListener(v -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            tvPositive.setOnClickListener(v -> {
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            dialog.setContentView(view);
            // 只能通过按钮关闭，避免权限说明等提示被直接跳过
            dialog.setCancelable(false);
            // Together with setCancelable(false), neither back nor a touch outside closes the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Converts dp to pixels with the display density, and the int cast truncates, e.g. 15 dp
         * at density 1.5 is 22.5 and becomes 22.
         */
        private int dp2px(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
