/*
 * Defines a Dialog subclass whose nested Builder inflates a layout into a dialog styled with
 * custom_dialog, wires the layout's agreement and privacy links to UserInfoActivity, and binds a
 * title, a message and two buttons by id. The Builder creates the dialog in its constructor and
 * create returns that same object, so callers may call create before or after initView and the
 * setters. initView must come before setTitle, setMessage and the listener setters, which do
 * nothing while their views are null.
 */
package syvitor.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvevik.android.cn.MyUnderlineSpan;
import com.ralvevik.android.cn.R;
import com.ralvevik.android.cn.UserInfoActivity;

public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private MyDialog mDialog;
        private TextView tv_title, tv_message;
        private Button btn_cancel, btn_confirm;
        private View mView;

        public Builder(final Context context, int layoutId) {
            mDialog = new MyDialog(context, R.style.custom_dialog);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's own layout params are dropped and the
            // explicit MATCH_PARENT width and WRAP_CONTENT height below apply.
            mView = inflater.inflate(layoutId, null, false);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mDialog.addContentView(mView, layoutParams);

            //点击后跳转到用户协议或隐私政策界面
            TextView  mTv_userAgreement = mView.findViewById(R.id.tv_userAgreement);
            TextView  mTv_privacyPolicy = mView.findViewById(R.id.tv_privacyPolicy);
            // Every layout passed in must contain tv_userAgreement and tv_privacyPolicy; a missing
            // one leaves its lookup null and setOnClickListener throws NullPointerException. The
            // links start UserInfoActivity with code 1 or 2.
            mTv_userAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(context,UserInfoActivity.class);
                    i.putExtra("code","1");
                    context.startActivity(i);
                }
            });
            mTv_privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(context,UserInfoActivity.class);
                    i.putExtra("code","2");
                    context.startActivity(i);
                }
            });
        }

        public MyDialog.Builder initView(int id_title, int id_message, int id_cancel, int id_confirm){
            // Ids are looked up in the inflated view; tv_message must exist or the next call
            // throws, while a missing title or button only turns its setter into a no-op.
            tv_title = mView.findViewById(id_title);
            tv_message = mView.findViewById(id_message);
            btn_cancel = mView.findViewById(id_cancel);
            btn_confirm = mView.findViewById(id_confirm);

            //可以实现点击后跳转到对应的详情界面
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            // Setting the movement method first makes TextView store its text as a Spannable,
            // which lets this check pass for text that came from the layout; the span then covers
            // every character from 0 to the end.
            if (tv_message.getText() instanceof Spannable) {
                Spannable spannable = (Spannable) tv_message.getText();
                spannable.setSpan(new MyUnderlineSpan(), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public MyDialog.Builder setTitle(String title){
            if (tv_title != null) tv_title.setText(title);
            return this;
        }

        public MyDialog.Builder setMessage(String message){
            // Replacing the text drops the span that initView attached to the layout's original
            // text.
            if (tv_message != null) tv_message.setText(message);
            return this;
        }

        public MyDialog.Builder setOnCancelListener(View.OnClickListener onClickListener) {
            if (btn_cancel != null) btn_cancel.setOnClickListener(onClickListener);
            return this;
        }

        public MyDialog.Builder setOnConfirmListener(View.OnClickListener onClickListener) {
            if (btn_confirm != null) btn_confirm.setOnClickListener(onClickListener);
            return this;
        }

        public MyDialog.Builder setCancelable(boolean flag) {
            if (mDialog != null) mDialog.setCancelable(flag);
            return this;
        }

        /**
         * Returns the instance built in the constructor rather than a new one, so repeated calls
         * give the same dialog.
         */
        public MyDialog create(){
            return mDialog;
        }
    }
}
