package com.ch999.product.data;

/** One official repair point of a brand: its picture, its name and the link to its repair service. */
public class BrandsPeirPositionEntity {
    private String name;
    private String url;
    private String maintenanceLink;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMaintenanceLink() { return maintenanceLink; }
    public void setMaintenanceLink(String maintenanceLink) { this.maintenanceLink = maintenanceLink; }
}
