/*
 * Shows one of four fixed web pages in a WebView, picked by the "code" string extra of the
 * starting intent, with an image view that closes the screen.
 */
package com.ralvevik.android.cn;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class UserInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        WebView webView = findViewById(R.id.mWebview);
        ImageView back = findViewById(R.id.tv);
        String code = getIntent().getStringExtra("code");
        // Comparing on the literal keeps a missing (null) extra from throwing. Values "1" to "4"
        // select the agreement, privacy, personal and third-party pages; any other value leaves
        // the WebView blank and the back view without a click listener.
        if ("1".equals(code)) {
            webView.loadUrl("https://studio.example/agreement_cn.html");
            back.setOnClickListener(v -> finish());
        } else if ("2".equals(code)) {
            webView.loadUrl("https://studio.example/privacy_cn.html");
            back.setOnClickListener(v -> finish());
        } else if ("3".equals(code)) {
            webView.loadUrl("https://studio.example/personal_cn.html");
            back.setOnClickListener(v -> finish());
        } else if("4".equals(code)){
            webView.loadUrl("https://studio.example/thirdparty_cn.html");
            back.setOnClickListener(v -> finish());
        }
    }
}
