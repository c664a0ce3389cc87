/*
 * Opens the editor for one row of AISettingAdapter by filling the settings fragment's shared
 * viewPager with freshly inflated pages and making it visible. The row position decides the page:
 * 0 edits the name, 1 the gender, and 2 language then voice across two pages. Positions 3 to 5
 * open the personality, topic or description panel of one shared detail page. Each page's back and
 * save buttons get listeners carrying the fragment and the views or adapters they need, so no
 * state is kept in this class. The fragment comes from the adapter's listener, which must be a
 * SettingCallback.
 */
package app.ai.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AISettingFragment;

import java.util.ArrayList;
import java.util.List;

import app.chat.ViewListPagerAdapter;
import app.common.helper.util.StringUtils;

public final class SettingStepClickListener implements View.OnClickListener {
    public final AISettingAdapter adapter;
    public final int position;

    public SettingStepClickListener(AISettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AISettingAdapter.SettingListener listener = adapter.listener;
        // Without a listener the fragment cannot be reached, so the tap is ignored.
        if (listener != null) {
            AISettingFragment fragment = ((SettingCallback) listener).setting;
            // Positions follow the row order built in AISettingAdapter; a position above 5 falls
            // through every branch and the tap does nothing.
            if (position != 0) {
                if (position != 1) {
                    if (position == 2) {
                        // Language page followed by voice page
                        View langView = LayoutInflater.from(fragment.context).inflate(R.layout.view_ai_creat_5, null, false);
                        View voiceView = LayoutInflater.from(fragment.context).inflate(R.layout.view_ai_creat_6, null, false);
                        ArrayList<View> pages = new ArrayList<>();
                        pages.add(langView);
                        pages.add(voiceView);
                        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pages);
                        fragment.viewPager.setAdapter(pagerAdapter);
                        fragment.viewPager.setVisibility(View.VISIBLE);
                        ArrayList<AiChatModel.LangLibListBean> otherLangs = new ArrayList<>();
                        // Starts as an empty bean so currentLang is never null; if no entry
                        // matches the model's language, the label shows this bean's name.
                        AiChatModel.LangLibListBean currentLang = new AiChatModel.LangLibListBean();
                        // Splits the language list: the entry matching the model's language
                        // becomes currentLang (a later match replaces an earlier one), and all
                        // others go to the grid. For example, with languages 1, 2, 3 and model
                        // language 2, currentLang is 2 and the grid offers 1 and 3.
                        for (int i = 0; i < fragment.model.getLangLibList().size(); i++) {
                            AiChatModel.LangLibListBean langBean = fragment.model.getLangLibList()
                                    .get(i);
                            if (langBean.getLang() == fragment.model.getLang()) {
                                currentLang = langBean;
                            } else {
                                otherLangs.add(langBean);
                            }
                        }
                        List<AiChatModel.SpeechLibListBean> speechLibList = fragment.model.getSpeechLibList();
                        ArrayList<AiChatModel.SpeechLibListBean> langVoices = new ArrayList<>();
                        // Keeps, in list order, only voices whose language equals the model's
                        // current language; the full speechLibList is still passed on below.
                        for (AiChatModel.SpeechLibListBean speechBean : speechLibList) {
                            if (speechBean.getVoiceLang() == fragment.model.getLang()) {
                                langVoices.add(speechBean);
                            }
                        }
                        // Index of the fragment's current voice among the filtered voices, or -1
                        // if it is absent. For example, filtered lib ids 11, 12, 15 with
                        // speechLibId 12 give 1, while speechLibId 20 leaves -1.
                        int selected = -1;
                        for (int i = 0; i < langVoices.size(); i++) {
                            if (langVoices.get(i).getLibId() == fragment.speechLibId) {
                                selected = i;
                                break;
                            }
                        }
                        // The voice page's list uses the rv_favorite id and is laid out as a
                        // single column.
                        RecyclerView voiceList = (RecyclerView) voiceView.findViewById(R.id.rv_favorite);
                        voiceList.setLayoutManager(new LinearLayoutManager(fragment.context));
                        SpeechLibAdapter voiceAdapter = new SpeechLibAdapter(fragment.getActivity(), langVoices, new AISettingSpeechLibListener(fragment), selected);
                        voiceList.setAdapter(voiceAdapter);
                        ((TextView) voiceView.findViewById(R.id.btu_next)).setText("Save");
                        voiceView.findViewById(R.id.btu_next).setOnClickListener(new AISettingClearClickListener(fragment));
                        voiceView.findViewById(R.id.btu_back).setOnClickListener(new AiSettingResetClickListener(fragment));
                        TextView langText = (TextView) langView.findViewById(R.id.tv_lang);
                        RecyclerView langList = (RecyclerView) langView.findViewById(R.id.rv_language);
                        langList.setLayoutManager(new GridLayoutManager(fragment.context, 3));
                        // The language grid has three columns and lists only the other languages.
                        // Its select listener is given the label, both voice lists and the voice
                        // adapter, which is why the voice page is set up before this line.
                        LanguageAdapter languageAdapter = new LanguageAdapter(otherLangs, new AiSettingLangSelectListener(fragment, langText, langVoices, speechLibList, voiceAdapter));
                        langList.setAdapter(languageAdapter);
                        langText.setText(currentLang.getLangName());
                        langText.setOnClickListener(new AiSettingLangClickListener(fragment, currentLang, langText, languageAdapter));
                        langView.findViewById(R.id.btu_next).setOnClickListener(new AISettingTabClickListener(fragment));
                        // Back on the language page just hides the pager, unlike back on the voice
                        // page.
                        langView.findViewById(R.id.btu_back).setOnClickListener(new SettingHideClickListener(fragment));
                        return;
                    }
                    if (position == 3 || position == 4 || position == 5) {
                        // Personality, topics and description share one page
                        View detailView = LayoutInflater.from(fragment.context).inflate(R.layout.view_ai_creat_7, null, false);
                        ArrayList pages = StringUtils.listOf(detailView);
                        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pages);
                        fragment.viewPager.setAdapter(pagerAdapter);
                        fragment.viewPager.setVisibility(View.VISIBLE);
                        // Both grids and the description field are set up whichever of the three
                        // rows was tapped; the position only picks the visible panel below.
                        EditText descriptionEdit = (EditText) detailView.findViewById(R.id.edit_description);
                        RecyclerView personalityList = (RecyclerView) detailView.findViewById(R.id.rv_like);
                        personalityList.setLayoutManager(new GridLayoutManager(fragment.context, 3));
                        List<AiChatModel.PersonalityLibListBean> personalityLibList = fragment.model.getPersonalityLibList();
                        // Adapters are created anew on every tap, so a new TopicAdapter starts
                        // with no topic selected.
                        PersonalityAdapter personalityAdapter = new PersonalityAdapter(personalityLibList);
                        personalityList.setAdapter(personalityAdapter);
                        RecyclerView topicList = (RecyclerView) detailView.findViewById(R.id.rv_interested);
                        topicList.setLayoutManager(new GridLayoutManager(fragment.context, 3));
                        List<AiChatModel.TopicLibListBean> topicLibList = fragment.model.getTopicLibList();
                        TopicAdapter topicAdapter = new TopicAdapter(topicLibList);
                        topicList.setAdapter(topicAdapter);
                        // lin_1 is hidden and one panel is shown: row 3 maps to lin_2, row 4 to
                        // lin_3 and row 5 to lin_4.
                        detailView.findViewById(R.id.lin_1).setVisibility(View.GONE);
                        if (position == 3) {
                            detailView.findViewById(R.id.lin_2).setVisibility(View.VISIBLE);
                        } else if (position == 4) {
                            detailView.findViewById(R.id.lin_3).setVisibility(View.VISIBLE);
                        } else {
                            detailView.findViewById(R.id.lin_4).setVisibility(View.VISIBLE);
                        }
                        ((TextView) detailView.findViewById(R.id.btu_next)).setText("Save");
                        // The save listener is given the row position along with both adapters and
                        // the description field.
                        detailView.findViewById(R.id.btu_next).setOnClickListener(new AISettingInputClickListener(fragment, descriptionEdit, position, personalityAdapter, topicAdapter));
                        detailView.findViewById(R.id.btu_back).setOnClickListener(new AiSettingHideClickListener(fragment, descriptionEdit));
                    }
                } else {
                    // Row 1 opens a single gender page: GenderAdapter reports picks to
                    // GenderSelectListener, which stores them in fragment.gender, and Save calls
                    // saveSettings through SettingSaveClickListener.
                    View genderView = LayoutInflater.from(fragment.context).inflate(R.layout.view_ai_creat_4, null, false);
                    ArrayList pages = StringUtils.listOf(genderView);
                    ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pages);
                    fragment.viewPager.setAdapter(pagerAdapter);
                    fragment.viewPager.setVisibility(View.VISIBLE);
                    RecyclerView genderList = (RecyclerView) genderView.findViewById(R.id.rv_gender);
                    genderList.setLayoutManager(new LinearLayoutManager(fragment.context));
                    genderList.setAdapter(new GenderAdapter(new GenderSelectListener(fragment)));
                    ((TextView) genderView.findViewById(R.id.btu_next)).setText("Save");
                    genderView.findViewById(R.id.btu_next).setOnClickListener(new SettingSaveClickListener(fragment));
                    genderView.findViewById(R.id.btu_back).setOnClickListener(new AISettingHideClickListener(fragment));
                }
            } else {
                // Row 0 opens a single name page whose field is cleared rather than prefilled,
                // with a visible back button and Save handled by AiSettingNickNameClickListener.
                View nameView = LayoutInflater.from(fragment.context).inflate(R.layout.view_ai_creat_2, null, false);
                ArrayList pages = StringUtils.listOf(nameView);
                ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pages);
                fragment.viewPager.setAdapter(pagerAdapter);
                fragment.viewPager.setVisibility(View.VISIBLE);
                EditText nameEdit = (EditText) nameView.findViewById(R.id.edit_ai_name);
                nameEdit.setText("");
                nameView.findViewById(R.id.btu_back).setVisibility(View.VISIBLE);
                nameView.findViewById(R.id.btu_back).setOnClickListener(new NameBackClickListener(fragment, nameEdit));
                ((TextView) nameView.findViewById(R.id.btu_next)).setText("Save");
                nameView.findViewById(R.id.btu_next).setOnClickListener(new AiSettingNickNameClickListener(fragment, nameEdit));
            }
        }
    }
}
