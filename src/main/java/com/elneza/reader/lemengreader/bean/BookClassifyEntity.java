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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        public static class TypeListBean {
            private String type;
            private String typeName;
            private boolean prefer;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public boolean isPrefer() {
                return prefer;
            }

            public void setPrefer(boolean prefer) {
                this.prefer = prefer;
            }
        }
    }
}
