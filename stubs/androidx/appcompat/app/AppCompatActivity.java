/*
 * Stand-in for androidx.appcompat's AppCompatActivity (appcompat is not served here): a plain
 * Activity, which is all the calls made on it need.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
