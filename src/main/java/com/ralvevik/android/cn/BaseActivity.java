/*
 * Template for the game activity on top of UnityPlayerActivity. onCreate runs the superclass and
 * inflates the layout a subclass names. It then calls the hooks initView and setListener in that
 * order; the subclass calls initSdk itself once the SDKs may start. The volume keys are handled
 * here.
 */
package com.ralvevik.android.cn;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class BaseActivity extends UnityPlayerActivity {
    /**
     * 获取布局id
     * @return
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view is set before initView, so subclasses can look up views there.
        // setListener runs after initView and may use what it built.
        setContentView(getLayoutId());

        initView();//初始化控件
        setListener();//设置监听
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     * 初始化SDK
     * Not called here: MainActivity calls it from initView once the user has consented, and the
     * consent dialog starts the SDKs itself, so they start once.
     */
    public abstract void initSdk();

    // 重写onKeyDown方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Volume keys step the music stream one notch with the system volume bar and return true,
        // so the superclass never sees them. Every other key goes to UnityPlayerActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 将音量调大一档
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true; // 返回true表示事件已经被处理，后续不再处理
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 将音量调小一档
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event); // 调用父类的onKeyDown方法处理其他按键事件
        }
    }
}
