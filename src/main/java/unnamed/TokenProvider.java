package unnamed;

/**
 * 用于获取token
 */
public interface TokenProvider {
    
    /**
     * 获取token
     * 
     * @return token
     */
    String getToken();

}
