/*
 * Shows a modal dialog that collects a real name and an ID number, requires the agreement
 * checkbox, and hands the trimmed values to an OnAuthListener without dismissing itself. onCreate
 * inflates the layout, sizes the window, finds the views, wires the click and text listeners, and
 * then refreshes the confirm button's look. The back key and outside touches are blocked, so the
 * close icon is the only way out from inside the dialog; it calls onCancel and also reports a JSON
 * state of "-1" to AntiAddictionUACommunication. All validation toasts share one cooldown
 * timestamp.
 */
package syvitor.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import syvitor.util.antiaddiction.AntiAddictionUACommunication;

import com.ralvevik.android.cn.R;
import com.ralvevik.android.cn.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthDialog extends Dialog {

    private Context mContext;
    private EditText etRealName;
    private EditText etIdNumber;
    private CheckBox cbAgree;
    private Button btnConfirm;
    private ImageView ivClose;

    private TextView tv_User;
    private TextView tv_Zhengce;
    /**
     * Stays null until setOnAuthListener is called; every callback site checks for null, so events
     * fired before that are dropped silently.
     */
    private OnAuthListener listener;

    // Toast防重复，3秒内只显示一次
    private static final long TOAST_COOLDOWN_MS = 3000;
    /**
     * Starts at 0, so the first toast shows unless the device booted less than three seconds ago,
     * because elapsedRealtime counts milliseconds since boot.
     */
    private long lastToastTime = 0;

    /**
     * onAuthSuccess receives values that were only checked as non-empty after trimming, with no
     * format check on the ID number; onCancel is fired only from the close icon.
     */
    public interface OnAuthListener {
        void onAuthSuccess(String realName, String idNumber);
        void onCancel();
    }

    public RealNameAuthDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_name_auth);

        // initViews must run before setupListeners and setupTextWatchers, because both dereference
        // the view fields it fills; updateConfirmButtonState runs last so the initial alpha
        // matches the empty fields.
        adjustDialogSize();
        initViews();
        setupListeners();
        setupTextWatchers();
        updateConfirmButtonState();

        setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // cancels the dialog; every other key returns false and is handled normally.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void adjustDialogSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // 将弹窗宽度设置为屏幕宽度的 55%
        params.width = (int) (screenWidth * 0.55);
        // 高度设置为 WRAP_CONTENT，让布局内容自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initViews() {
        etRealName = findViewById(R.id.et_real_name);
        etIdNumber = findViewById(R.id.et_id_number);
        cbAgree = findViewById(R.id.cb_agree);
        btnConfirm = findViewById(R.id.btn_confirm);
        ivClose = findViewById(R.id.iv_close);
        tv_User = findViewById(R.id.tv_user);
        tv_Zhengce = findViewById(R.id.tv_zhengce);

        // 设置协议选中框默认选中
        cbAgree.setChecked(true);
    }


    private void setupListeners() {
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmButtonState();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order agreement, then name, then ID; the first one that fails
                // shows its toast and returns, so only one message appears per tap.
                if (!cbAgree.isChecked()) {
                    showToastWithCooldown("需同意并阅读《用户协议》和《隐私政策》");
                    Log.d("tag", "需同意并阅读《用户协议》和《隐私政策》");
                    return;
                }

                // Trimming makes whitespace-only input count as empty, and the trimmed strings are
                // what the listener receives.
                String realName = etRealName.getText().toString().trim();
                String idNumber = etIdNumber.getText().toString().trim();

                if (TextUtils.isEmpty(realName)) {
                    showToastWithCooldown("请填写真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(idNumber)) {
                    showToastWithCooldown("请填写真实有效身份证号");
                    return;
                }

                // The dialog stays open after success, so the listener has to dismiss it.
                if (listener != null) {
                    listener.onAuthSuccess(realName, idNumber);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel runs before dismiss. The state JSON is sent afterwards, so it is sent
                // even though the dialog is already closing.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("state","-1");
                    jsonObject.put("userId","");
                    jsonObject.put("userType","-1");
                    AntiAddictionUACommunication.AntiAddictionVerifiedCallBackState(jsonObject.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        });

        tv_User.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                // Both links open UserInfoActivity and differ only in the "code" extra: "1" here
                // and "2" for tv_Zhengce.
                intent.putExtra("code", "1");
                mContext.startActivity(intent);
            }
        });

        tv_Zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("code", "2");
                mContext.startActivity(intent);
            }
        });

    }

    private void setupTextWatchers() {
        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The button look is recomputed after every edit in either field, so its alpha
                // tracks the current contents.
                updateConfirmButtonState();
            }
        });

        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButtonState();
            }
        });
    }

    private void updateConfirmButtonState() {
        // reset can run before onCreate, while these fields are still null; in that case this
        // returns without touching any views.
        if (etRealName == null || etIdNumber == null || cbAgree == null || btnConfirm == null) {
            return;
        }
        boolean hasName = !TextUtils.isEmpty(etRealName.getText().toString().trim());
        boolean hasId = !TextUtils.isEmpty(etIdNumber.getText().toString().trim());
        boolean isAgree = cbAgree.isChecked();
        // isEnabled controls only the alpha, 1.0 when name, ID and agreement are all present and
        // 0.5 otherwise. The button itself stays clickable, so taps on an incomplete form still
        // reach onClick, which repeats the checks and shows a toast.
        boolean isEnabled = hasName && hasId && isAgree;
        
        btnConfirm.setEnabled(true);
        btnConfirm.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    private void showToastWithCooldown(String message) {
        // elapsedRealtime does not change when the wall clock is changed. For example, after a
        // toast at 10000 ms, a call at 12000 ms is dropped (2000 < 3000) and a call at 13000 ms
        // shows. A dropped message is discarded rather than queued, even if its text differs.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastToastTime >= TOAST_COOLDOWN_MS) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            lastToastTime = currentTime;
        }
    }

    public void setOnAuthListener(OnAuthListener listener) {
        this.listener = listener;
    }

    /**
     * Clears both fields and re-checks the agreement box. setChecked only fires onCheckedChanged
     * when the state actually changes, so the explicit update afterwards covers the case where the
     * box was already checked. Null checks let this be called before onCreate.
     */
    public void reset() {
        if (etRealName != null) {
            etRealName.setText("");
        }
        if (etIdNumber != null) {
            etIdNumber.setText("");
        }
        if (cbAgree != null) {
            cbAgree.setChecked(true);
        }
        updateConfirmButtonState();
    }
}
