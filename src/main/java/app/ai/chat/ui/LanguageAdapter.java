/*
 * Shows a list of language entries as a single-choice RecyclerView: each row displays the entry's
 * name and is drawn highlighted when its position equals selectedPosition. Row clicks are handled
 * by LanguageClickListener, which reads the public languages, listener and selectedPosition
 * fields, reports the chosen entry and then redraws the list. Nothing is highlighted until the
 * first click.
 */
package app.ai.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;

import java.util.List;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

public class LanguageAdapter extends RecyclerView.Adapter {

    public List<AiChatModel.LangLibListBean> languages;
    /**
     * Index of the highlighted row; -1 means none, and since positions start at 0 it never matches
     * a row.
     */
    public int selectedPosition = -1;
    public OnLanguageSelectedListener listener;

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public LanguageViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv);
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(AiChatModel.LangLibListBean langLibBean);
    }

    public LanguageAdapter(List<AiChatModel.LangLibListBean> langLibList, OnLanguageSelectedListener listener) {
        this.languages = langLibList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since size is called on it directly.
        return languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder langHolder = (LanguageViewHolder) holder;
        langHolder.nameView.setText(languages.get(position).getLangName());
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.login_btu);
            langHolder.nameView.setTextColor(AppUtils.getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_radio_write_22);
            langHolder.nameView.setTextColor(AppUtils.getColor(R.color.black));
        }
        langHolder.nameView.setText(languages.get(position).getLangName());
        // A new listener is attached on every bind so the captured position always matches the row
        // currently shown.
        holder.itemView.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

}
