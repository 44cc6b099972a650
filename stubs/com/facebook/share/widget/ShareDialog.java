// Stand-in for the Facebook SDK's ShareDialog (an outside service, not served here): created and
// kept by the text screen, which shows nothing through it.
package com.facebook.share.widget;

import android.app.Activity;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }
}
