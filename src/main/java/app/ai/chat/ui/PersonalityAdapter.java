/*
 * Shows personality attributes as a multi-choice RecyclerView whose chosen rows are tracked as
 * positions in selectedPositions. Each bind checks whether its position is in that list to pick
 * the outlined or plain background, and attaches a ToggleSelectClickListener for the row.
 * getSelectedAttributes turns the selection into one string for the caller.
 */
package app.ai.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;

import java.util.ArrayList;
import java.util.List;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

public class PersonalityAdapter extends RecyclerView.Adapter {

    public List<AiChatModel.PersonalityLibListBean> personalities;
    /**
     * Positions of the chosen rows in list order; getSelectedAttributes joins values in this
     * order, which need not match row order.
     */
    public List<Integer> selectedPositions;

    public class PersonalityViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public PersonalityViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);
        }
    }

    public PersonalityAdapter(List<AiChatModel.PersonalityLibListBean> personalityList) {
        this.personalities = personalityList;
        selectedPositions = new ArrayList<>();
    }

    /**
     * Joins the chosen attribute values with a # after each one, e.g. rows Calm and Bold chosen in
     * that order give Calm#Bold#; with no selection it returns an empty string.
     */
    public String getSelectedAttributes() {
        if (selectedPositions.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Integer index : selectedPositions) {
            sb.append(personalities.get(index).getAttributeValue()).append("#");
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return personalities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalityViewHolder pHolder = (PersonalityViewHolder) holder;
        AiChatModel.PersonalityLibListBean bean = personalities.get(position);
        boolean select = false;
        for (Integer index : selectedPositions) {
            // index is an Integer; comparing it with the int position unboxes it, so this is a
            // value comparison rather than a reference check.
            if (index == position) {
                select = true;
                break;
            }
        }
        pHolder.textView.setText(bean.getAttributeValue());
        pHolder.textView.setTextColor(AppUtils.getColor(R.color.black));
        if (select) {
            holder.itemView.setBackgroundResource(R.drawable.shape_radio_stoke_write_15);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_radio_write_15);
        }
        holder.itemView.setOnClickListener(new ToggleSelectClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_language, parent, false);
        return new PersonalityViewHolder(view);
    }

}
