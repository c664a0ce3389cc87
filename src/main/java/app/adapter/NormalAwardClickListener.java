/*
 * Handles taps on the normal-reward side of an AwardAdapter row by checking the DTO's status at
 * click time. Status 0 shows one toast, status 1 forwards the reward type and code to the
 * adapter's listener, and any other status shows another toast.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.bean.NormalDTO;

import app.util.ToastHelper;
import app.util.AppUtils;

public class NormalAwardClickListener implements View.OnClickListener {
    public final NormalDTO dto;

    public final AwardAdapter owner;
    public NormalAwardClickListener(AwardAdapter adapter, NormalDTO dto) {
        this.owner = adapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        if (dto.getStatus() == 0) {// 未完成
            ToastHelper.showShortToast(AppUtils.getString(R.string.undone));

        } else if (dto.getStatus() == 1) {//可领取
            // The listener is read from the adapter on each click, so one set after binding still
            // takes effect. With none set, the tap is ignored.
            if (owner.listener == null) {
                return;
            }
            int rewardType = dto.getRewardType();
            int rewardCode = dto.getRewardCode();

            owner.listener.onRewardClick(rewardType, rewardCode);

        } else {//已领取
            ToastHelper.showShortToast(AppUtils.getString(R.string.to_collect));
        }
    }
}
