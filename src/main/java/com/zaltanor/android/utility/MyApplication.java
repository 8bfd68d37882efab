/*
 * Application class that takes its multidex setup from MultiDexApplication and adds nothing.
 */
package com.zaltanor.android.utility;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
}
