/*
 * Checks ComponentHost's text-field roles. It wraps key listeners in EmojiKeyListenerWrapper and
 * marks emoji in a TextFieldView with Annotation spans that setEnabled switches off and on. It
 * also recognizes dial-pad keys. The field tests run under Robolectric because they need a real
 * EditText.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Annotation;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFieldTest {
    @Test
    public void wrapKeyListenerWrapsOtherListenersOnce() {
        ComponentHost host = new ComponentHost();
        // null comes back as null, and a DigitsKeyListener comes back unwrapped.
        assertNull(host.wrapKeyListener(null));
        DigitsKeyListener digits = DigitsKeyListener.getInstance();
        assertSame(digits, host.wrapKeyListener(digits));
        List<String> calls = new ArrayList<>();
        // Proxy listener that records each method name; its handler returns add's true, which the
        // wrapped onKeyDown must pass back.
        KeyListener plain = (KeyListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {KeyListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        KeyListener wrapped = host.wrapKeyListener(plain);
        assertTrue(wrapped instanceof EmojiKeyListenerWrapper);
        // A listener that is already wrapped is returned as is, so repeated calls never nest
        // wrappers.
        assertSame(wrapped, host.wrapKeyListener(wrapped));
        assertTrue(wrapped.onKeyDown(null, null, 29, null));
        assertEquals(List.of("onKeyDown"), calls);
    }

    private static int marked(Editable text) {
        return text.getSpans(0, text.length(), Annotation.class).length;
    }

    @Test
    public void setEnabledStopsAndResumesMarkingEmoji() {
        TextFieldView field = new TextFieldView(RuntimeEnvironment.getApplication());
        ComponentHost host = new ComponentHost(field, 0);
        // The emoji is a surrogate pair after three ASCII characters, so its one span starts at
        // index 3.
        field.setText("a1#\uD83D\uDE00");
        Editable text = field.getText();
        assertEquals(1, marked(text));
        assertEquals(3, text.getSpanStart(text.getSpans(0, text.length(), Annotation.class)[0]));
        // While disabled, the appended emoji stays unmarked; enabling again marks it as well,
        // giving 2.
        host.setEnabled(false);
        text.append("\uD83D\uDE01");
        assertEquals(1, marked(text));
        host.setEnabled(true);
        assertEquals(2, marked(text));
        for (Annotation span : text.getSpans(0, text.length(), Annotation.class)) {
            text.removeSpan(span);
        }
        // With all spans removed, enabling a field that is already enabled does not mark again,
        // leaving 0.
        host.setEnabled(true);
        assertEquals(0, marked(text));
    }

    @Test
    public void isDialpadKeyTakesDigitsHashAndStar() {
        // Digits at both ends of the range plus # and * count as dial-pad keys; a letter does not.
        for (char key : "09#*".toCharArray()) {
            assertTrue(ComponentHost.isDialpadKey(key));
        }
        assertFalse(ComponentHost.isDialpadKey('a'));
    }
}
