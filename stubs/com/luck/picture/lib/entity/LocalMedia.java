/*
 * Stand-in for PictureSelector's LocalMedia (PictureSelector 2.x is not served for a
 * support-library build): one picked picture, with only what this app reads and what a
 * picker needs to fill in.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Path of the compressed copy of the picture. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
