/*
 * One city with a numeric id and a name; CityAdapter shows the name.
 */
package com.ixnezo.shoushua.data;

/**
 * 城市（queryCity 返回）
 */
public class CityData {

    private int city_id;
    private String city_name;

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
