/*
 * Groups two unrelated nested bean families under an outer class that has no fields of its own:
 * DataBean holds a list of ServerOptionBean entries, and TuijianBean holds a list of PJListBean
 * entries. Only the TuijianBean family implements java.io.Serializable, so Java object
 * serialization can write it, while writing a DataBean that way throws NotSerializableException.
 */
package com.ch999.cart.model;

import java.io.Serializable;
import java.util.List;

public class CartInfoData {

    public static class DataBean {
        private List<ServerOptionBean> serverOption;

        public List<ServerOptionBean> getServerOption() {
            return serverOption;
        }

        public void setServerOption(List<ServerOptionBean> serverOption) {
            this.serverOption = serverOption;
        }

        public static class ServerOptionBean {
            private int id;
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Named getIsChecked rather than isChecked, so JavaBeans introspection sees the
             * property as isChecked, which matches the field name.
             */
            public boolean getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }

    /**
     * Java serialization writes the PJList field's list and every element in it, which is why
     * PJListBean also implements Serializable. No serialVersionUID is declared, so the runtime
     * derives one from the class structure, and adding or removing a field stops older serialized
     * instances from being read.
     */
    public static class TuijianBean implements java.io.Serializable {
        private List<PJListBean> PJList;

        public List<PJListBean> getPJList() {
            return PJList;
        }

        public void setPJList(List<PJListBean> PJList) {
            this.PJList = PJList;
        }

        public static class PJListBean implements java.io.Serializable {
            private String name;
            private String price;
            private String color;
            private String img;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
