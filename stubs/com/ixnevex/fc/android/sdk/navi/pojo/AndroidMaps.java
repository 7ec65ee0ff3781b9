/* Stand-in for the maker's fc SDK navigation parameters: {"map": {key: value}}. */
package com.ixnevex.fc.android.sdk.navi.pojo;

import java.util.Map;

public class AndroidMaps {
    public Map<String, String> map;
}
