/*
 * Holds the shared emoji state and renders emoji codes in text as images. EmojiLoadThread fills
 * bitmapCache and emojis from the assets in the background. setEmojiText then swaps each bracketed
 * code whose bitmap is cached for an ImageSpan, so a code that is not yet loaded stays as plain
 * text.
 */
package app.photo.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {
    /**
     * The target size in pixels, which is 32dp converted for the current screen density.
     */
    public static final int emojiSize = AppUtils.dpToPx(32.0f);
    public static ArrayList<EmojiItem> emojis = new ArrayList<>();
    /**
     * LruCache counts each entry as one unless sizeOf is overridden, so this holds up to 1024
     * bitmaps and evicts the least recently used beyond that.
     */
    public static LruCache<String, Bitmap> bitmapCache = new LruCache<>(1024);
    private static ArrayList<ArrayList<EmojiItem>> groupItems = new ArrayList<>();
    /**
     * The fields below read from the application instance when the class loads, so this class must
     * not be touched before MyApplication.instance is set.
     */
    public static Context context = MyApplication.instance;
    public static String[] filterKeys = context.getResources().getStringArray(R.array.emoji_filter_key);
    public static String[] filterValues = context.getResources().getStringArray(R.array.emoji_filter_value);

    // justShowEmoji为true且文本中没有表情时不刷新
    public static void setEmojiText(TextView textView, String text, boolean justShowEmoji) {
        //把字符串加入到可变的字符创建对象中
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        //正则表达式，判断是否是[xx]的表情样式
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        // The lazy, non-space pattern makes "hi[smile][ok]" yield two matches: "[smile]" at 2..9
        // and "[ok]" at 9..13. Each match, brackets included, is looked up in the cache, so a key
        // only renders if it is stored with its brackets.
        Matcher m = pattern.matcher(text);
        boolean hasEmoji = false;
        while (m.find()){
            String temp = m.group();
            Bitmap bitmap = bitmapCache.get(temp);
            if(bitmap != null) {
                ImageSpan span = new ImageSpan(context, bitmap);
                spannableString.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hasEmoji = true;
            }
        }
        if (!hasEmoji && justShowEmoji) {
            return;
        }
        // setText resets the cursor, so an EditText gets its previous start position back.
        int selection = textView.getSelectionStart();
        textView.setText(spannableString);
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(selection);
        }
    }
}
