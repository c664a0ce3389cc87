/*
 * Shows a user's photo full screen. A tap on the photo closes it; the menu button opens a dialog to
 * report the user (app.im.ShowDialogClick) or block them (app.im.BlockUserClick, request 6104).
 */
package com.gartevia.show.im;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gartevia.show.R;

import app.im.BlockUserClick;
import app.im.ShowDialogClick;

public class PhotoActivity extends AppCompatActivity {

    public String url;
    public String userId;
    public String nickName;
    public Dialog dialog;

    public static void start(String url, String headImg, String userId, String nick, Context context) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("headImg", headImg);
        intent.putExtra("userId", userId);
        intent.putExtra("nick", nick);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        userId = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nick");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView photo = new ImageView(this);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setOnClickListener(v -> finish());
        root.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView menu = new ImageView(this);
        menu.setImageResource(android.R.drawable.ic_menu_more);
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        menu.setOnClickListener(v -> showMenu());
        root.addView(menu, menuParams);
        setContentView(root);
        Glide.with(this).load(url).into(photo);
    }

    public void showMenu() {
        if (dialog == null) {
            dialog = new Dialog(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(createItem(getString(R.string.report)));
            layout.addView(createItem(getString(R.string.block)));
            layout.getChildAt(0).setOnClickListener(new ShowDialogClick(this));
            layout.getChildAt(1).setOnClickListener(new BlockUserClick(this));
            dialog.setContentView(layout);
        }
        dialog.show();
    }

    public TextView createItem(String text) {
        TextView item = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        return item;
    }
}
