/*
 * Adds nothing to ATHToolbarActivity; subclasses get its behaviour unchanged.
 */
package code.com.music.app.activities.base;

import code.name.monkey.appthemehelper.common.ATHToolbarActivity;

public class BaseOrientationActivity extends ATHToolbarActivity {
}
