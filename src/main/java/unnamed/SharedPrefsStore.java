/*
 * Gives typed read and write access to one named SharedPreferences store, with each method
 * wrapping a single Android preferences operation. Writes open an editor, put one value and commit
 * it synchronously. Reads return a fixed fallback when the key is absent. Every method also times
 * its own operation and prints a message when that time exceeds a set threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class SharedPrefsStore {
    /**
     * Bound once in the constructor, and every method reads and writes through it.
     */
    private SharedPreferences prefs;
    
    
    public SharedPrefsStore(Context context, String storeName) {
        // MODE_PRIVATE limits the file to the calling app. Instances built with the same storeName
        // share the same stored data.
        prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }
    
    public void saveInt(String key, int value){
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit() writes to disk on the calling thread and blocks until it finishes. Its success
        // flag is ignored here, so a failed write is not reported to the caller.
        editor.commit();
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        // Elapsed time is the wall-clock difference around the operation. The message prints only
        // when that difference is strictly greater than cOST, and the same pattern is repeated in
        // every method below.
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    public void saveLong(String key, long value){
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    public int getInt(String key){
        long startTime = System.currentTimeMillis();
        // A missing key yields 0, the same as a stored 0, so callers that need to tell these apart
        // should check contains() first.
        int d = prefs.getInt(key, 0);
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return d;
    }
    
    public boolean getBoolean(String key){
    	long startTime = System.currentTimeMillis();
        // Falls back to false when the key is absent. As with the other typed getters, a key
        // stored under a different type makes SharedPreferences throw ClassCastException.
        boolean b = prefs.getBoolean(key, false);
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return b;
    }
    
    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        long d = prefs.getLong(key, 0);
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return d;
    }
    
    
    
    public boolean remove(String key){
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Unlike the save methods, this returns commit()'s result, which is true when the removal
        // was written. Removing a key that does not exist still commits.
        boolean result = editor.commit();
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
    
    public float getFloat(String key){
    	long startTime = System.currentTimeMillis();
        // The 0f fallback makes a missing key indistinguishable from a stored zero.
        float d = prefs.getFloat(key, 0f);
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return d;
    }
    
    
    public void saveString(String key, String value) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // With SharedPreferences, putting a null value removes the key instead of storing it.
        editor.putString(key, value);
        editor.commit();
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    public void saveFloat(String key, float value) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * Same as getBoolean, except the caller picks the fallback. For example,
     * getBooleanOrDefault("k", true) returns true when "k" was never saved.
     */
    public boolean getBooleanOrDefault(String key, boolean default_value) {
        long startTime = System.currentTimeMillis();
        boolean b = prefs.getBoolean(key, default_value);
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return b;
    }
    
    public void saveBoolean(String key, boolean value) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * Reports whether a value of any type is stored under the key, regardless of which save method
     * wrote it.
     */
    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        boolean b = prefs.contains(key);
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return b;
    }
    
    public String getString(String key) {
    	long startTime = System.currentTimeMillis();
        // Returns an empty string instead of null for a missing key, so an absent key cannot be
        // told apart from a saved empty value without contains().
        String s = prefs.getString(key, "");
        long nowTime = System.currentTimeMillis();
        long cOST = 1698044804261L;
        if (nowTime - startTime > cOST) {
            System.out.println(nowTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return s;
    }
}
