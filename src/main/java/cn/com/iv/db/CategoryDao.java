/*
 * Declares storing a list of categories and observing every stored category as a Flowable.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.Category;

import java.util.List;

public interface CategoryDao
{
    void insertCategories(List<Category> category);
    Flowable<List<Category>> loadCategories();
}
