/*
 * Reuses SearchBean's fields and conversion unchanged; its parse only forwards to
 * SearchBean.parse.
 */
package com.briroza.ny.core.bean;

/**
 * A Taobao material-feed item; same fields as a search hit.
 */
public class TbMaterielBean extends SearchBean {

    public static WareBean parse(TbMaterielBean b) {
        return SearchBean.parse(b);
    }
}
