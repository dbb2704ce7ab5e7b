// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): an ad request's scene (its position id).
package com.kwad.sdk.api;

public class KsScene {
    public final long posId;
    public int adNum = 1;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
