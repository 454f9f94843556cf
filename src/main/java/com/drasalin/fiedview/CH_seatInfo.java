package com.drasalin.fiedview;

/**
 * One chosen slot of the booking grid: a court (fied, its name) for one hour, from time to
 * timeNext ("08:00", "09:00"), with the court's TimeID, the hour and its price.
 */
public class CH_seatInfo {
    private String time;
    private String timeNext;
    private String fied;
    private String timeId;
    private int section;
    private double price;

    public CH_seatInfo(String timeId, String fied, int section, double price) {
        this.timeId = timeId;
        this.fied = fied;
        this.section = section;
        this.price = price;
        this.time = (section < 10 ? "0" : "") + section + ":00";
        this.timeNext = (section + 1 < 10 ? "0" : "") + (section + 1) + ":00";
    }

    public String getTime() {
        return time;
    }

    public String getTimeNext() {
        return timeNext;
    }

    public String getFied() {
        return fied;
    }

    public String getTimeId() {
        return timeId;
    }

    public int getSection() {
        return section;
    }

    public double getPrice() {
        return price;
    }
}
