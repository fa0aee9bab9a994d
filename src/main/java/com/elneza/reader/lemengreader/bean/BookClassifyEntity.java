/*
 * Models the book classification response: data wraps a list of category entries, each with a type
 * key, a display name and a prefer flag.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书籍分类（book/type），解析整个响应
 */
public class BookClassifyEntity {
    private DataBean data;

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
            private String typeName;
            private boolean prefer;

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            /**
             * The flag is false until set, so an entry that never had it filled reads as not
             * preferred.
             */
            public boolean isPrefer() {
                return prefer;
            }
        }
    }
}
