/*
 * Runnable that shows the given lines in the text view, joined by single spaces, and logs the text
 * it shows; for example, ["a", "b"] becomes "a b".
 */
package app.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

public final class SubtitleSetter implements Runnable {
    public final List lines;
    public final TextView textView;

    public SubtitleSetter(List lines, TextView textView) {
        this.lines = lines;
        this.textView = textView;
    }

    @Override
    public final void run() {
        String subtitleText = TextUtils.join(" ", lines);
        LogUtil.log("VoicePlaybackUtils", "设置文字1:" + subtitleText);
        textView.setText(subtitleText);
    }
}
