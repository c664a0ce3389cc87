/*
 * Runnable that sets a network-quality icon from the local and remote quality values, judged by
 * the larger of the two.
 */
package app.zego;

import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.ui.agora.AgoraVideoActivity;

public class NetworkQualityIconTask implements Runnable {
    public final int localQuality;
    public final int remoteQuality;
    public final ImageView qualityIcon;

    public NetworkQualityIconTask(AgoraVideoActivity activity, int txQuality, int rxQuality, ImageView qualityIcon) {
        this.localQuality = txQuality;
        this.remoteQuality = rxQuality;
        this.qualityIcon = qualityIcon;
    }

    @Override
    public void run() {
        // A 0 or an 8 on either side shows quality0, whatever the other value is.
        if (localQuality == 0 || localQuality == 8 || remoteQuality == 0 || remoteQuality == 8) {
            qualityIcon.setBackgroundResource(R.drawable.quality0);
        } else {
            // Otherwise the larger value picks the icon: 1 or 2 gives quality3, 3 or 4 quality2, 5
            // or 6 quality1, and any other value leaves the background unchanged. Example: tx 2
            // and rx 5 give 5, so quality1.
            switch (Math.max(localQuality, remoteQuality)) {
                case 1:
                case 2:
                    qualityIcon.setBackgroundResource(R.drawable.quality3);
                    break;
                case 3:
                case 4:
                    qualityIcon.setBackgroundResource(R.drawable.quality2);
                    break;
                case 5:
                case 6:
                    qualityIcon.setBackgroundResource(R.drawable.quality1);
                    break;
            }
        }
    }
}
