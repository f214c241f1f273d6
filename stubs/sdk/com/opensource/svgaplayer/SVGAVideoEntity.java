// Stand-in for SVGAPlayer's parsed animation: holds the downloaded file's bytes (the SVGA renderer is not rebuilt).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
