/* Stand-in for the TakePhoto library: one image file handed back; no compression is made, so its compressed path is
 * the image file's path. */
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    private TImage(String path) {
        this.compressPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getCompressPath() {
        return compressPath;
    }
}
