package com.zenbefen.android.app.yanjiang;

import android.content.ContentResolver;
import android.content.UriPermission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;

/**
 * Robolectric has no uri grants service, which the statistics SDK's device id asks on a background thread; a device
 * with no grants answers an empty list.
 */
@Implements(ContentResolver.class)
public class ShadowUriGrantsContentResolver extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
