/*
 * Contract for setting an app icon badge count on a component; applyCount may throw
 * ShortcutBadgeException.
 */
package badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface BadgeProvider {

    List getBadges();

   void applyCount(Context applicationContext, ComponentName componentName, int count) throws ShortcutBadgeException;

}
