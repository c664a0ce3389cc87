/*
 * Builds a seven-page wizard for setting up an AI chat companion from an AiChatModel. It wires
 * each page's buttons and lists to listener objects that receive this fragment and read or change
 * its public fields. Pages change only through previousPage and nextPage, which keep currentIndex
 * between 0 and maxIndex. The starting language comes from matching the device locale's display
 * name against the model's language list, and the voice list on page six is filtered to that
 * language. A file callback is set on the PermissionHelper singleton in initParams, activity
 * results are forwarded to that helper, and onDestroy clears the callback only while it is still
 * the registered one.
 */
package com.gartevia.show.ui.ai;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.view.NoScrollViewPager;

import app.ai.chat.ui.AiCreateConfirmListener;
import app.ai.chat.ui.AiCreateDialogClickListener;
import app.ai.chat.ui.AiCreateFileCallback;
import app.ai.chat.ui.AiCreateLangListener;
import app.ai.chat.ui.AiCreateNameSubmitListener;
import app.ai.chat.ui.AiCreateNavListener;
import app.ai.chat.ui.AiCreateNextClickListener;
import app.ai.chat.ui.AiCreateRefreshClickListener;
import app.ai.chat.ui.AiCreateRetryListener;
import app.ai.chat.ui.AiCreateSpeechLibListener;
import app.ai.chat.ui.AiCreateStepOneClickListener;
import app.ai.chat.ui.AiCreateStepThreeClickListener;
import app.ai.chat.ui.AiCreateStepTwoClickListener;
import app.ai.chat.ui.AiCreateSubmitClickListener;
import app.ai.chat.ui.AiCreateValueListener;
import app.ai.chat.ui.CreateBackClickListener;
import app.ai.chat.ui.CreateButtonClickListener;
import app.ai.chat.ui.CreateFinishClickListener;
import app.ai.chat.ui.CreateResetClickListener;
import app.ai.chat.ui.CreateSaveClickListener;
import app.ai.chat.ui.GenderAdapter;
import app.ai.chat.ui.LangFilterClickListener;
import app.ai.chat.ui.LanguageAdapter;
import app.ai.chat.ui.PersonalityAdapter;
import app.ai.chat.ui.ShowMoreListener;
import app.ai.chat.ui.SpeechLibAdapter;
import app.ai.chat.ui.TopicAdapter;
import app.util.PermissionHelper;
import app.chat.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AiCreateFragment extends BaseFragment {
    public AiChatModel model;
    public NoScrollViewPager viewPager;
    public ViewListPagerAdapter adapter;
    public static final int FIRST_INDEX = 0;
    /**
     * currentIndex is the page on screen, maxIndex is the last page index set in initParams, and
     * lang holds the selected language code used to filter voices.
     */
    public int currentIndex = FIRST_INDEX, maxIndex = 0, libId, voiceLibId, lang;
    public ImageView headImage, headImageSecond;
    /**
     * These profile strings start empty, not null.
     */
    public String nickName = "";
    public String birthday = "";
    public String occupation = "";
    public String hobbies = "";
    public String personality = "";
    public String topic = "";
    public TextView aiNameView;
    public String avatarPath = "", avatarUrl = "", description = "";
    public OnModelCreatedListener onModelCreatedListener;
    /**
     * Kept in a field so onDestroy can check by identity that PermissionHelper still holds this
     * fragment's callback before clearing it.
     */
    private AiCreateFileCallback fileCallback;

    /**
     * initParams reads the model's language, speech, personality and topic lists, so model must be
     * non-null and its language list must not be empty.
     */
    public AiCreateFragment(AiChatModel model, OnModelCreatedListener onModelCreatedListener) {
        this.model = model;
        this.onModelCreatedListener = onModelCreatedListener;
    }

    /**
     * Callback for handing a finished AiChatModel back to the owner that created this wizard.
     */
    public interface OnModelCreatedListener {
        void onModelCreated(AiChatModel model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_create_fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initParams() {
        viewPager = rootView.findViewById(R.id.vp);
        // Scrolling is turned off so the only way to move between pages is nextPage and
        // previousPage, which keeps currentIndex in step with the pager.
        viewPager.setScrollable(false);

        // Pages are inflated without a parent because ViewListPagerAdapter is given them as a
        // plain view list.
        View page1 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_1, null, false);
        View page2 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_2, null, false);
        View page3 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_3, null, false);
        View page4 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_4, null, false);
        View page5 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_5, null, false);
        View page6 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_6, null, false);
        View page7 = LayoutInflater.from(context).inflate(R.layout.view_ai_creat_7, null, false);

        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(page1);
        viewList.add(page2);
        viewList.add(page3);
        viewList.add(page4);
        viewList.add(page5);
        viewList.add(page6);
        viewList.add(page7);

        // With seven pages, maxIndex is 6, the upper bound nextPage enforces.
        maxIndex = viewList.size() - 1;

        adapter = new ViewListPagerAdapter(viewList);

        viewPager.setAdapter(adapter);

        // 获取手机默认语言
        String defaultLanguage = Resources.getSystem().getConfiguration().locale.getDisplayName();

// 寻找语言对象
        AiChatModel.LangLibListBean defaultLangItem = new AiChatModel.LangLibListBean();
        // This will hold every language except the default one, because the default is shown
        // separately in tvLang on page five.
        ArrayList<AiChatModel.LangLibListBean> list = new ArrayList<>();
        // -1 means no language name matched the device locale.
        int defaultIndex = -1;
        for (int i = 0; i < model.getLangLibList().size(); i++) {
            // This is a substring test on the display name, so a locale shown as "English (United
            // States)" matches an entry named "English", and the first match in list order wins.
            if (defaultLanguage.contains(model.getLangLibList().get(i).getLangName())) {
                defaultIndex = i;
                break;
            }
        }

        if (defaultIndex != -1) {
            // 选择默认语言对象
            defaultLangItem = model.getLangLibList().get(defaultIndex);
            // The default is copied in with the rest and then removed by index, so the grid lists
            // only the other languages.
            list.addAll(model.getLangLibList());
            list.remove(defaultIndex);
        } else {
            // 选择第一项
            defaultLangItem = model.getLangLibList().get(0);
            // With no locale match, the first entry is the default; get(0) throws if the model has
            // no languages.
            list.addAll(model.getLangLibList());
            list.remove(0);
        }
        // lang must be set before the voice filtering below, which compares against it.
        lang = defaultLangItem.getLang();
        page1.findViewById(R.id.tv_next).setOnClickListener(new AiCreateRetryListener(this));

        aiNameView = page7.findViewById(R.id.tv_aiName);

        page2.findViewById(R.id.btu_next).setOnClickListener(new AiCreateNameSubmitListener(this, page2));

        headImage = page3.findViewById(R.id.iv_headImg);

        page3.findViewById(R.id.btu_next).setOnClickListener(new AiCreateSubmitClickListener(this));
        page3.findViewById(R.id.btu_back).setOnClickListener(new CreateButtonClickListener(this));

        page3.findViewById(R.id.iv_headImg).setOnClickListener(new AiCreateDialogClickListener(this));

        RecyclerView rvGender = page4.findViewById(R.id.rv_gender);
        rvGender.setLayoutManager(new LinearLayoutManager(context));
        GenderAdapter genderAdapter = new GenderAdapter(new AiCreateValueListener(this));
        rvGender.setAdapter(genderAdapter);

        page4.findViewById(R.id.btu_next).setOnClickListener(new AiCreateNavListener(this));
        page4.findViewById(R.id.btu_back).setOnClickListener(new AiCreateRefreshClickListener(this));

        List<AiChatModel.SpeechLibListBean> speechLibList = model.getSpeechLibList();
        ArrayList<AiChatModel.SpeechLibListBean> filteredList = new ArrayList<>();

        for (AiChatModel.SpeechLibListBean item : speechLibList) {
            // Only voices whose voice language equals the chosen language code are offered.
            if (item.getVoiceLang() == lang) {
                filteredList.add(item);
            }
        }
        // If no voice matches, voiceLibId keeps its earlier value (0 on a new fragment).
        if (!filteredList.isEmpty()) {
            voiceLibId = filteredList.get(0).getLibId();
        }

        RecyclerView rvFavorite = page6.findViewById(R.id.rv_favorite);
        rvFavorite.setLayoutManager(new LinearLayoutManager(context));
        // The same filteredList instance is later passed to the language listeners, so they and
        // this adapter share one list.
        SpeechLibAdapter speechLibAdapter = new SpeechLibAdapter(getActivity(), filteredList, new AiCreateSpeechLibListener(this));
        rvFavorite.setAdapter(speechLibAdapter);

        page6.findViewById(R.id.btu_next).setOnClickListener(new CreateResetClickListener(this));
        page6.findViewById(R.id.btu_back).setOnClickListener(new AiCreateConfirmListener(this));


        TextView tvLang = page5.findViewById(R.id.tv_lang);
        RecyclerView languageRecycler = page5.findViewById(R.id.rv_language);
        // Languages are laid out three per row.
        languageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        LanguageAdapter languageAdapter = new LanguageAdapter(list, new AiCreateLangListener(this, tvLang, filteredList, speechLibList, speechLibAdapter));
        languageRecycler.setAdapter(languageAdapter);
        // The default language is shown in tvLang, and tapping it hands the default item, the
        // language adapter and the voice lists to LangFilterClickListener.
        tvLang.setText(defaultLangItem.getLangName());
        tvLang.setOnClickListener(new LangFilterClickListener(this, defaultLangItem, tvLang, languageAdapter, filteredList, speechLibList, speechLibAdapter));

        page5.findViewById(R.id.btu_next).setOnClickListener(new AiCreateNextClickListener(this));
        page5.findViewById(R.id.btu_back).setOnClickListener(new CreateBackClickListener(this));


        // Page seven shows its own avatar view, separate from headImage on page three.
        headImageSecond = page7.findViewById(R.id.iv_headImg);
        TextView optionText = page7.findViewById(R.id.tv_option);
        TextView hobbyText = page7.findViewById(R.id.tv_hobbie);
        EditText descriptionText = page7.findViewById(R.id.edit_description);
        TextView tvMore = page7.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new ShowMoreListener(tvMore, page7));
        RecyclerView rvLike = page7.findViewById(R.id.rv_like);
        rvLike.setLayoutManager(new GridLayoutManager(context, 3));
        List<AiChatModel.PersonalityLibListBean> personalityLibList = model.getPersonalityLibList();
        PersonalityAdapter personalityAdapter = new PersonalityAdapter(personalityLibList);
        rvLike.setAdapter(personalityAdapter);

        RecyclerView rvInterested = page7.findViewById(R.id.rv_interested);
        rvInterested.setLayoutManager(new GridLayoutManager(context, 3));
        List<AiChatModel.TopicLibListBean> topicLibList = model.getTopicLibList();
        TopicAdapter topicAdapter = new TopicAdapter(topicLibList);
        rvInterested.setAdapter(topicAdapter);

        TextView btu_next = page7.findViewById(R.id.btu_next);

        // The three rows on page seven each get the page and the shared btu_next view.
        page7.findViewById(R.id.rl_option_setting).setOnClickListener(new AiCreateStepOneClickListener(page7, btu_next));
        page7.findViewById(R.id.rl_hobbies).setOnClickListener(new AiCreateStepTwoClickListener(page7, btu_next));
        page7.findViewById(R.id.rl_advent).setOnClickListener(new AiCreateStepThreeClickListener(page7, btu_next));

        page7.findViewById(R.id.btu_next).setOnClickListener(new CreateSaveClickListener(this, page7, descriptionText, personalityAdapter, topicAdapter, optionText, hobbyText));
        page7.findViewById(R.id.btu_back).setOnClickListener(new CreateFinishClickListener(this, page7, descriptionText, personalityAdapter, topicAdapter, optionText, hobbyText, btu_next));

        fileCallback = new AiCreateFileCallback(this);
        // This replaces whatever listener the singleton held before, so the most recently built
        // wizard receives file results.
        PermissionHelper.getInstance().listener = fileCallback;
    }

    @Override
    public void onDestroy() {
        // Another wizard may have registered its own callback since, so it is cleared only if it
        // is still this one.
        if (PermissionHelper.getInstance().listener == fileCallback) {
            PermissionHelper.getInstance().listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {

    }

    /**
     * Decrements first and then clamps: at page 0 the index returns to 0 and the pager is not
     * touched.
     */
    public final void previousPage() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
            return;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * At maxIndex (6) the increment is undone and the pager stays on the last page.
     */
    public final void nextPage() {
        currentIndex++;
        if (currentIndex > maxIndex) {
            currentIndex--;
            return;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the PermissionHelper singleton, whose listener was set in
        // initParams.
        PermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
