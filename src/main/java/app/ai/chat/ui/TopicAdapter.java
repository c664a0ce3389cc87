/*
 * Shows the model's topic choices as toggleable chips and keeps the picked ones as a list of
 * positions in selection order. Binding marks a chip selected by searching that list, and each
 * chip's click goes to SelectToggleListener. joinSelected turns the current picks into the string
 * that CreateFinishClickListener and CreateSaveClickListener store as the topic.
 */
package app.ai.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

public class TopicAdapter extends RecyclerView.Adapter {
    public List<AiChatModel.TopicLibListBean> topics;
    /**
     * Holds indexes into topics, not values, and starts empty on every new adapter.
     */
    public List<Integer> selectedPositions;

    public TopicAdapter(List<AiChatModel.TopicLibListBean> topics) {
        this.topics = topics;
        selectedPositions = new ArrayList<>();
    }

    public String joinSelected() {
        // Each value is followed by '#', including the last. With topics A, B, C, picks 2 then 0
        // give C#A#, and no picks give an empty string.
        if (selectedPositions.size() == 0) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (Integer selectedPosition : selectedPositions) {
                buffer.append(topics.get(selectedPosition).getAttributeValue()).append("#");
            }
            return buffer.toString();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Topic chips reuse the item_language row layout.
        return new TopicViewHolder(StringUtils.inflate(parent, R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder vh = (TopicViewHolder) holder;
        AiChatModel.TopicLibListBean bean = topics.get(position);
        boolean isSelected = false;
        Iterator<Integer> it = selectedPositions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().intValue() == position) {
                isSelected = true;
                break;
            }
        }
        vh.nameView.setText(bean.getAttributeValue());
        // Text is always black; only the background tells selected from unselected.
        vh.nameView.setTextColor(AppUtils.getColor(R.color.black));
        if (isSelected) {
            vh.itemView.setBackgroundResource(R.drawable.shape_radio_stoke_write_15);
        } else {
            vh.itemView.setBackgroundResource(R.drawable.shape_radio_write_15);
        }
        vh.itemView.setOnClickListener(new SelectToggleListener(this, position));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv);
        }
    }
}
