/*
 * Carries a module id and an activity id across Android Parcel boundaries. writeToParcel writes
 * moduleId, then activityId, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Changing the order on only one side would swap the two fields after
 * unparceling.
 */
package ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityRoute implements Parcelable {
    
    public String activityId;
    public String moduleId;
    
    /**
     * Reads must mirror the write order in writeToParcel, since a Parcel holds values by position,
     * not by name.
     */
    public ActivityRoute(Parcel parcel) {
        this.moduleId = parcel.readString();
        this.activityId = parcel.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // For example, moduleId "m1" and activityId "a2" give "moduleId : m1, activityId : a2"; a
        // null field prints as "null".
        StringBuilder builder = new StringBuilder("moduleId : ");
        builder.append(moduleId)
            .append(", activityId : ")
            .append(activityId);
        return builder.toString();
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(moduleId);
        parcel.writeString(activityId);
    }
    
    public static final Parcelable.Creator<ActivityRoute> CREATOR= new Parcelable.Creator() {
        public ActivityRoute createFromParcel(Parcel in) {
            return new ActivityRoute(in);
            }
            public ActivityRoute[] newArray(int size) {
            return new ActivityRoute[size];
        }
    };
    
}
