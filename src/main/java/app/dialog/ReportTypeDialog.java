/*
 * First step of a report: a bottom list of what to report. Choosing any of the first five rows
 * opens a ReportDialog for the same user, room and nick, with this dialog as parent, and that
 * dialog closes both when the report finishes. The Cancel row closes only this one.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import java.util.ArrayList;

import app.live.photo.ReportAdapter;
import app.mvp.PositionedDialog;

public class ReportTypeDialog extends PositionedDialog {
    public Activity activity;
    public String reportUserId;
    public String reportRoomId;
    public String reportNick;

    /**
     * Leaves the user, room and nick fields null, so a ReportDialog opened from this dialog
     * receives nulls.
     */
    public ReportTypeDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_report, Gravity.BOTTOM);
        this.activity = activity;
    }


    public ReportTypeDialog(@NonNull Activity activity, String userId, String roomId, String nick) {
        super(activity, R.layout.dialog_report, Gravity.BOTTOM);
        this.activity = activity;
        reportUserId = userId;
        reportRoomId = roomId;
        reportNick = nick;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        RecyclerView gridRv = findViewById(R.id.rlv_report);
        gridRv.setLayoutManager(new LinearLayoutManager(context));

        //适配器
        ReportAdapter adapter =new ReportAdapter(context);
        gridRv.setAdapter(adapter);

        //数据
        ArrayList<String> list=new ArrayList<>();
        list.add("Live");
        list.add("Cover");
        list.add("Avatar");
        list.add("Nickname");
        list.add("Introduce");
        list.add("Cancel");

        adapter.items = list;
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ReportAdapter.ReportItemListener() {
            @Override
            public void onItemSelected(int position) {
                // Position 5 is "Cancel", the sixth entry, so this index must match the list order
                // above.
                if (position != 5) {
                    new ReportDialog(activity,reportUserId,reportRoomId,reportNick,ReportTypeDialog.this).show();
                }else {
                    dismiss();
                }
            }
        });
    }
}
