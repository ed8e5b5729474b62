// Stand-in for the update agent of an outside analytics SDK, whose update check asks its maker's
// server: no such server is here, so the check finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
