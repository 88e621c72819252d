/*
 * Stand-in for the Zalo SDK's ZaloPluginCallback (not served by a public registry): told how a
 * share ended.
 */
package com.zing.zalo.zalosdk.oauth;

public interface ZaloPluginCallback {
    void onResult(boolean isSuccess, int errorCode, String message, String data);
}
