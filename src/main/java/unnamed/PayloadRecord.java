/*
 * Mutable record of a string key and a byte payload; the two-argument constructor sets only those,
 * leaving the time and version fields at 0.
 */
package unnamed;

class PayloadRecord {
    public String key;
    public byte[] payload;

    public long createdAt;
    public long expiresAt;
    public long lastAccessed;
    public int version;
    public PayloadRecord() {
    }
    public PayloadRecord(String key, byte[] payload){
        this.key = key;
        this.payload = payload;
    }
}
