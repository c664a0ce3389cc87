/*
 * Handles taps in an emoji grid page. The page's last cell acts as a backspace for the chat input;
 * any other cell inserts that emoji's code at the cursor and re-renders the input so the code
 * shows as an image. The input is reached through the fragment's listener, which must be a
 * FaceSelectionListener.
 */
package app.photo.emoji;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.gartevia.show.im.face.FaceFragment;

import app.message.input.FaceSelectionListener;

import java.util.List;

public class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    public final FaceFragment fragment;
    /**
     * This page's items in grid order, so a tapped position indexes the list directly.
     */
    public final List items;

    public EmojiItemClickListener(FaceFragment faceFragment, List emojis) {
        this.fragment = faceFragment;
        items = emojis;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 每页最后一格为删除键
        if (position == fragment.columnCount * fragment.rowCount - 1) {
            // For example, 3 rows of 7 columns make position 20 the delete cell. Nothing happens
            // when no listener is set.
            FaceFragment.OnEmojiClickListener listener = fragment.listener;
            if (listener != null) {
                FaceSelectionListener selectionListener = (FaceSelectionListener) listener;
                int selectionStart = selectionListener.layout.textInput.getSelectionStart();
                Editable text = selectionListener.layout.textInput.getText();
                if (selectionStart > 0) {
                    int lastIndex = selectionStart - 1;
                    boolean deleted = false;
                    // 光标前是完整的[xx]表情时整体删除
                    if (text.charAt(lastIndex) == ']') {
                        // Scans back to the nearest '['. If the "[...]" text up to the cursor is a
                        // cached emoji code, the whole code is removed, so "ok[smile]" becomes
                        // "ok" in one tap. A non-emoji bracket, or no '[' at all, falls through to
                        // deleting one character.
                        for (int start = selectionStart - 2; start >= 0; start--) {
                            if (text.charAt(start) == '[') {
                                String emojiKey = text.subSequence(start, selectionStart).toString();
                                if (EmojiHelper.bitmapCache.get(emojiKey) != null) {
                                    text.delete(start, selectionStart);
                                    deleted = true;
                                }
                                break;
                            }
                        }
                    }
                    if (!deleted) {
                        text.delete(lastIndex, selectionStart);
                    }
                }
            }
            return;
        }
        FaceFragment.OnEmojiClickListener listener = fragment.listener;
        if (listener != null) {
            // The cast assumes the list holds EmojiItem objects.
            EmojiItem item = (EmojiItem) items.get(position);
            FaceSelectionListener selectionListener = (FaceSelectionListener) listener;
            int selectionStart = selectionListener.layout.textInput.getSelectionStart();
            Editable text = selectionListener.layout.textInput.getText();
            text.insert(selectionStart, item.getFilter());
            // justShowEmoji is true, so the input is only reset when it has at least one rendered
            // emoji.
            EmojiHelper.setEmojiText(selectionListener.layout.textInput, text.toString(), true);
        }
    }
}
