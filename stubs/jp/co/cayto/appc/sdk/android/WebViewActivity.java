// Stand-in for the appC SDK's list screen (no registry serves the SDK): shows which list was asked for.
package jp.co.cayto.appc.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WebViewActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("appC list: " + getIntent().getStringExtra("type"));
        setContentView(text);
    }
}
