/*
 * Room entity for boost_table that holds one percentage per date string; date is the non-null
 * primary key, so a second row with the same date conflicts with the first.
 */
package com.evbedex.base.database;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "boost_table")
public class Boost {

    @PrimaryKey
    @NonNull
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
