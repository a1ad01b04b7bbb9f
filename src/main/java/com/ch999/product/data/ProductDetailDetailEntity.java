package com.ch999.product.data;

/** Product detail introduction (title of the description part). */
public class ProductDetailDetailEntity {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /** The image-text page's content: a URL, or HTML. */
    private String detail;
    /** The parameter page's groups. */
    private java.util.List<ParamsBean> params;

    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public java.util.List<ParamsBean> getParams() { return params; }
    public void setParams(java.util.List<ParamsBean> params) { this.params = params; }

    /** A titled group of parameters. */
    public static class ParamsBean {
        private String title;
        private java.util.List<ArgumentsBean> arguments;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public java.util.List<ArgumentsBean> getArguments() { return arguments; }
        public void setArguments(java.util.List<ArgumentsBean> arguments) { this.arguments = arguments; }

        /** One parameter; a value with a link opens it. */
        public static class ArgumentsBean {
            private String key;
            private String value;
            private String link;

            public String getKey() { return key; }
            public void setKey(String key) { this.key = key; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
        }
    }
}
