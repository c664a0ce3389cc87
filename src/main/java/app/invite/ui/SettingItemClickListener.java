/*
 * Routes a tap on a settings menu entry by that entry's id, which is read from the adapter's items
 * at the stored position when the tap happens. Most ids start a screen from the adapter's context,
 * some with extras. Id 14 opens a join-agent dialog that can delete this entry. Id 16 requests
 * storage permission through the hosting activity before fetching an invite link.
 */
package app.invite.ui;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.MainActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.SettingBean;
import com.gartevia.show.ui.WebActivity;
import com.gartevia.show.ui.girl.AnchorTaskActivity;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.girl.WithdrawActivity;
import com.gartevia.show.ui.guard.GuardListActivity;
import com.gartevia.show.ui.setting.BlackListActivity;
import com.gartevia.show.ui.setting.MessageActivity;
import com.gartevia.show.ui.setting.SaveChatPriceActivity;
import com.gartevia.show.ui.setting.SaveGroupMsgActivity;
import com.gartevia.show.ui.setting.TaskActivity;
import com.gartevia.show.ui.setting.UserLevelActivity;
import com.gartevia.show.ui.setting.invite.InviteActivity;
import com.gartevia.show.ui.setting.set.FeedbackActivity;
import com.gartevia.show.ui.setting.set.SettingActivity;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;
import com.gartevia.show.ui.setting.vip.VIPActivity;

import app.dialog.JoinAgentDialog;

public class SettingItemClickListener implements View.OnClickListener {
    /**
     * Supplies both the items list and the context that every branch starts activities from.
     */
    public final SettingMenuAdapter owner;
    public final int position;

    public SettingItemClickListener(SettingMenuAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        int pos = this.position;
        // The item is looked up at click time from the stored position; a position past the end of
        // the list makes get throw.
        SettingBean item = owner.items.get(pos);
        int type = item.getId();
        switch (type) {
            case 0:
                owner.context.startActivity(new Intent(owner.context, TopUpV2Activity.class));
                break;
            case 1:
                owner.context.startActivity(new Intent(owner.context, VIPActivity.class));
                break;
            case 2:
                // A sex value of 1 opens TaskActivity with type 1; any other value opens
                // AnchorTaskActivity instead.
                if (MyApplication.instance.getUserDataBean().getSex() == 1) {
                    Intent taskIntent = new Intent(owner.context, TaskActivity.class);
                    taskIntent.putExtra("type", 1);
                    owner.context.startActivity(taskIntent);
                } else {
                    owner.context.startActivity(new Intent(owner.context, AnchorTaskActivity.class));
                }
                break;
            case 3:
                owner.context.startActivity(new Intent(owner.context, FeedbackActivity.class));
                break;
            case 4:
                // The page title is the entry's icon name text, sent together with a fixed page
                // address.
                Intent webIntent = new Intent(owner.context, WebActivity.class);
                webIntent.putExtra("title", item.getIconName());
                webIntent.putExtra("url", "https://www.streamhub.example/page/faq/index.html");
                owner.context.startActivity(webIntent);
                break;
            case 5:
                owner.context.startActivity(new Intent(owner.context, SettingActivity.class));
                break;
            case 6:
                owner.context.startActivity(new Intent(owner.context, SaveChatPriceActivity.class));
                break;
            case 7:
                owner.context.startActivity(new Intent(owner.context, SaveGroupMsgActivity.class));
                break;
            case 8:
                owner.context.startActivity(new Intent(owner.context, InviteActivity.class));
                break;
            case 9:
                owner.context.startActivity(new Intent(owner.context, BlackListActivity.class));
                break;
            case 10:
                Intent guardIntent = new Intent(owner.context, GuardListActivity.class);
                guardIntent.putExtra("type", 2);
                owner.context.startActivity(guardIntent);
                break;
            case 11:
                // Ids 11, 12 and 13 open the same set.WebActivity screen and differ only in
                // INTENT_KEY_TYPE 1, 2 or 3. It is a different class from the WebActivity used for
                // id 4.
                owner.context.startActivity(new Intent(owner.context, com.gartevia.show.ui.setting.set.WebActivity.class)
                        .putExtra("INTENT_KEY_TYPE", 1));
                break;
            case 12:
                owner.context.startActivity(new Intent(owner.context, com.gartevia.show.ui.setting.set.WebActivity.class)
                        .putExtra("INTENT_KEY_TYPE", 2));
                break;
            case 13:
                owner.context.startActivity(new Intent(owner.context, com.gartevia.show.ui.setting.set.WebActivity.class)
                        .putExtra("INTENT_KEY_TYPE", 3));
                break;
            case 14:
                // The dialog gets a DeleteItemCallback for this position, so its action removes
                // this entry from the menu and refreshes the list.
                JoinAgentDialog joinAgentDialog =
                        new JoinAgentDialog(owner.context,
                                new DeleteItemCallback(owner, pos));
                joinAgentDialog.show();
                break;
            case 15:
                owner.context.startActivity(new Intent(owner.context, WithdrawActivity.class));
                break;
            case 16:
                // Permission is requested through whichever main activity hosts the list. Each
                // host passes its own callback, and both callbacks fetch the invite link once
                // permission is granted. Any other context makes the tap do nothing.
                if (owner.context instanceof MainActivity) {
                    ((MainActivity) owner.context).requestStoragePermission(new ConfirmLoginCallback(owner));
                } else if (owner.context instanceof GirlMainActivity) {
                    ((GirlMainActivity) owner.context).requestStoragePermission(new GirlLoginCallback(owner));
                }
                break;
            case 18:
                owner.context.startActivity(new Intent(owner.context, UserLevelActivity.class));
                break;
            case 19:
                owner.context.startActivity(new Intent(owner.context, MessageActivity.class));
                break;

            // Unlisted ids, 17 among them, are ignored here; SafeSearchClickListener is the class
            // that reacts to id 17.
            default:
                break;
        }
    }
}
