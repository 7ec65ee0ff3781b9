/*
 * Reply to the article detail call: code and message at the top, the article itself under
 * information. The flags and type are kept as plain ints, and tagList holds GroupResp tags.
 */
package com.ixnevex.matrixnum.bean;

import java.util.List;

/**
 * A stored article as the server answers it.
 */
public class InformationResp {
    public int code;
    public String message;
    public Information information;

    public static class Information {
        public int informationId;
        public String title;
        public String content;
        public String img;
        public List<String> imageArrs;
        public int is_comment;
        public int is_check_comment;
        public int is_original;
        public int type;
        public String tagIds;
        public String keywords;
        public String intro;
        public String source;
        public List<GroupResp> tagList;
    }
}
