/*
 * Stand-in for the Aliyun short-video recorder's settings (com.aliyun.svideo), a camera recorder
 * (a device) that isn't rebuilt here: the longest recording, in milliseconds.
 */
package com.aliyun.svideo.base;

public class EventBusContant {
    public static int MAX_TIME = 20000;
}
