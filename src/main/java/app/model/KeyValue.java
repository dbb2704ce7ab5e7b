/*
 * Plain string key and value pair with public fields, a no-argument constructor and accessors that
 * do no checking.
 */
package app.model;

/**
 * 键值对
 */

public class KeyValue {

    /**
     * Both fields start as null until set, and nothing rejects empty or duplicate keys.
     */
    public String key;
    public String value;

    public KeyValue() {

    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
