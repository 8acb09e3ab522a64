/*
 * Plain holder for one category entry: id, tag, display title and whether it is selected.
 */
package com.vivo.account.base.activity;

final class CategoryItem
{
  String id = null;
  boolean selected = false;
  String tag = null;
  String title = null;

  private CategoryItem(InfoMoreListHelper helper)
  {
  }

  CategoryItem(InfoMoreListHelper helper, byte unused)
  {
    this(helper);
  }
}
