// Stand-in for Google Play services' App Indexing entry point (not served by any registry here).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api();
}
