/*
 * Models a page's texts as three nested lists: the top object holds ItemsBeanX blocks, each block
 * holds ItemsBean groups with a title, and each group holds ChildrenBean entries. The classes only
 * carry data through getters and setters. Nothing here filters entries by platform or device, so
 * code that reads this tree has to do that itself.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Page texts (文案) of a module page, e.g. the settings page: groups of entries, each entry with
 * its title, link and the platforms and devices it is meant for.
 */
public class CopyWriteListData {
    private List<ItemsBeanX> items;

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    /**
     * One block of groups that adds nothing but the inner list, so a path through the tree runs
     * items, then items, then children.
     */
    public static class ItemsBeanX {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /** A group of entries under a title. */
        public static class ItemsBean {
            private String title;
            private List<ChildrenBean> children;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * One entry; platform and device are kept as the raw strings received, so a
             * comma-separated value like the one shown on platform stays unsplit here.
             */
            public static class ChildrenBean {
                private String title;
                private String link;
                /** e.g. "Android APP,iOS APP" */
                private String platform;
                private String device;
                /**
                 * type is an unparsed string, and nothing in this class gives its values meaning.
                 */
                private String type;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getPlatform() {
                    return platform;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }

                public String getDevice() {
                    return device;
                }

                public void setDevice(String device) {
                    this.device = device;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
