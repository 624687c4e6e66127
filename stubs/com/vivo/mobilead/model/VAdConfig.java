package com.vivo.mobilead.model;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class VAdConfig {
    private String mediaId;
    private boolean debug;
    private VCustomController customController;

    public VCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final VAdConfig config = new VAdConfig();

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            config.customController = controller;
            return this;
        }

        public VAdConfig build() {
            return config;
        }
    }
}
