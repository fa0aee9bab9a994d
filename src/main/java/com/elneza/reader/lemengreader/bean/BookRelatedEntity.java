package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 作者其他作品与同类书籍（book/detail/list），解析整个响应
 */
public class BookRelatedEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BookItemBean> authorBookList;
        private List<BookItemBean> typeBookList;

        public List<BookItemBean> getAuthorBookList() {
            return authorBookList;
        }

        public void setAuthorBookList(List<BookItemBean> authorBookList) {
            this.authorBookList = authorBookList;
        }

        public List<BookItemBean> getTypeBookList() {
            return typeBookList;
        }

        public void setTypeBookList(List<BookItemBean> typeBookList) {
            this.typeBookList = typeBookList;
        }
    }
}
