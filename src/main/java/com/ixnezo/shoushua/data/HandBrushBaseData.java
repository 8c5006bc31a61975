package com.ixnezo.shoushua.data;

/**
 * 数据类的公共父类
 */
public class HandBrushBaseData {
}
