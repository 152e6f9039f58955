/*
 * Either stores a reply handed to deliver or, when built from a text field, attaches an
 * EmojiWatcher to that field so that each edit gets emoji processing.
 */
package unnamed;

public final class CallbackHolder {
    public EmojiWatcher watcher;
    public Object reply;

    /** A reply holder. */
    public CallbackHolder() {}

    /** Watches the field's text for emoji. */
    public CallbackHolder(TextFieldView view) {
        watcher = new EmojiWatcher(view);
        view.addTextChangedListener(watcher);
    }

    public void deliver(Object reply) {
        this.reply = reply;
    }
}
