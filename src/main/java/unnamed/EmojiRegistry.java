/*
 * Process-wide singleton holding a read-write lock and a list of init callbacks for emoji setup;
 * its load state depends only on the platform version.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiRegistry {
    /**
     * Created eagerly when the class loads, so get never returns null.
     */
    private static final EmojiRegistry INSTANCE = new EmojiRegistry();
    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    public final List<EmojiInitCallback> initCallbacks = new ArrayList<>();

    public static EmojiRegistry get() {
        return INSTANCE;
    }

    /** 1 (loaded) where the platform tells emoji, from API 29 on; else 2 (failed). */
    public int getLoadState() {
        return Build.VERSION.SDK_INT >= 29 ? 1 : 2;
    }
}
