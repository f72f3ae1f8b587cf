/*
 * Integer result codes kept as interface constants so implementers can use them unqualified.
 */
package unnamed;

/**
 * 可能用到的 code 集合
 */
public interface ResultCodes {

    int CODE_SKIP = 5;
    int CODE_RETRY = 10;
    int CODE_TIMEOUT = 6;
    int CODE_LOGIN_FAILED = 7;
    int CODE_PAY_CANCEL = 10029;
    int CODE_SHARE_FAILED = 10030;
}
