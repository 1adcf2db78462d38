/*
 * Region entry with an int id and a name. The static parser turns a JSON array of region objects
 * into a list of these, reading only RegionId and RegionName. getPickerViewText returns the name
 * for display.
 */
package com.bm.personaltailor.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SheShiQuEntity {


    /**
     * RegionId : 11
     * RegionName : 北京
     * Longitude : null
     * Latitude : null
     * Status : 1
     * Type : null
     * ParentRegionId : 0
     * IsOpened : null
     * IsHot : 1
     * Sort : 1
     */
    public int id;
    public String name;
    public SheShiQuEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
    public SheShiQuEntity() {
    }
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return "SheShiQuEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * A null array yields an empty list rather than null; otherwise entries keep the array's
     * order.
     */
    public static ArrayList<SheShiQuEntity> getMySheShiQuData(JSONArray obj){
        ArrayList<SheShiQuEntity> listData = new ArrayList<>();
        SheShiQuEntity bean;
        if (obj!=null){
            int count = obj.length();
            for (int i = 0; i <count ; i++) {
                bean = new SheShiQuEntity();
                JSONObject jsonObject = obj.optJSONObject(i);
                // optInt falls back to 0 and optString to its default when a key is missing, so
                // absent fields do not throw here.
                bean.id= jsonObject.optInt("RegionId");
                bean.name= jsonObject.optString("RegionName");

                listData.add(bean);
            }
        }
        return listData;
    }

}
