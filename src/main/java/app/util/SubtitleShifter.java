/*
 * Runnable that shows the lines joined by spaces and then removes the last line from the shared
 * list, so each run shortens the next text.
 */
package app.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

public final class SubtitleShifter implements Runnable {
    public final List lines;
    public final TextView textView;

    public SubtitleShifter(List lines, TextView textView) {
        this.lines = lines;
        this.textView = textView;
    }

    @Override
    public final void run() {
        String text = TextUtils.join(" ", lines);
        LogUtil.log("VoicePlaybackUtils", "设置文字:" + text);
        textView.setText(text);
        // The list must be mutable and non-empty; for example, [a, b, c] shows "a b c" and leaves
        // [a, b].
        lines.remove(lines.size() - 1);
    }
}
