// Stand-in for Crashlytics: the kit handed to Fabric.with; reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
