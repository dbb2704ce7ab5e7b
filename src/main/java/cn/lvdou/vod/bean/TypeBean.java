package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A video type with the values its videos can be filtered by. */
public class TypeBean {
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("type_name")
    public String typeName;
    public List<String> classes;
    public List<String> areas;
    public List<String> langs;
    public List<String> years;

    public String getTypeName() {
        return typeName;
    }
}
