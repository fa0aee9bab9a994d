/*
 * Models the channel list response: a top-level reCode beside data, which holds entries pairing a
 * type key with an abbName.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 精选页频道（book/query/type），解析整个响应
 */
public class HandPickTypeEntity {
    /**
     * reCode sits on the outer object, unlike the classes that keep busCode inside data.
     */
    private String reCode;
    private DataBean data;

    public String getReCode() {
        return reCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public static class TypeListBean {
            private String type;
            private String abbName;

            public String getType() {
                return type;
            }

            public String getAbbName() {
                return abbName;
            }
        }
    }
}
