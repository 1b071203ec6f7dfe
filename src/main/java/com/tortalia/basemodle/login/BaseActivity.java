/*
 * A base activity that sets the layout named by layoutId() in onCreate. If that layout has an
 * iv_back view, a tap on it finishes the activity. msetTitle writes into the layout's tv_title.
 * The static start() opens any activity class, adding a new-task flag when the context is not an
 * Activity.
 */
package com.tortalia.basemodle.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tortalia.basemodle.R;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int layoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId() runs before any view exists, so subclasses must return a constant resource
        // and not touch views there.
        setContentView(layoutId());
        // Some layouts have no back button.
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void msetTitle(String title) {
        // The layout must contain tv_title; otherwise findViewById returns null and setText
        // throws.
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
