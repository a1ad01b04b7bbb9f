/*
 * Holds the category tree as plain mutable data. A top-level entry carries its own fields and a
 * list of child blocks. Every block and grid entry is the same nested type, so any deeper level
 * has the same shape. Both classes are Serializable, so a whole tree can be written as one object
 * graph, and that needs every nested element to be Serializable too.
 */
package com.ch999.product.data;

import java.io.Serializable;
import java.util.ArrayList;

/** A top-level category of the category screen with its child blocks; productType 1 is the special-sale page. */
public class ProductCategoryEntity implements Serializable {
    private int id;
    private String title;
    private int productType;
    private String cateImage;
    private String cateSmallTag;
    /**
     * Starts as an empty list, so getChildren returns something iterable even when nothing was
     * set; setChildren can still replace it with null.
     */
    private ArrayList<ProductChildEntity> children = new ArrayList<>();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getProductType() { return productType; }
    public void setProductType(int productType) { this.productType = productType; }
    public String getCateImage() { return cateImage; }
    public void setCateImage(String cateImage) { this.cateImage = cateImage; }
    public String getCateSmallTag() { return cateSmallTag; }
    public void setCateSmallTag(String cateSmallTag) { this.cateSmallTag = cateSmallTag; }
    public ArrayList<ProductChildEntity> getChildren() { return children; }
    /**
     * Stores the caller's list by reference, so later changes to that list show up here.
     */
    public void setChildren(ArrayList<ProductChildEntity> children) { this.children = children; }

    /**
     * A child block (style "3" hot sale, "4" picture block, others a titled grid of its own
     * children) or one entry of such a grid.
     */
    public static class ProductChildEntity implements Serializable {
        private int id;
        private String title;
        /**
         * Kept as a String, so the style codes are text such as "3" and "4", not numbers;
         * comparisons must use strings and allow for null, since no default is set.
         */
        private String style;
        private String image;
        private String link;
        /**
         * Same type as the enclosing class, so grid entries are themselves ProductChildEntity
         * objects; starting empty means a leaf entry reports an empty list rather than null.
         */
        private ArrayList<ProductChildEntity> children = new ArrayList<>();

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getStyle() { return style; }
        public void setStyle(String style) { this.style = style; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public ArrayList<ProductChildEntity> getChildren() { return children; }
        public void setChildren(ArrayList<ProductChildEntity> children) { this.children = children; }
    }
}
