/*
 * Shows and hides an activation-code text field and its close button over the game. It tells the
 * Unity object "UACommunication" whether the field is open and what text it holds. OpenInput and
 * CloseInput toggle the isInput flag and the views. The three listener fields are attached to the
 * field by the activity and route typing, keyboard actions and pre-IME key presses back into
 * CloseInput or to Unity.
 */
package syvitor.util.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import syvitor.util.utils.LogUtil;

import com.unity3d.player.UnityPlayer;

/*
* 激活码(CDK)
* */
public class CDKManager {
    public static CDKManager Instance;
    private static final String TAG = "CDKManager";
    InputMethodManager imm = null;
    boolean isInput = false; //标记是否开启输入框
    Activity mActivity;
    Button btn_cdk;
    MyEditText et_cdk;


    public CDKManager(Activity m_activity, Button m_btn_cdk, MyEditText m_et_cdk) {
        mActivity = m_activity;
        btn_cdk = m_btn_cdk;
        et_cdk = m_et_cdk;
    }

    public void OpenInput(String cdkStr) {
        LogUtil.v(TAG, "OpenInput --- cdkStr: " + cdkStr + ",isInput: " + isInput);
        // A second OpenInput while the field is open returns at once, so the text is not reset and
        // Unity is not told twice.
        if (isInput) {
            return;
        }
        isInput = true;
        // View changes are posted to the UI thread, so OpenInput can be called from any thread.
        // The Unity message below is sent right away and can arrive before the views change.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_cdk.setVisibility(View.VISIBLE);
                // With textWatcher attached, this setText fires afterTextChanged, so Unity also
                // receives the preset code as a value change.
                et_cdk.setText(cdkStr);
                et_cdk.setVisibility(View.VISIBLE);
                et_cdk.setFocusable(true);
                et_cdk.requestFocus();
                //显示输入框
                imm = (InputMethodManager) mActivity.getSystemService(
                        mActivity.INPUT_METHOD_SERVICE);
                // imm is kept in a field so CloseInput can hide the keyboard later; it stays null
                // until an OpenInput runnable has run.
                if (imm != null) {
                    imm.showSoftInput(et_cdk, 0);
                    imm.getInputMethodList();
                }
            }
        });

        UnityPlayer.UnitySendMessage("UACommunication", "OnInputShowChange", "true");
    }

    /**
     * Unlike OpenInput, this changes views directly without posting, so it must run on the UI
     * thread, as the listeners and the close button do. It also runs when the field is already
     * closed, and then sends "false" again.
     */
    public void CloseInput() {
        LogUtil.v(TAG, "CloseInput");
        isInput = false;
        if (et_cdk != null) {
            btn_cdk.setVisibility(View.GONE);
            et_cdk.clearFocus();
            et_cdk.setVisibility(View.GONE);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_cdk.getWindowToken(), 0); //隐藏键盘
        }
        UnityPlayer.UnitySendMessage("UACommunication", "OnInputShowChange", "false");
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.v(TAG, "beforeTextChanged输入文本之前的状态  s=" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.v(TAG, "onTextChanged输入文本中的状态  s=" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.v(TAG, "afterTextChanged输入文本后的状态  s=" + s.toString());
            // Every edit, programmatic setText included, forwards the whole current text to Unity.
            UnityPlayer.UnitySendMessage("UACommunication", "OnInputValueChange", s.toString());
        }
    };

    public TextView.OnEditorActionListener textAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            LogUtil.v(TAG, "onEditorAction软键盘按键监听 actionId: " + actionId);
            // Done and Send both close the field; any other action is only logged.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                CloseInput();
            } else if (actionId == EditorInfo.IME_ACTION_SEND) {
                CloseInput();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    };

    public MyEditText.OnMyKeyPreImeListener textKey = new MyEditText.OnMyKeyPreImeListener() {
        @Override
        public void onKeyPreIme() {
            // Set as the field's pre-IME key listener in MainActivity; each callback closes the
            // field.
            LogUtil.v(TAG, "onKeyPreIme关闭输入框监听");
            CloseInput();
        }
    };

}
