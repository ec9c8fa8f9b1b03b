// Stand-in for the Bytedance (CSJ) ad manager: makes loaders that answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdConfig config;

    /**
     * Fixed text here; the SDK reports its actual version.
     */
    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(config);
    }
}
