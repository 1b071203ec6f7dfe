/*
 * Shows an about screen that sets its title and displays the app version name, prefixed with "V",
 * in its number text view.
 */
package com.tortalia.basemodle.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.tortalia.basemodle.AndroidUitls;
import com.tortalia.basemodle.R;
import com.tortalia.basemodle.login.BaseActivity;

public class AboutUsActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msetTitle("关于我们");
        TextView tvNumber =findViewById(R.id.tvNumber);
        // For example, a version name of 1.2.0 is shown as V1.2.0.
        tvNumber.setText("V"+ AndroidUitls.getAppVersionName(this));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }
}
