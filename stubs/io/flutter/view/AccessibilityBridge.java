/*
 * Stand-in for the Flutter engine's accessibility bridge, which no registry here serves: it sends
 * accessibility events for the virtual nodes under one root view.
 */
package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {
    public final View rootAccessibilityView;

    public AccessibilityBridge(View rootAccessibilityView) {
        this.rootAccessibilityView = rootAccessibilityView;
    }

    public AccessibilityEvent obtainAccessibilityEvent(int virtualId, int type) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualId);
        return event;
    }

    /** Sends the event through the root view's parent, as a view does for its virtual nodes. */
    public void sendAccessibilityEvent(AccessibilityEvent event) {
        // Here the event is sent whether or not accessibility is on, unlike Flutter, which drops
        // it when the accessibility manager is disabled.
        ViewParent parent = rootAccessibilityView.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }

    public void sendAccessibilityEvent(int virtualId, int type) {
        sendAccessibilityEvent(obtainAccessibilityEvent(virtualId, type));
    }
}
