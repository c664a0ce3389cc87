/*
 * Click handler for a LanguageAdapter row: when the adapter has a listener it reports the language
 * at the captured position, marks that position selected and redraws the list; with no listener
 * the click does nothing.
 */
package app.ai.chat.ui;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;

        if (adapter.listener != null) {
            adapter.listener.onLanguageSelected(adapter.languages.get(position));
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
