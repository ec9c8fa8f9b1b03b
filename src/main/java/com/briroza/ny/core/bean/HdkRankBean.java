package com.briroza.ny.core.bean;

/**
 * A ranking item; same fields as an HDK item.
 */
public class HdkRankBean extends HdkBean {

}
