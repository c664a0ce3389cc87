/*
 * Fills a centered end-of-live summary from a CloseLiveBean: a horizontal row of ranked users'
 * avatars through HeadImageAdapter, then the like count, follower count, duration as HH:MM and
 * income. The constructor only stores its arguments, and applyLayout reads them. The close icon is
 * handed to LiveExitClickListener together with this dialog. Back key and outside touches are both
 * blocked, so the dialog stays open until that icon is used.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.CloseLiveBean;

import app.adapter.HeadImageAdapter;
import app.mvp.PositionedDialog;

public class CloseLiveDialog extends PositionedDialog {

    public CloseLiveBean closeInfo;
    public CloseLiveListener listener;


    public interface CloseLiveListener {
        void invoke();
    }

    public CloseLiveDialog(Context context, CloseLiveBean closeInfo, CloseLiveListener listener) {
        super(context, R.layout.dialog_close_live, Gravity.CENTER);

        this.closeInfo = closeInfo;
        this.listener = listener;

    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        
        setCanceledOnTouchOutside(false);
        RecyclerView rv = findViewById(R.id.rv);
        // A horizontal, non-reversed manager lays out the ranking from left to right in list
        // order.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HeadImageAdapter adapter = new HeadImageAdapter(closeInfo.getUserRanking());
        rv.setAdapter(adapter);

        TextView tv_liveTime = findViewById(R.id.tv_liveTime);
        TextView tv_followers = findViewById(R.id.tv_followers);
        TextView tv_likeNum = findViewById(R.id.tv_likeNum);
        tv_likeNum.setText(String.valueOf(closeInfo.getLikeNum()));
        tv_followers.setText(String.valueOf(closeInfo.getFollowNum()));
        // Duration is split as minutes, as in the audio variant: 59 gives "00:59" and 61 gives
        // "01:01".
        int hours = closeInfo.getDuration() / 60;
        int minutes = closeInfo.getDuration() - hours * 60;
        StringBuffer sb = new StringBuffer();
        if ( hours < 10) {
            sb.append("0").append(hours);
        }else {
            sb.append(hours);
        }
        sb.append(":");
        if ( minutes < 10) {
            sb.append("0").append(minutes);
        }else {
            sb.append(minutes);
        }
        tv_liveTime.setText(sb);

        TextView tv_liveIncome = findViewById(R.id.tv_liveIncome);
        tv_liveIncome.setText(String.valueOf(closeInfo.getIncome()));

        findViewById(R.id.iv_closeDialog).setOnClickListener(new LiveExitClickListener(this));

        setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key so the dialog stays open
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    
                    return true;
                }else{
                    // Any key other than back keeps its default handling.
                    return false; //默认返回 false
                }
            }
        });
    }
}
