/*
 * Room entity for clean_table that records a size against a date string, the non-null primary key;
 * the fields are fixed at construction and instances compare by date alone.
 */
package com.evbedex.base.database;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Keep
@Entity(tableName = "clean_table")
public class Clean {

    @PrimaryKey
    @NonNull
    private String date;

    private double size;

    public Clean(String date, double size) {
        this.date = date;
        this.size = size;
    }

    /**
     * Only date is compared, which matches the primary key: new Clean("a", 1.0) equals new
     * Clean("a", 5.0), and hashCode likewise hashes date alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Clean clean = (Clean) o;
        return date.equals(clean.date);
    }

    public String getDate() {
        return date;
    }

    public double getSize() {
        return size;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date);
    }
}
