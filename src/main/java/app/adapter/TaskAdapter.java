/*
 * Shows a task list in which each row has a description, a target count, a reward value, a
 * progress bar and an action button whose look follows the task's draw state. The showDiamond
 * flag, set only through the three-argument constructor, switches the reward shown from experience
 * to the task reward and sets a diamond icon. onCreateViewHolder stores the parent's Context,
 * which binding uses for colors and strings. Each bind attaches a TaskActionClickListener holding
 * this adapter and that row's task.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.TaskListBean;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on every bind, and getItemCount follows its current size.
     */
    public List<TaskListBean> tasks;
    public Context context;
    /**
     * Callback for claiming a task, passed in by both constructors.
     */
    public TaskReceiveListener listener;
    /**
     * Fixed at construction. It is false when the two-argument constructor is used.
     */
    public boolean showDiamond = false;
    /**
     * 点击事件
     */
    public interface TaskReceiveListener{
        void onClaimTask(int taskId);
    }


    public TaskAdapter(List<TaskListBean> items, TaskReceiveListener c) {
        this.tasks = items;
        this.listener = c;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which calls getResources() on it. It is set before any bind
        // because RecyclerView creates a holder before binding it.
        context = parent.getContext();
        View view = StringUtils.inflate(parent, R.layout.item_task, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        TaskListBean task = tasks.get(position);
        taskViewHolder.titleText.setText(task.getTaskDesc());
        taskViewHolder.countText.setText(String.valueOf(task.getNeededNum()));
        // The reward number depends on showDiamond: getTaskReward() when true, getRewardExp()
        // otherwise.
        taskViewHolder.rewardText.setText(String.valueOf(showDiamond ? task.getTaskReward():task.getRewardExp()));

        // Max is set before progress because ProgressBar clamps progress to the current max, which
        // on a recycled holder may still be the previous task's target. For example, 2
        // accomplished of 5 needed fills two fifths of the bar and reads 2/5.
        taskViewHolder.progressBar.setMax(task.getNeededNum());
        taskViewHolder.progressBar.setProgress(task.getAccomplishNum());
        taskViewHolder.progressText.setText(task.getAccomplishNum() + "/" + task.getNeededNum());
        // Only the true case sets the drawable. When false, the icon is left as the layout defines
        // it.
        if (showDiamond) {
            taskViewHolder.diamondIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.diamond));
        }
        /**
         * 0未完成，去完成按钮
         * 1已完成，未领取，领取按钮
         * 2已完成，已领取,隐藏奖励,按钮不可点
         */
        switch (task.getIsDraw()){
            // Each case sets reward visibility, button background, text color and label together,
            // so a recycled button never mixes states. A value outside 0 to 2 matches no case and
            // changes none of them.
            case 0:
                taskViewHolder.rewardLayout.setVisibility(View.VISIBLE);
                taskViewHolder.actionButton.setBackgroundResource(R.drawable.shape_radio_22_e8e1fa);
                taskViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.colorFF784AF9));
                taskViewHolder.actionButton.setText(context.getResources().getString(R.string.GO));
                break;
            case 1:
                taskViewHolder.rewardLayout.setVisibility(View.VISIBLE);
                taskViewHolder.actionButton.setBackgroundResource(R.drawable.login_btu);
                taskViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
                taskViewHolder.actionButton.setText(context.getResources().getString(R.string.to_claimen));
                break;
            case 2:
                // Claimed tasks remove the reward area from layout with GONE.
                taskViewHolder.rewardLayout.setVisibility(View.GONE);
                taskViewHolder.actionButton.setBackgroundResource(R.drawable.shape_radio_22_f3f3f5);
                taskViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color999999));
                taskViewHolder.actionButton.setText(context.getResources().getString(R.string.receiveds));
                break;

        }

        // A new listener is created on every bind, so the click always refers to the task
        // currently in this holder.
        taskViewHolder.actionButton.setOnClickListener(new TaskActionClickListener(this, task));
    }

    /**
     * Holds views from R.layout.item_task. rewardLayout is the area hidden for claimed tasks.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView rewardText;
        public TextView countText;
        public TextView actionButton;
        public TextView progressText;
        public ProgressBar progressBar;
        public RelativeLayout rewardLayout;
        public ImageView diamondIcon;

        public TaskViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_taskDesc);
            rewardText = itemView.findViewById(R.id.tv_rewardExp);
            countText = itemView.findViewById(R.id.tv_accomplishNum);
            actionButton = itemView.findViewById(R.id.tv_receive);
            progressText = itemView.findViewById(R.id.tv_progress);
            progressBar = itemView.findViewById(R.id.progress);
            rewardLayout = itemView.findViewById(R.id.rl_progress);
            diamondIcon = itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Same as the two-argument constructor, but also fixes showDiamond, which selects the reward
     * source and the diamond icon in bind.
     */
    public TaskAdapter(List<TaskListBean> items, TaskReceiveListener c, boolean showDiamond) {
        this.tasks = items;
        this.listener = c;
        this.showDiamond = showDiamond;
    }
}
