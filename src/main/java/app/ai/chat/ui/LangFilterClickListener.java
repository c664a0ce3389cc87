/*
 * Runs when a language tab is clicked. It stores the tab's language on the creation fragment,
 * highlights the tab and clears the language list selection. It then refills the filtered voice
 * list from the full speech list and refreshes the voice adapter. The filtered list is cleared and
 * refilled in place, so any adapter that holds that same list object sees the new contents.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AiCreateFragment;

import java.util.List;

import app.util.AppUtils;

// Picks a language and limits the voice list to the voices of that language
public final class LangFilterClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;
    public final AiChatModel.LangLibListBean lang;
    public final TextView textView;
    public final LanguageAdapter langAdapter;
    public final List filteredList;
    public final List speechList;
    public final SpeechLibAdapter voiceAdapter;

    public LangFilterClickListener(AiCreateFragment fragment, AiChatModel.LangLibListBean lang,
                            TextView textView, LanguageAdapter langAdapter,
                            List filteredList, List speechList, SpeechLibAdapter voiceAdapter) {
        this.fragment = fragment;
        this.lang = lang;
        this.textView = textView;
        this.langAdapter = langAdapter;
        this.filteredList = filteredList;
        this.speechList = speechList;
        this.voiceAdapter = voiceAdapter;
    }

    @Override
    public void onClick(View v) {
        // The language is written to the fragment first, because the loop below compares each
        // voice against it.
        fragment.lang = lang.getLang();
        // mark this tab as selected
        textView.setBackgroundResource(R.drawable.login_btu);
        textView.setTextColor(AppUtils.getColor(R.color.white));
        // clear the selection in the language list
        langAdapter.selectedPosition = -1;
        langAdapter.notifyDataSetChanged();
        filteredList.clear();
        for (Object o : speechList) {
            AiChatModel.SpeechLibListBean speech = (AiChatModel.SpeechLibListBean) o;
            // Only voices whose language equals the chosen one are kept; with lang 2, voices of
            // lang 1 and 3 are left out.
            if (speech.getVoiceLang() == fragment.lang) {
                filteredList.add(speech);
            }
        }
        // the first matching voice becomes the selected one
        if (!filteredList.isEmpty()) {
            // When no voice matches, voiceLibId keeps whatever value it had before.
            fragment.voiceLibId = ((AiChatModel.SpeechLibListBean) filteredList.get(0)).getLibId();
        }
        // Position 0 is selected even when the filtered list is empty.
        voiceAdapter.selectedPosition = 0;
        voiceAdapter.notifyDataSetChanged();
    }
}
