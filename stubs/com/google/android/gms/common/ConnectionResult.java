package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result; the local stand-in never fails to
 * connect, so it carries nothing.
 */
public class ConnectionResult {
}
