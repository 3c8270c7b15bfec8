/*
 * Builds a themed dialog for typing an SMS verification code. Builder.create() takes a supplied
 * content view or inflates the default layout, then wires four views by id: a close area, the code
 * field, a CountDownView send button and a quit area. The send and quit views get handlers only
 * when both button text and listener were given, and are hidden otherwise. Every edit of the code
 * field is copied into the static sms and the dialog's text, which getText() returns. The field's
 * hint shows the last four digits of the current user's phone number.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.UserManager;

public class SmsAlertDialog extends Dialog{

    /**
     * Static, so it is shared by all instances and keeps the last typed code after a dialog
     * closes.
     */
    public static String sms = "";

    /**
     * Per-dialog copy of the typed code, written by the field's watcher in create().
     */
    private String text = "";

    public SmsAlertDialog(Context context) {
        super(context);
    }

    public SmsAlertDialog(Context context,int theme){
        super(context,theme);
    }

    public String getText(){
        return text;
    }

    public static class Builder {
        private String message;
        private String title;
        private String negativeButtonText;
        private int topImageId;
        private String positiveButtonText;
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener hideClickListener;
        private Drawable drawable = null;
        private View contentView;
        private EditText editText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTopImage(int id) {
            topImageId = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDrawable(Drawable icon) {
            drawable = icon;
            return this;
        }


        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }


        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        public SmsAlertDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final SmsAlertDialog dialog = new SmsAlertDialog(
                    context, R.style.SmsDialogStyle);
            View layout;
            //通过layout布局文件|| 通过view文件
            if (contentView != null) {
                layout = contentView;
            } else {
                layout = inflater.inflate(R.layout.layout_sms_dialog, null);
            }

            // A supplied contentView must contain every id looked up below, or these lookups fail.
            FrameLayout frameLayout = (FrameLayout)layout.findViewById(R.id.close_one);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide() keeps the dialog alive so it can be shown again; its typed text stays
                    // in place.
                    dialog.hide();
                }
            });

            editText = (EditText) layout.findViewById(R.id.et_code);
            // The phone number must have at least four characters; one ending in 5678 gives a hint
            // ending "尾号5678）".
            String phone = UserManager.getInstance().getUser().phoneNumber;
            SpannableString s = new SpannableString("短信验证码（尾号" + phone.substring(phone.length() - 4) + "）");
            editText.setHint(s);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change overwrites both copies with the field's full current text.
                    sms = s.toString();
                    dialog.text = sms;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            CountDownView sure_layout = (CountDownView) layout.findViewById(R.id.vSendSmsCode);
            // before() always returns true, so each click on the enabled button starts the
            // countdown, and start() then fires the positive listener. The button text itself is
            // not applied to the view.
            if (!TextUtils.isEmpty(positiveButtonText) && positiveButtonClickListener != null) {
                sure_layout.setOnCountListener(new CountDownView.OnCountListener() {
                    @Override
                    public boolean before() {
                        return true;
                    }

                    @Override
                    public void start() {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                    @Override
                    public void finish() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
            }else{
                sure_layout.setVisibility(View.GONE);
            }

            FrameLayout quit_layout = (FrameLayout) layout.findViewById(R.id.quit_layout);
            if (!TextUtils.isEmpty(negativeButtonText) && negativeButtonClickListener != null) {
                quit_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }else{
                quit_layout.setVisibility(View.GONE);
            }

            //if only exist  positiveButton
            if(positiveButtonText!=null && negativeButtonText==null && positiveButtonClickListener==null){
                // Reached when positive text was given without a listener. This re-shows the
                // button hidden above and replaces the CountDownView's own click handler with a
                // no-op, so clicks neither count down nor notify anyone.
                sure_layout.setVisibility(View.VISIBLE);
                sure_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // The layout fills the dialog window in both directions.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setContentView(layout,params);
            return dialog;
        }
    }
}
