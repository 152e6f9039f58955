/*
 * A TextWatcher bound to one field. After every edit, while enabled is true, it asks EmojiRegistry
 * for the load state and passes it to process. process walks the field's text by code point and
 * annotates each emoji. Setting enabled to false stops the marking without removing the watcher.
 */
package unnamed;

import android.text.Annotation;
import android.text.Editable;
import android.text.Emoji;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;

/** After each change to the field, while enabled, marks the emoji of its text. */
public final class EmojiWatcher implements TextWatcher {
    public final TextFieldView editText;
    public boolean enabled = true;
    public EmojiInitCallback initCallback;

    public EmojiWatcher(TextFieldView editText) {
        this.editText = editText;
    }

    /**
     * When loaded (1), marks each emoji of the field's text with an "emoji" annotation, once. Digits,
     * '#' and '*' are emoji only inside a keycap sequence, so alone they stay unmarked.
     */
    public static void process(TextFieldView field, int loadState) {
        Spannable text = field.getText();
        if (loadState != 1 || text == null) {
            return;
        }
        // Steps by code point rather than by char, so an emoji above U+FFFF is checked once and
        // annotated across both of its chars.
        for (int i = 0; i < text.length(); ) {
            int codePoint = Character.codePointAt(text, i);
            int end = i + Character.charCount(codePoint);
            // Any existing Annotation over the range skips it, not only an emoji one, so repeated
            // edits do not stack spans.
            if (Emoji.isEmoji(codePoint) && !Emoji.isKeycapBase(codePoint)
                    && text.getSpans(i, end, Annotation.class).length == 0) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is typed at either of
                // its edges.
                text.setSpan(new Annotation("emoji", ""), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (enabled) {
            process(editText, EmojiRegistry.get().getLoadState());
        }
    }
}
