// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): its init config.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean debug;
    public boolean asyncInit;
    public String data;
    public int[] directDownloadNetworkTypes;
    public TTCustomController customController;

    public static class Builder {
        final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * The stub ignores the texture-view, title-bar theme, notification and multi-process
         * settings, which the SDK's builder keeps in its config.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkTypes = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder asyncInit(boolean async) {
            config.asyncInit = async;
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
