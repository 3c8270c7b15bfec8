/*
 * Builds a themed dialog from a fixed layout with two text buttons. The Builder collects each
 * button's text and DialogInterface listener; create() inflates the layout, sets the texts and
 * wires the clicks, and returns the dialog without showing it. A click passes the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to that button's listener; the click handlers never dismiss
 * it.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;

/**
 * Dialog asking how a dealer gets certified: two stacked buttons, each calling its listener
 * (which closes the dialog itself).
 */
public class DealerAlertDialog extends Dialog {

    public DealerAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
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

        public DealerAlertDialog create() {
            // The dialog is created first and held final so the click handlers can pass this same
            // instance to the listeners.
            final DealerAlertDialog dialog = new DealerAlertDialog(context, R.style.myDialog);
            // Inflated without a parent, so the root's layout params are not applied here;
            // setContentView gives the view its own.
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_dealer_dialog, null);
            TextView tvPositive = (TextView) layout.findViewById(R.id.tvDealerPositive);
            TextView tvNegative = (TextView) layout.findViewById(R.id.tvDealerNegative);
            // If setPositiveButton was never called, the text is null and TextView shows it as
            // empty.
            tvPositive.setText(positiveButtonText);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button without a listener does nothing when tapped.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            tvNegative.setText(negativeButtonText);
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // The content is set last, after both buttons are wired.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
