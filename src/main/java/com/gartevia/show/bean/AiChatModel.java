/*
 * Keeps a chat model's settings as plain properties, along with lists of avatar, language,
 * personality, speech and topic options and one attached gift. Most methods only store or return a
 * field, but three derive a value. getGenderStr turns the numeric gender into a label.
 * getSpeechLibStr and getSpeechType find the entry in speechLibList whose libId equals speechLibId
 * and return its voiceDesc or voiceName. Both lookups read speechLibList directly, so it must be
 * set first: a null list throws NullPointerException, while an empty list or a missing match gives
 * the fallback text.
 */
package com.gartevia.show.bean;

import java.util.List;

/**
 * All fields are private, and there is only the implicit no-argument constructor, so ints start at
 * 0 and strings, lists and the gift start as null until setters run.
 */
public class AiChatModel {

    private String avatar;
    private String avatarUrl;
    private String description;
    /**
     * Read by getGenderStr. Codes 0, 1 and 2 have labels, and any other value, including a
     * negative one, reads as Vacant.
     */
    private int gender;
    private int hasChatModel;
    private int lang;
    private int modelId;
    private String nickName;
    private String personality;
    /**
     * Key compared with SpeechLibListBean.libId in both speech lookups; nothing checks that a
     * matching entry exists when it is set.
     */
    private int speechLibId;
    private String topic;
    private int userId;
    private List<AvatarLibListBean> avatarLibList;
    private List<LangLibListBean> langLibList;
    private List<PersonalityLibListBean> personalityLibList;
    /**
     * Scanned in list order by the speech lookups, so if two entries share a libId, the first one
     * wins.
     */
    private List<SpeechLibListBean> speechLibList;
    private List<TopicLibListBean> topicLibList;
    private GiftDTOBean giftDTO;

    public String getAvatar() {
        return avatar;
    }

    public List<AvatarLibListBean> getAvatarLibList() {
        return avatarLibList;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Starts from Vacant and overwrites it only for codes 0 to 2, so gender 1 gives Male and
     * gender 5 keeps Vacant; each case breaks so it does not fall through to the next label.
     */
    public String getGenderStr() {
        String genderStr = "Vacant";
        switch (gender) {
            case 0:
                genderStr = "Female";
                break;
            case 1:
                genderStr = "Male";
                break;
            case 2:
                genderStr = "Other";
                break;
        }
        return genderStr;
    }

    public GiftDTOBean getGiftDTO() {
        return giftDTO;
    }

    public int getHasChatModel() {
        return hasChatModel;
    }

    public int getLang() {
        return lang;
    }

    public List<LangLibListBean> getLangLibList() {
        return langLibList;
    }

    public int getModelId() {
        return modelId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonality() {
        return personality;
    }

    public List<PersonalityLibListBean> getPersonalityLibList() {
        return personalityLibList;
    }

    public int getSpeechLibId() {
        return speechLibId;
    }

    public List<SpeechLibListBean> getSpeechLibList() {
        return speechLibList;
    }

    /**
     * Returns the voiceDesc of the first bean whose libId equals speechLibId; with speechLibId 3
     * and entries with libIds 1 and 3, it returns the second entry's description.
     */
    public String getSpeechLibStr() {
        for (SpeechLibListBean bean : speechLibList) {
            if (bean.getLibId() == speechLibId) {
                return bean.getVoiceDesc();
            }
        }
        // Fallback when the list is empty or nothing matches; a matching bean whose voiceDesc is
        // null still returns null, not this text.
        return "en-US";
    }

    /**
     * Same scan as getSpeechLibStr but returns voiceName, so both methods always pick from the
     * same entry.
     */
    public String getSpeechType() {
        for (SpeechLibListBean bean : speechLibList) {
            if (bean.getLibId() == speechLibId) {
                return bean.getVoiceName();
            }
        }
        // Same fallback as getSpeechLibStr, so a caller cannot tell a missing match from an entry
        // whose value is that same text.
        return "en-US";
    }

    public String getTopic() {
        return topic;
    }

    public List<TopicLibListBean> getTopicLibList() {
        return topicLibList;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarLibList(List<AvatarLibListBean> avatarLibList) {
        this.avatarLibList = avatarLibList;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGiftDTO(GiftDTOBean giftDTO) {
        this.giftDTO = giftDTO;
    }

    public void setHasChatModel(int hasChatModel) {
        this.hasChatModel = hasChatModel;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setLangLibList(List<LangLibListBean> langLibList) {
        this.langLibList = langLibList;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

    public void setPersonalityLibList(List<PersonalityLibListBean> personalityLibList) {
        this.personalityLibList = personalityLibList;
    }

    public void setSpeechLibId(int speechLibId) {
        this.speechLibId = speechLibId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list change what the speech
     * lookups find.
     */
    public void setSpeechLibList(List<SpeechLibListBean> speechLibList) {
        this.speechLibList = speechLibList;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicLibList(List<TopicLibListBean> topicLibList) {
        this.topicLibList = topicLibList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Element type of avatarLibList, holding a path, a URL and a prefix as separate strings that
     * nothing here joins.
     */
    public static class AvatarLibListBean {

        private String avatarPath;
        private String avatarUrl;
        private String prefix;

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }
    }

    /**
     * Element type of langLibList; isDefault is an int flag, and nothing here makes sure only one
     * entry is marked.
     */
    public static class LangLibListBean {

        private int isDefault;
        private int lang;
        private String langName;

        public int getIsDefault() {
            return isDefault;
        }

        public int getLang() {
            return lang;
        }

        public String getLangName() {
            return langName;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public void setLangName(String langName) {
            this.langName = langName;
        }
    }

    /**
     * Element type of personalityLibList with one string value; TopicLibListBean has the same
     * shape but is a separate type.
     */
    public static class PersonalityLibListBean {

        private String attributeValue;

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }
    }

    /**
     * Element type of speechLibList; libId is the key the outer lookups compare with speechLibId,
     * and voiceDesc and voiceName are the values they return.
     */
    public static class SpeechLibListBean {

        private int libId;
        private String testTxt;
        private String voiceDesc;
        private int voiceLang;
        private String voiceName;
        private int voiceSex;
        private int voiceStyle;

        public int getLibId() {
            return libId;
        }

        public String getTestTxt() {
            return testTxt;
        }

        public String getVoiceDesc() {
            return voiceDesc;
        }

        public int getVoiceLang() {
            return voiceLang;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public int getVoiceSex() {
            return voiceSex;
        }

        public int getVoiceStyle() {
            return voiceStyle;
        }

        public void setLibId(int libId) {
            this.libId = libId;
        }

        public void setTestTxt(String testTxt) {
            this.testTxt = testTxt;
        }

        public void setVoiceDesc(String voiceDesc) {
            this.voiceDesc = voiceDesc;
        }

        public void setVoiceLang(int voiceLang) {
            this.voiceLang = voiceLang;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public void setVoiceSex(int voiceSex) {
            this.voiceSex = voiceSex;
        }

        public void setVoiceStyle(int voiceStyle) {
            this.voiceStyle = voiceStyle;
        }
    }

    public static class TopicLibListBean {

        private String attributeValue;

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }
    }

    /**
     * Gift held in giftDTO; price is a plain int with no unit or range checks here.
     */
    public static class GiftDTOBean {

        private int id;
        private String image;
        private String name;
        private int price;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
