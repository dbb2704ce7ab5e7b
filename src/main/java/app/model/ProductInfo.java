/*
 * Holder for one product entry: status, name, priority, URL, label, price and token, all public
 * fields with plain accessors. Only isAvailable derives anything, treating status 1 as available.
 */
package app.model;

/**
 * 产品
 */

public class ProductInfo {

    /**
     * isAvailable returns true only for status 1; 0, 2 or any other value means not available.
     */
    public int status;
    public String name;
    public int priority;
    public String url;
    public String label;
    /**
     * Stored as a double, so decimal amounts such as 0.1 are approximations and sums of them may
     * not be exact.
     */
    public double price;
    public String token;

    public ProductInfo() {

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public int getPriority() {
        return priority;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAvailable() {
        return status == 1;
    }

    public String getLabel() {
        return label;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
