/*
 * Picks a language directly from a label in settings. It stores that language on the fragment and
 * styles the clicked label with the button background and white text. It then sets the language
 * adapter's selectedPosition to -1, which matches no row index, and redraws the whole list.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.AppUtils;

public final class AiSettingLangClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;
    public final AiChatModel.LangLibListBean lang;
    public final TextView textView;
    public final LanguageAdapter adapter;

    public AiSettingLangClickListener(AISettingFragment fragment, AiChatModel.LangLibListBean lang, TextView textView, LanguageAdapter adapter) {
        this.fragment = fragment;
        this.lang = lang;
        this.textView = textView;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        fragment.lang = lang.getLang();
        textView.setBackgroundResource(R.drawable.login_btu);
        textView.setTextColor(AppUtils.getColor(R.color.white));
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
