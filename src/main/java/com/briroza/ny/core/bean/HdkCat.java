/*
 * Groups sub-categories under one main category: cid and mainName identify the group, and list
 * holds its HdkSubCat entries in list order.
 */
package com.briroza.ny.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A main category with its sub-categories.
 */
public class HdkCat implements Serializable {
    private int cid;
    private String mainName;
    /**
     * list is null until setList is called, so iterate it only after a null check.
     */
    private List<HdkSubCat> list;

    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public String getMainName() { return mainName; }
    public void setMainName(String mainName) { this.mainName = mainName; }
    public List<HdkSubCat> getList() { return list; }
    public void setList(List<HdkSubCat> list) { this.list = list; }
}
