/* Stand-in for the TakePhoto library: compression settings (accepted, not applied by the stand-in). */
package com.jph.takephoto.compress;

public class CompressConfig {

    /**
     * Every setting is dropped here, unlike the library.
     */
    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
