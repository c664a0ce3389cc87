/*
 * Applies a language choice in settings. It stores the language on the fragment and restyles the
 * language label with the white shape and black text. It then rebuilds the filtered speech library
 * list from all libraries whose voice language matches. The first match becomes the fragment's
 * speechLibId, and the speech adapter's current selection is left as it was.
 */
package app.ai.chat.ui;

import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AISettingFragment;

import java.util.List;

import app.util.AppUtils;

public final class AiSettingLangSelectListener implements LanguageAdapter.OnLanguageSelectedListener {
    public final AISettingFragment fragment;
    public final TextView langView;
    public final List filteredLibs;
    public final List allLibs;
    public final SpeechLibAdapter adapter;

    public AiSettingLangSelectListener(AISettingFragment fragment, TextView langView, List filteredLibs, List allLibs, SpeechLibAdapter adapter) {
        this.fragment = fragment;
        this.langView = langView;
        this.filteredLibs = filteredLibs;
        this.allLibs = allLibs;
        this.adapter = adapter;
    }

    @Override
    public void onLanguageSelected(AiChatModel.LangLibListBean bean) {
        fragment.lang = bean.getLang();
        langView.setBackgroundResource(R.drawable.shape_radio_write_22);
        langView.setTextColor(AppUtils.getColor(R.color.black));
        // The list is refilled in place, so the notify at the end shows the new contents only if
        // the adapter displays this same list object.
        filteredLibs.clear();
        for (Object libobj : allLibs) {
            AiChatModel.SpeechLibListBean lib = (AiChatModel.SpeechLibListBean)libobj;
            if (lib.getVoiceLang() == fragment.lang) {
                filteredLibs.add(lib);
            }
        }
        // With no matching library, speechLibId keeps its previous value.
        if (!filteredLibs.isEmpty()) {
            fragment.speechLibId = ((AiChatModel.SpeechLibListBean)filteredLibs.get(0)).getLibId();
        }
        adapter.notifyDataSetChanged();
    }
}
