// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): a video's play config.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean landscape;
    public boolean soundEnabled;

    public static class Builder {
        final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enabled) {
            config.soundEnabled = enabled;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
