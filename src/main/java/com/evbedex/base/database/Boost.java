package com.evbedex.base.database;

import androidx.annotation.Keep;

/**
 * Kept from shrinking so its field names survive. Holds one date with its boost percentage.
 */
@Keep
public class Boost {

    private String date;

    private double percentage;

    public Boost(String date, double percentage) {
        this.date = date;
        this.percentage = percentage;
    }

    public String getDate() {
        return date;
    }

    public double getPercentage() {
        return percentage;
    }
}
