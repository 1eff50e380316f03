// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-identifier service that can't be had:
// its native part has nothing to load here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
