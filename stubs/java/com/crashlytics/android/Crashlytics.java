/* Stand-in for Crashlytics (Google's crash reporting service, not rebuilt): a kit that reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
