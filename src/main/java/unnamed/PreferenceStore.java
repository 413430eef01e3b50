/*
 * Wraps one private SharedPreferences file, chosen by the name given to the constructor, with
 * typed getters and setters. Getters fall back to fixed defaults when a key is absent (empty
 * string, 0, 0L, false), except getBoolean, which takes the caller's default. Every setter writes
 * through its own editor and commits synchronously, so the value is stored before the method
 * returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PreferenceStore {
    /**
     * Opened once in the constructor and shared by every accessor; MODE_PRIVATE limits the file to
     * this app.
     */
    public SharedPreferences prefs;

    public PreferenceStore(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        String value = prefs.getString(key, "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value);
        // commit blocks until the write finishes; of the writers, only remove passes its success
        // flag back to the caller.
        e.commit();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean remove(String key) {
        SharedPreferences.Editor e = prefs.edit();
        e.remove(key);
        // False here means the change could not be written to storage.
        boolean committed = e.commit();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return committed;
    }

    public boolean getBoolean(String key, boolean defV) {
        boolean value = prefs.getBoolean(key, defV);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Same lookup as getBoolean, with the default fixed at false.
     */
    public boolean getFlag(String key) {
        boolean value = prefs.getBoolean(key, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public void putBoolean(String key, boolean flag) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, flag);
        ed.commit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getInt(String key) {
        // Returns 0 both when the key is absent and when 0 was stored, so a caller cannot tell the
        // two apart.
        int value = prefs.getInt(key, 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt(key, value);
        e.commit();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public long getLong(String key) {
        // A key stored with a different type, such as an int written by putInt, makes getLong
        // throw ClassCastException.
        long value = prefs.getLong(key, 0L);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(key, value);
        e.commit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
