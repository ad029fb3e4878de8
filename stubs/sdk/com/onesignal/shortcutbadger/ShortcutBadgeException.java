// Stand-in for the OneSignal SDK (not rebuilt here): ShortcutBadgeException with only the members this app calls.
package com.onesignal.shortcutbadger;

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) { super(message); }
}
