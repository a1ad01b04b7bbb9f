/*
 * Carries one hot-sale block in two states. The two-argument constructor builds the early form,
 * with only the id and flag set, the title null and products the empty list from the field
 * initializer. The no-argument constructor leaves the flag false for a block that is filled in
 * through the setters. Unlike the category classes, these types are not Serializable.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** The hot-sale block of a category child; a placeholder holds only the id until the products arrive. */
public class ProductCategoryHotSaleEntity {
    private int categoryDiyId;
    private String title;
    private boolean placeholder;
    /**
     * Initialized empty so that both constructors start with a usable list; setProducts stores the
     * caller's list itself, not a copy.
     */
    private List<HotProduct> products = new ArrayList<>();

    public ProductCategoryHotSaleEntity() {
    }

    /**
     * Passing placeholder as false gives a block that reads as loaded but still has no products or
     * title.
     */
    public ProductCategoryHotSaleEntity(int categoryDiyId, boolean placeholder) {
        this.categoryDiyId = categoryDiyId;
        this.placeholder = placeholder;
    }

    public int getCategoryDiyId() { return categoryDiyId; }
    public void setCategoryDiyId(int categoryDiyId) { this.categoryDiyId = categoryDiyId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isPlaceholder() { return placeholder; }
    public void setPlaceholder(boolean placeholder) { this.placeholder = placeholder; }
    public List<HotProduct> getProducts() { return products; }
    public void setProducts(List<HotProduct> products) { this.products = products; }

    /**
     * One product card; price is a String, so its text is kept as given and no arithmetic is done
     * here.
     */
    public static class HotProduct {
        private String name;
        private String image;
        private String price;
        private String link;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
