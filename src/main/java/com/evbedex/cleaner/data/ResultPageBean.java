/*
 * Serializable set of public fields that describes a result page: an int type, several strings and
 * the flag isFinishCurrentPage, each with a getter and setter. Fields left unset keep Java
 * defaults, which are 0, null and false.
 */
package com.evbedex.cleaner.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResultPageBean implements Serializable {

    //返回内容的类型
    public int type;

    public String where;

    public String tip;

    //标题
    public String title;
    //数据描述
    public String desc;

    public String content;

    public String path;

    /**
     * The getter keeps the name isFinishCurrentPage but the setter is setFinishCurrentPage, so
     * bean tools that derive property names from accessors see a property called finishCurrentPage
     * rather than the field name.
     */
    public boolean isFinishCurrentPage;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getWhere() {
        return where;
    }

    public boolean isFinishCurrentPage() {
        return isFinishCurrentPage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinishCurrentPage(boolean finishCurrentPage) {
        isFinishCurrentPage = finishCurrentPage;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
