/*
 * Lists six fixed AI settings rows, each with an icon, a title and, for the first three, a value
 * read from the AiChatModel passed in. The rows are built once in the constructor and bound into
 * item_ai_setting views. Tapping a row hands its position to SettingStepClickListener, which reads
 * this adapter's listener to open the matching editor. The row order is therefore the contract
 * between the two classes.
 */
package app.ai.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AISettingBean;
import com.gartevia.show.bean.AiChatModel;

import java.util.ArrayList;
import java.util.List;

public class AISettingAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Filled once in the constructor; getItemCount and onBindViewHolder read it by position.
     */
    public List<AISettingBean> settings;
    /**
     * SettingStepClickListener casts this to SettingCallback; when it is null, row taps do
     * nothing.
     */
    public SettingListener listener;

    public interface SettingListener {
    }

    public AISettingAdapter(AiChatModel model, Context context, SettingListener listener) {
        this.context = context;
        this.listener = listener;
        settings = new ArrayList<>();
        // The order here is positional: index 0 is name, 1 gender, 2 voice, and 3 to 5 the detail
        // fields, matching the position checks in SettingStepClickListener.
        settings.add(new AISettingBean("Name", model.getNickName(), R.drawable.ai_setting_name));
        settings.add(new AISettingBean("Gender", model.getGenderStr(), R.drawable.ai_setting_gender));
        settings.add(new AISettingBean("Voice", model.getSpeechLibStr(), R.drawable.ai_setting_voice));
        // The last three rows start with empty content, and nothing in this adapter fills them
        // later.
        settings.add(new AISettingBean("Personality Traits", "", R.drawable.ai_setting_personality));
        settings.add(new AISettingBean("Hobbies&Topics", "", R.drawable.ai_setting_hobbies));
        settings.add(new AISettingBean("Description", "", R.drawable.ai_setting_description));
    }

    @Override
    public int getItemCount() {
        return settings == null ? 0 : settings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ai_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder vh = (SettingViewHolder) holder;
        AISettingBean bean = settings.get(position);
        vh.iconView.setImageResource(bean.getIcon());
        vh.titleView.setText(bean.getTitle());
        vh.contentView.setText(bean.getContent());
        // A new click listener is made on each bind so it captures this row's position.
        vh.itemView.setOnClickListener(new SettingStepClickListener(this, position));
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView contentView;

        public SettingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
