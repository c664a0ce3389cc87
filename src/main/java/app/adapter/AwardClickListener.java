/*
 * Handles a tap on an award row by branching on the award's status. Status 0 shows the undone
 * toast. Status 1 forwards the award's reward type and code to the owning AwardAdapter's listener.
 * Any other status shows the to_collect toast.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.HighDTO;

import app.dialog.VipDialog;
import app.util.ToastHelper;
import app.util.AppUtils;

public class AwardClickListener implements View.OnClickListener {
    public final AwardAdapter owner;
    public final HighDTO award;

    public AwardClickListener(AwardAdapter owner, HighDTO award) {
        this.owner = owner;
        this.award = award;
    }

    @Override
    public void onClick(View v) {
        if (award.getStatus() == 0) {
            ToastHelper.showShortToast(AppUtils.getString(R.string.undone));
        } else {
            if (award.getStatus() == 1) {
                // With no listener registered the tap is ignored before the VIP check, so no
                // dialog or toast appears either.
                if (null == owner.listener) {
                    return;
                }
                // When the user's VIP value is 2, the VIP dialog and a toast are shown and the
                // reward callback is skipped.
                if (MyApplication.instance.getUserDataBean().getIsVip() == 2) {
                    new VipDialog(owner.context).show();
                    ToastHelper.showShortToast(AppUtils.getString(R.string.need_open_vip));
                    return;
                }
                AwardAdapter.AwardClickListener listener = owner.listener;
                int rewardType = award.getRewardType();
                int code = award.getRewardCode();
                listener.onRewardClick(rewardType, code);
            } else {
                ToastHelper.showShortToast(AppUtils.getString(R.string.to_collect));
            }
        }
    }
}
