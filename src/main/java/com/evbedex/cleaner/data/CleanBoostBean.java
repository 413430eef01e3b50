/*
 * Mutable holder of five values (an int ic, a name, randomNumber, maxNumber and a description),
 * exposed both as public fields and through getters and setters; @Keep stops code shrinking from
 * renaming or removing its members.
 */
package com.evbedex.cleaner.data;

import androidx.annotation.Keep;

@Keep
public class CleanBoostBean {

    public int ic;

    public String name;

    public int randomNumber;

    public int maxNumber;

    public String desc;

    /**
     * Arguments map in order: i to ic, s to name, ii to randomNumber, mm to maxNumber and dd to
     * desc.
     */
    public CleanBoostBean(int i, String s, int ii, int mm, String dd) {
        this.ic = i;
        this.name = s;
        this.randomNumber = ii;
        this.maxNumber = mm;
        this.desc = dd;
    }

    public String getDesc() {
        return desc;
    }

    public int getIc() {
        return ic;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public String getName() {
        return name;
    }

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }
}
