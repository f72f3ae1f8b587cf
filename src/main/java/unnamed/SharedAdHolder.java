/*
 * Keeps one AdModel in a process-wide singleton: whatever setAdModel stores last is what
 * getAdModel returns to every caller, and it stays null until something sets it.
 */
package unnamed;

/**
 * 单例，持有共享的广告对象
 */
public class SharedAdHolder {
    private SharedAdHolder(){}

    private static class SingletonHolder {
        private static final SharedAdHolder instance = new SharedAdHolder();
    }

    private final static SharedAdHolder instance = SingletonHolder.instance;
    public static SharedAdHolder getInstance(){
        return instance;
    }

    public AdModel adModel;

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public AdModel getAdModel() {
        return adModel;
    }
}
