// Stand-in for Boxing 1.0 (com.bilibili:boxing): BaseMedia, one picked file and its path.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {

    private final String id;
    private final String path;

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
