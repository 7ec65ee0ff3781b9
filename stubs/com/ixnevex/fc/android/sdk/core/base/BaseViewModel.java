/* Stand-in for the maker's fc SDK base view model: an AndroidViewModel. */
package com.ixnevex.fc.android.sdk.core.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
