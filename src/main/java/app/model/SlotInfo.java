/*
 * Plain holder for a slot's id, name, type and extra string. The id has a setter but no getter, so
 * readers use the public field.
 */
package app.model;

public class SlotInfo {

    public String id;
    public String name;
    public String type;
    /**
     * Kept as an opaque string; nothing here parses or validates it.
     */
    public String extra;

    public SlotInfo() {
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

}
