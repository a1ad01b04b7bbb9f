package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The tags offered for one score level of an evaluation (staff score types, the overall recommendation). */
public class EvaluateOldTagsBean implements Serializable {
    private int level;
    private String desc;
    private List<TagsOldBean> tags = new ArrayList<>();

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public List<TagsOldBean> getTags() { return tags; }
    public void setTags(List<TagsOldBean> tags) { this.tags = tags; }

    /** One tag; select is what the user picked and is sent back with the evaluation. */
    public static class TagsOldBean implements Serializable {
        private int id;
        private String name;
        private boolean select;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
