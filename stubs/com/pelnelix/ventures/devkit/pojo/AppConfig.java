/*
 * Stand-in for the maker's devkit AppConfig (not served): the app configuration the server sends,
 * with the fields the home header reads.
 */
package com.pelnelix.ventures.devkit.pojo;

public class AppConfig {

    public Config config;

    public static class Config {
        public int topStyle;
        public String siteLogo;
        public String siteHomeLogo;
        public String matrixLogo;
        public boolean matrixSwitch;
        public boolean isEnableMedia;
        public int isEnableMediaV2;
        public String area;
        public String showCommunityTitle;
        public String topRightIcon;
        public String tabNormalColor;
    }
}
