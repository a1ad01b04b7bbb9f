package com.ch999.product.data;

/** Specification choice of a product after changing spec: the chosen ppid. */
public class ProductSpecEntity {
    private String ppid;

    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }

    // ---- product page: the spec groups and the chosen spec's price ----
    private String price;
    private String selectedSpec;
    private java.util.List<SkuBean> sku;
    private java.util.List<RelationBean> relation;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSelectedSpec() { return selectedSpec; }
    public void setSelectedSpec(String selectedSpec) { this.selectedSpec = selectedSpec; }
    public java.util.List<SkuBean> getSku() { return sku; }
    public void setSku(java.util.List<SkuBean> sku) { this.sku = sku; }
    public java.util.List<RelationBean> getRelation() { return relation; }
    public void setRelation(java.util.List<RelationBean> relation) { this.relation = relation; }

    /** A spec group ("颜色", "版本") and its values. */
    public static class SkuBean {
        private String title;
        private java.util.List<ListBeanX> list;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public java.util.List<ListBeanX> getList() { return list; }
        public void setList(java.util.List<ListBeanX> list) { this.list = list; }

        /** One spec value: the product id it leads to, its text, sales rank, and whether it is chosen or can be. */
        public static class ListBeanX {
            private String ppid;
            private String value;
            private int rank;
            private boolean selected;
            private boolean enable;

            public String getPpid() { return ppid; }
            public void setPpid(String ppid) { this.ppid = ppid; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
            public int getRank() { return rank; }
            public void setRank(int rank) { this.rank = rank; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
            public boolean isEnable() { return enable; }
            public void setEnable(boolean enable) { this.enable = enable; }
        }
    }

    /** A related product (another model of the series) offered like a spec value, with its fields. */
    public static class RelationBean extends SkuBean.ListBeanX {
    }
}
