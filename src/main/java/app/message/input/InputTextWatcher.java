/*
 * Watches the chat text field. The text before each change is saved on the layout, and after the
 * change the more button is shown only while the trimmed text is empty.
 */
package app.message.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.gartevia.show.im.view.InputLayoutUI;

import app.photo.emoji.EmojiHelper;

public class InputTextWatcher implements TextWatcher {

  public final InputLayoutUI layout;

  public void beforeTextChanged( CharSequence text, int start, int count, int after )
  {
    // Snapshot compared in afterTextChanged.
    this.layout.textBeforeChange = text.toString();
  }

  public void onTextChanged( CharSequence text, int start, int before, int count )
  {
  }

  public void afterTextChanged( Editable editable )
  {
    if(TextUtils.isEmpty( editable.toString().trim())) {
      this.layout.moreButton.setVisibility(View.VISIBLE);
    } else {
      this.layout.moreButton.setVisibility(View.GONE);

      if(this.layout.textInput.getLineCount() != this.layout.lineCount){
        // Keeps the layout's lineCount equal to the field's current line count.
        this.layout.lineCount = this.layout.textInput.getLineCount();
      }

      // Emoji formatting is re-applied only when the plain string differs from the snapshot, so a
      // change that leaves the characters the same is not reformatted.
      if(!TextUtils.equals(layout.textBeforeChange, layout.textInput.getText().toString())){
        EditText text = this.layout.textInput;
        EmojiHelper.setEmojiText(text, text.getText().toString(), true);
      }
    }
  }

  public InputTextWatcher( InputLayoutUI layout )
  {
    this.layout = layout;
  }

}
