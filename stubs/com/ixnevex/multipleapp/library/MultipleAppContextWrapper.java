/* Stand-in for the maker's multiple-app library: the context wrapper the application's base context is wrapped in. */
package com.ixnevex.multipleapp.library;

import android.content.Context;
import android.content.ContextWrapper;

public class MultipleAppContextWrapper extends ContextWrapper {
    public MultipleAppContextWrapper(Context base) {
        super(base);
    }
}
