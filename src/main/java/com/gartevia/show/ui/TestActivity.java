/*
 * Shows a test screen with one SquareProgressBar set up in code: white background, a fixed
 * progress colour, progress 1, width 10 and corner radius 20.
 */
package com.gartevia.show.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.ui.listeners.ProgressEndListener;

import com.gartevia.show.R;
import com.gartevia.show.view.SquareProgressBar;

public class TestActivity extends AppCompatActivity {
    public SquareProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        progressBar = (SquareProgressBar) findViewById(R.id.sq);
        progressBar.setBackgroundColor(AppUtils.SourceColor(R.color.white));//背景颜色
        progressBar.setProgressColor(AppUtils.SourceColor(R.color.colorFF5F698D));//进度条颜色
        progressBar.setProgress(1);
        progressBar.setProgressWidth(10);
        progressBar.setCornerRadius(20);
        // ProgressEndListener.INSTANCE is one shared instance, so no listener is created per
        // activity.
        progressBar.setOnTaskListener(ProgressEndListener.INSTANCE);
    }

}
