/* Stand-in for the TakePhoto library: capture settings (accepted, not applied by the stand-in). */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /**
         * Ignored here, unlike the library.
         */
        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
