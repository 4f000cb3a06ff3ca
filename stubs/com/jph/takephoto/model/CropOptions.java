/* Stand-in for the TakePhoto library: crop settings (accepted, not applied by the stand-in). */
package com.jph.takephoto.model;

public class CropOptions {

    /**
     * Every setting is dropped here, unlike the library.
     */
    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
