/*
 * Shows a centered end-of-audio-live summary: follower count, party time formatted as HH:MM, and
 * income, all read from a CloseLiveBean. The constructor only stores the bean and listener, and
 * applyLayout reads closeInfo, so the bean must be non-null by the time the layout is applied. The
 * back key and outside touches are both blocked, which leaves the close icon, handled by
 * CloseAudioDialogListener, as the way out wired here.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.CloseLiveBean;

import app.mvp.PositionedDialog;

public class CloseAudioLiveDialog extends PositionedDialog {
    public CloseLiveBean closeInfo;
    public CloseAudioLiveListener listener;

    /**
     * Declares no methods, so the listener stored by the constructor offers nothing to call.
     */
    public interface CloseAudioLiveListener {

    }

    public CloseAudioLiveDialog(Context context, CloseLiveBean closeInfo, CloseAudioLiveListener listener) {
        super(context, R.layout.dialog_close_audio_live, Gravity.CENTER);

        this.closeInfo = closeInfo;
        this.listener = listener;

    }
    @Override
    public void applyLayout() {
        super.applyLayout();
        
        setCanceledOnTouchOutside(false);
        TextView tv_followers = findViewById(R.id.tv_followers);
        tv_followers.setText(String.valueOf(closeInfo.getFollowNum()));

        TextView tv_liveTime = findViewById(R.id.tv_liveTime);
        // getPartyTime is split as a count of minutes, e.g. 135 gives hours 2 and minutes 15,
        // shown as "02:15"; each part is zero-padded only below 10, so 6000 prints as "100:00".
        int hours = closeInfo.getPartyTime() / 60;
        int minutes = closeInfo.getPartyTime() - hours * 60;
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

        findViewById(R.id.iv_closeDialog).setOnClickListener(new CloseAudioDialogListener(this));

        setOnKeyListener(new DialogInterface.OnKeyListener() {

            // Returning true consumes the back key so the dialog is not cancelled; returning false
            // for any other key lets default handling continue.
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key so the dialog stays open
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    
                    return true;
                }else{
                    return false; //默认返回 false
                }
            }
        });
    }
}
