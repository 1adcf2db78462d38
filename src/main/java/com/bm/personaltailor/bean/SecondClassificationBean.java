package com.bm.personaltailor.bean;

/**
 * A row of the ShopFragment picker dialog: a sub-category from "listtable" (CategoryId, Name,
 * CatePhotoUrl, ParentCategoryId) or a product from "listproduct" (ProductId, ProductName).
 */
public class SecondClassificationBean {

    public String CategoryId;
    public String Name;
    public String CatePhotoUrl;
    public String ParentCategoryId;

    public SecondClassificationBean(String categoryId, String name, String catePhotoUrl,
                                    String parentCategoryId) {
        CategoryId = categoryId;
        Name = name;
        CatePhotoUrl = catePhotoUrl;
        ParentCategoryId = parentCategoryId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getName() {
        return Name;
    }
}
