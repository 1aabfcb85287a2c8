package cn.com.iv.db;

import a.a.e_2;

import cn.com.iv.model.Category;

import java.util.List;

public interface CategoryDao
{
    /**
     * Inserts the whole list in a single transaction.
     */
    void insertCategories(List<Category> category);
    /**
     * Emits the full Category table and emits again when that table changes.
     */
    e_2<List<Category>> loadCategories();
}
