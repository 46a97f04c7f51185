package com.landatro.mociremrb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.mociremrb.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View contentView;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        private int type = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        public CommonDialog build() {

            // Layouts are inflated with a null root, so their size comes from the LayoutParams
            // given to addContentView below.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonDialog dialog = new CommonDialog(context,
                    R.style.Dialog);
            View layout=null;
            // With no message, or with type 3, the alert layout is used; any other message, even
            // "", selects the warning layout.
            if(message==null){
                layout = inflater.inflate(R.layout.dialog_common_alert, null);
            }else{
                if(type==3){
                    layout = inflater.inflate(R.layout.dialog_common_alert, null);
                }else{
                    layout = inflater.inflate(R.layout.dialog_common_warning, null);
                }
            }

            // The view is added before it is filled in; later lookups work on this same layout
            // instance.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if(title!=null){
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }else{
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            }

            // The button bar stays visible if at least one button has text.
            boolean negativehidden=true;
            boolean positivehidden=true;
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positive)).setText(positiveText);
                ((Button) layout.findViewById(R.id.positive))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
                positivehidden=false;
            } else {
                layout.findViewById(R.id.positive).setVisibility(View.GONE);
            }

            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negative)).setText(negativeText);
                ((Button) layout.findViewById(R.id.negative))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
                negativehidden=false;
            } else {
                layout.findViewById(R.id.negative).setVisibility(View.GONE);
            }

            if(negativehidden&&positivehidden){
                layout.findViewById(R.id.btn_layout).setVisibility(View.GONE);
                // When no button is shown, delivertwo is optional in the layout; when a button is
                // shown, both layouts must contain it.
                if(layout.findViewById(R.id.delivertwo)!=null){
                    layout.findViewById(R.id.delivertwo).setVisibility(View.GONE);
                }
            }else{
                layout.findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.delivertwo).setVisibility(View.VISIBLE);
            }

            // set the content message
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = (TextView) layout.findViewById(R.id.message);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
            // add the custom content view to the dialog body
            if (contentView != null) {
                // Both layouts must provide content as a LinearLayout, and contentView must not
                // already have a parent, or addView throws.
                LinearLayout customBody = (LinearLayout) layout.findViewById(R.id.content);
                customBody.setVisibility(View.VISIBLE);
                customBody.addView(contentView);
            }
            return dialog;
        }
    }

    /**
     * The title argument goes to setMessage, so it appears as the message and the title view is
     * hidden. The dialog is returned unshown.
     */
    public static CommonDialog showDialog(Context context,String title,View contentView){
        Builder builder=new Builder(context);
        builder.setMessage(title);
        builder.setContentView(contentView);
        return builder.build();
    }

}
