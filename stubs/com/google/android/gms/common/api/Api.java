// Stand-in for Google Play services' Api (not served by any registry here): a token naming one API.
package com.google.android.gms.common.api;

public final class Api {
}
