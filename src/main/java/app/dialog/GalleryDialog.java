/*
 * A centered dialog with a horizontal paging gallery, a close button and a top-up button.
 * applyLayout wires both buttons and then builds the list. It gives a horizontal
 * GalleryLayoutManager a GalleryPageListener for item selection, attaches it to the RecyclerView
 * at a large start position, and sets a new GalleryAdapter.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;
import com.gartevia.show.view.gallery.GalleryLayoutManager;

import app.adapter.GalleryAdapter;
import app.mvp.PositionedDialog;
import app.widget.gallery.GalleryPageListener;

public class GalleryDialog extends PositionedDialog {
    public GalleryDialog(@NonNull Context context) {
        super(context, R.layout.dialog_gallery, Gravity.CENTER);
    }


    @Override
    public void applyLayout() {
        super.applyLayout();
        findViewById(R.id.iv_closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_topUP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the top-up screen starts, so it is not still showing
                // when the user comes back.
                dismiss();
                Intent intent = new Intent(context, TopUpV2Activity.class);
                context.startActivity(intent);
            }
        });


        //获取控件
        RecyclerView rv = findViewById(R.id.rv);

        //获取布局管理器(重要)
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(LinearLayout.HORIZONTAL);
        //设置预选中监听
        layoutManager.setOnItemSelectedListener(new GalleryPageListener());
        //设置适配器
        GalleryAdapter adapter = new GalleryAdapter();
        // 初始选中一个很大的位置，以便左右都能滑动
        layoutManager.attach(rv, 1000000);
        rv.setAdapter(adapter);
    }
}
