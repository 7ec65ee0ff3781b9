/* Stand-in for the maker's media picker (not served): the kinds of media it picks. */
package com.ixnevex.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE, VIDEO;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }
}
