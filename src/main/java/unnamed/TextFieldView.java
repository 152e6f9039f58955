/*
 * EditText subclass that adds nothing beyond the context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class TextFieldView extends EditText {
    public TextFieldView(Context context) {
        super(context);
    }
}
