/*
 * Static fields shared across activities: the open-activity list, the isNoRisk switch and the last
 * system-info reply.
 */
package com.galdavex.jusoubao.ui;

import android.app.Activity;
import android.app.Application;

import com.galdavex.jusoubao.bean.SystemInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    public static List<Activity> activityList = new ArrayList<>();
    public static boolean isNoRisk = true;
    public static SystemInfoBean systemInfoBean;
}
