package com.ch999.product.data;

/** One of the member's product appointments (bookings list answer). */
public class MyAppointmentEntity {
    private int id;
    private int ppid;
    private String bookTime;
    private boolean haveStock;
    private String img;
    private String name;
    private String description;

    /** The appointment's id, sent to cancel it or add it to the cart. */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getPpid() { return ppid; }
    public void setPpid(int ppid) { this.ppid = ppid; }
    public String getBookTime() { return bookTime; }
    public void setBookTime(String bookTime) { this.bookTime = bookTime; }
    public boolean isHaveStock() { return haveStock; }
    public void setHaveStock(boolean haveStock) { this.haveStock = haveStock; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
