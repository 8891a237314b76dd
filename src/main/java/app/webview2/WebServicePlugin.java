/*
 * The web view screen as the link plugins see it: the Activity they start other apps and screens
 * from.
 */
package app.webview2;

import android.app.Activity;

public interface WebServicePlugin {
    Activity getParentActivity();
}
