/*
 * The "About" page opened from the settings list: the app's name and its version.
 */
package com.gartevia.show.ui.setting.set;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartevia.show.R;

import app.util.AppUtils;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setTextSize(20);
        name.setText(R.string.app_name);
        TextView version = new TextView(this);
        version.setText("V" + AppUtils.getVersionName());
        layout.addView(name);
        layout.addView(version);
        setContentView(layout);
    }
}
