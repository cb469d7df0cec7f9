/*
 * Stand-in for Android-Image-Cropper's CropImageView: only its Guidelines option, which the
 * builder accepts. The stand-in crop screen draws no guidelines.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
