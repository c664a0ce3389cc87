/*
 * Centered recommendation dialog that shows up to three live rooms in square progress frames and
 * starts progress on one picked at random. The constructor picks selectedIndex. applyLayout fills
 * in avatars and nicknames, starts only the selected frame, and attaches task and click listeners
 * to every frame. The dismiss listener releases all three frames.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.view.SquareProgressBar;

import java.util.List;
import java.util.Random;

import app.util.ImageLoader;
import app.mvp.PositionedDialog;

public class RankListDialog extends PositionedDialog {
    public List<LiveList2Bean> items;
    public RankListCallback listener;
    public int selectedIndex;
    public Random random = new Random();

    public RankListDialog(Context context, List<LiveList2Bean> items, RankListCallback listener) {
        super(context, R.layout.dialog_live_recommend, Gravity.CENTER, 0.9);
        this.items = items;
        this.listener = listener;
        // nextInt needs a non-empty list, so an empty items list throws here. With more than three
        // items, any index above 1 starts the right frame, although only the first three rooms are
        // shown.
        this.selectedIndex = random.nextInt(items.size());
    }


    @Override
    public void applyLayout() {
        super.applyLayout();

        SquareProgressBar sqLeft = findViewById(R.id.sq_left);
        SquareProgressBar sqCenter = findViewById(R.id.sq_center);
        SquareProgressBar sqRight = findViewById(R.id.sq_right);

        // Every frame starts at zero progress with width 10. Only the frame that gets
        // scheduleNextStep is started.
        sqLeft.setProgress(0);
        sqCenter.setProgress(0);
        sqRight.setProgress(0);
        sqLeft.setProgressWidth(10);
        sqRight.setProgressWidth(10);
        sqCenter.setProgressWidth(10);

        ImageView iv1 = findViewById(R.id.iv_left);
        ImageView iv2 = findViewById(R.id.iv_center);
        ImageView iv3 = findViewById(R.id.iv_right);

        TextView tv1 = findViewById(R.id.tv_left);
        TextView tv2 = findViewById(R.id.tv_center);
        TextView tv3 = findViewById(R.id.tv_right);

        // With one item, only the left frame is filled and started, whatever selectedIndex is. The
        // other frames keep their layout defaults.
        if (items.size() == 1) {
            LiveList2Bean item = items.get(0);

            sqLeft.scheduleNextStep();

            ImageLoader.loadRoundedImage(context, iv1, item.getUserInfo().getHeadImg(), 8);
            tv1.setText(item.getUserInfo().getNick());

        } else if (items.size() == 2) {
            LiveList2Bean item1 = items.get(0);
            ImageLoader.loadRoundedImage(context, iv1, item1.getUserInfo().getHeadImg(), 8);
            tv1.setText(item1.getUserInfo().getNick());

            LiveList2Bean item2 = items.get(1);
            ImageLoader.loadRoundedImage(context, iv2, item2.getUserInfo().getHeadImg(), 8);
            tv2.setText(item2.getUserInfo().getNick());

            // With two items, selectedIndex is 0 or 1, which picks the left or the center frame.
            if (selectedIndex == 0) {
                sqLeft.scheduleNextStep();
            } else {
                sqCenter.scheduleNextStep();
            }
        } else {

            // Three or more items: only the first three are shown, and selectedIndex 0, 1 or
            // anything else picks left, center or right.
            LiveList2Bean item1 = items.get(0);
            ImageLoader.loadRoundedImage(context, iv1, item1.getUserInfo().getHeadImg(), 8);
            tv1.setText(item1.getUserInfo().getNick());

            LiveList2Bean item2 = items.get(1);
            ImageLoader.loadRoundedImage(context, iv2, item2.getUserInfo().getHeadImg(), 8);
            tv2.setText(item2.getUserInfo().getNick());

            LiveList2Bean item3 = items.get(2);
            ImageLoader.loadRoundedImage(context, iv3, item3.getUserInfo().getHeadImg(), 8);
            tv3.setText(item3.getUserInfo().getNick());

            if (selectedIndex == 0) {
                sqLeft.scheduleNextStep();
            } else if (selectedIndex == 1) {
                sqCenter.scheduleNextStep();
            } else {
                sqRight.scheduleNextStep();
            }
        }

        // Task and click listeners go on all three frames, even when fewer rooms are shown.
        sqLeft.setOnTaskListener(new LeftRoomCompleteListener(RankListDialog.this));

        sqLeft.setOnClickListener(new LeftRoomClickListener(RankListDialog.this));

        sqCenter.setOnTaskListener(new CenterRoomCompleteListener(RankListDialog.this));

        sqCenter.setOnClickListener(new CenterRoomClickListener(RankListDialog.this));

        sqRight.setOnTaskListener(new RightRoomCompleteListener(RankListDialog.this));

        sqRight.setOnClickListener(new RightRoomClickListener(RankListDialog.this));


        findViewById(R.id.tv_exit).setOnClickListener(new OptionCancelListener(RankListDialog.this));

        // Every frame is released on dismiss, including frames that were never started.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                sqLeft.release();
                sqRight.release();
                sqCenter.release();
            }
        });
    }


    /**
     * Callback supplied by the caller: a room picked (tapped or its frame completed), or exit.
     */
    public interface RankListCallback {

        void onSelect(LiveList2Bean item);

        void onClose();
    }
}
